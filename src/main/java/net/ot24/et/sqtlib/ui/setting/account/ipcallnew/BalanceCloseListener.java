/*
 * Closes the balance screen on any click by calling finish on the activity it was built with; the
 * clicked view is not read.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.view.View;

class BalanceCloseListener
implements View.OnClickListener {
    final BalanceIpcallActivity activity;

    BalanceCloseListener(BalanceIpcallActivity balanceIpcallActivity) {
        this.activity = balanceIpcallActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
