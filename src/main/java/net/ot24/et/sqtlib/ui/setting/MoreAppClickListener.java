/*
 * Starts MoreAppActivity from the settings screen.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.content.Intent;
import android.view.View;

import net.ot24.et.sqtlib.ui.setting.more.MoreAppActivity;

/**
 * Opens the more-apps screen from the right title area with a plain startActivity. No result is
 * expected back.
 */
class MoreAppClickListener implements View.OnClickListener {
    final SettingNewActivity activity;

    MoreAppClickListener(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MoreAppActivity.class);
        // No finish() follows, so pressing back on the more-apps screen returns to settings.
        activity.startActivity(intent);
    }
}
