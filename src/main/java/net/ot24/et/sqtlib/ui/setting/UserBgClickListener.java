package net.ot24.et.sqtlib.ui.setting;

import android.view.View;

/**
 * Behaves the same as UserIconClickListener, for the header background.
 */
class UserBgClickListener implements View.OnClickListener {
    final SettingNewActivity activity;

    UserBgClickListener(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openSkinOrLogin();
    }
}
