package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.view.View;

class BalanceRefreshListener
implements View.OnClickListener {
    final BalanceIpcallActivity activity;

    BalanceRefreshListener(BalanceIpcallActivity balanceIpcallActivity) {
        this.activity = balanceIpcallActivity;
    }

    /**
     * This refresh button opens the VIP screen; it does not query the balance again.
     */
    public void onClick(View view) {
        this.activity.openVipActivity();
    }
}
