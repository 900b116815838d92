/*
 * Starts the balance query again on click by calling queryBalance on the activity; the clicked
 * view is not read.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.view.View;

class BalanceRetryListener
implements View.OnClickListener {
    final BalanceIpcallActivity activity;

    BalanceRetryListener(BalanceIpcallActivity balanceIpcallActivity) {
        this.activity = balanceIpcallActivity;
    }

    public void onClick(View view) {
        this.activity.queryBalance();
    }
}
