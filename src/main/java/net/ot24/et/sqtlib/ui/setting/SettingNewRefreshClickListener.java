package net.ot24.et.sqtlib.ui.setting;

import android.view.View;

/**
 * Click handler that only forwards to the activity's refresh.
 */
class SettingNewRefreshClickListener implements View.OnClickListener {
    final SettingNewActivity activity;

    SettingNewRefreshClickListener(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.refresh();
    }
}
