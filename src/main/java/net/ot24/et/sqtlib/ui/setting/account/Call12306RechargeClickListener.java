/*
 * Forwards the title button's click to Call12306Activity.goToRecharge, which does the switch; the
 * clicked view is not used.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.view.View;

/**
 * The title's right button: leaves the 12306 page for the recharge tab.
 */
class Call12306RechargeClickListener implements View.OnClickListener {
    final Call12306Activity activity;

    Call12306RechargeClickListener(Call12306Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goToRecharge();
    }
}
