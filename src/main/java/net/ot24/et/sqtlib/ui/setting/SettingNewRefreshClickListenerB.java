package net.ot24.et.sqtlib.ui.setting;

import android.view.View;

/**
 * Behaves the same as SettingNewRefreshClickListener, for the header background.
 */
class SettingNewRefreshClickListenerB implements View.OnClickListener {
    final SettingNewActivity activity;

    SettingNewRefreshClickListenerB(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openSkinOrLogin();
    }
}
