/*
 * Opens the recharge screen from the VIP screen, passing a flag extra so the opened screen knows
 * it was reached from another page.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree;

import android.content.Intent;
import android.view.View;

import net.ot24.et.sqtlib.ui.recharge.ChargeActivity;

class ChargeClickListener implements View.OnClickListener {
    final VipVThreeActivity activity;

    ChargeClickListener(VipVThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, ChargeActivity.class);
        // The extra is the string "true", not a boolean, so the receiving screen must read it as a
        // string.
        intent.putExtra("hasback", "true");
        activity.startActivity(intent);
    }
}
