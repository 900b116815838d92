/*
 * Finishes the VIP screen when the attached view is tapped, and has no other effect.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final VipVThreeActivity activity;

    FinishClickListener(VipVThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
