/*
 * Runs the balance query again when clicked, the same as BalanceRetryListener; the clicked view is
 * ignored.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.view.View;

class BalanceReloadListener
implements View.OnClickListener {
    final BalanceIpcallActivity activity;

    BalanceReloadListener(BalanceIpcallActivity balanceIpcallActivity) {
        this.activity = balanceIpcallActivity;
    }

    public void onClick(View view) {
        this.activity.queryBalance();
    }
}
