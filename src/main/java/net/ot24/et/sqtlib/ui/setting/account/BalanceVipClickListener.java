/*
 * Starts VipnumActivity from the balance screen with a plain startActivity, so no result comes
 * back and the balance screen stays underneath.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.content.Intent;
import android.view.View;

import net.ot24.et.sqtlib.ui.setting.account.ipcallnew.VipnumActivity;

/**
 * The VIP row opens the VIP (family number) screen.
 */
class BalanceVipClickListener implements View.OnClickListener {
    final BalanceActivity activity;

    BalanceVipClickListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, VipnumActivity.class));
    }
}
