/*
 * Closes the VIP screen when its back control is tapped, by calling finish on the activity it was
 * built with.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree;

import android.view.View;

/**
 * Holds the activity so that a tap can finish that same screen.
 */
class BackClickListener implements View.OnClickListener {
    final VipVThreeActivity activity;

    BackClickListener(VipVThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
