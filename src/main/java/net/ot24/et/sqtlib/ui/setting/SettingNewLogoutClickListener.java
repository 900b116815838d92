package net.ot24.et.sqtlib.ui.setting;

import android.view.View;

/**
 * Click handler that only forwards to the activity's logout.
 */
class SettingNewLogoutClickListener implements View.OnClickListener {
    final SettingNewActivity activity;

    SettingNewLogoutClickListener(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) { activity.logout(); }
}
