package net.ot24.et.sqtlib.ui.setting;

import android.view.View;

import net.ot24.et.logic.entity.User;
import net.ot24.et.utils.StringUtils;

/**
 * Account row click: logged out opens registration; logged in without a phone shows the bind
 * dialog.
 */
class UserPhoneClickListener implements View.OnClickListener {
    final SettingNewActivity activity;

    UserPhoneClickListener(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (User.isNoLogin(activity.context)) {
            User.registerManu(activity.context);
        } else {
            String phone = User.getFromDB().getPhone();
            // A bound phone means the click does nothing.
            if (StringUtils.isEmpty(phone)) {
                activity.showBindPhoneDialog();
            }
        }
    }
}
