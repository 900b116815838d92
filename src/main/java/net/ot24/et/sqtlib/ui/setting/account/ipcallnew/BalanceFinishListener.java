/*
 * Finishes the balance activity on any click, the same as BalanceCloseListener, and takes nothing
 * from the clicked view.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.view.View;

class BalanceFinishListener
implements View.OnClickListener {
    final BalanceIpcallActivity activity;

    BalanceFinishListener(BalanceIpcallActivity balanceIpcallActivity) {
        this.activity = balanceIpcallActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
