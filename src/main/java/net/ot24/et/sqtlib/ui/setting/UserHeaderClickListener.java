/*
 * Sends taps on the settings header to SettingNewActivity.openSkinOrLogin, which chooses the
 * screen; the tapped view is not used.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.view.View;

/**
 * Click on the user icon or the header background: opens the skin screen (registration when
 * logged out, the bind dialog without a bound phone).
 */
class UserHeaderClickListener implements View.OnClickListener {
    final SettingNewActivity activity;

    UserHeaderClickListener(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.openSkinOrLogin();
    }
}
