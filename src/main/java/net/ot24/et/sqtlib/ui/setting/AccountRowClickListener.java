/*
 * Decides what a tap on SettingNewActivity's account rows does, from the login state and the
 * stored phone.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.view.View;

import net.ot24.et.logic.entity.User;
import net.ot24.et.utils.StringUtils;

/**
 * Click on the phone or ID row: logged out opens registration; logged in without a phone shows
 * the bind dialog.
 */
class AccountRowClickListener implements View.OnClickListener {
    final SettingNewActivity activity;

    AccountRowClickListener(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (User.isNoLogin(activity.context)) {
            User.registerManu(activity.context);
        } else {
            // The stored user is read only when logged in, and it is used without a null check, so
            // a logged-in state requires a stored user.
            String phone = User.getFromDB().getPhone();
            // A bound phone means the click does nothing.
            if (StringUtils.isEmpty(phone)) {
                activity.showBindPhoneDialog();
            }
        }
    }
}
