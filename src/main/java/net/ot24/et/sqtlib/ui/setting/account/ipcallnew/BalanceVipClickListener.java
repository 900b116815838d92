/*
 * Click handler for the VIP row of BalanceIpcallActivity; it holds the activity and calls its
 * openVipActivity, which starts VipnumActivity without extras.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.view.View;

class BalanceVipClickListener
implements View.OnClickListener {
    final BalanceIpcallActivity activity;

    BalanceVipClickListener(BalanceIpcallActivity balanceIpcallActivity) {
        this.activity = balanceIpcallActivity;
    }

    /**
     * The VIP row opens the VIP screen; it does not query the balance again.
     */
    public void onClick(View view) {
        this.activity.openVipActivity();
    }
}
