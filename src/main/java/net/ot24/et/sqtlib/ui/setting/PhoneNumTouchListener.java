/*
 * Handles touches on the phone-number row of the settings screen by hand. A press swaps in
 * highlighted backgrounds and white title text. A release restores the normal look and then checks
 * whether the user has a phone number. With no phone, a logged-out user goes to login, and a
 * logged-in user gets a prompt whose confirm opens the bind screen through
 * PhoneBindDialogCallback.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.App;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.entity.User;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.StringUtils;

class PhoneNumTouchListener implements View.OnTouchListener {
    final SettingActivity activity;
    final ImageView phoneNumView;
    final LinearLayout phoneNumLayout;
    final TextView phoneNumTitle;

    PhoneNumTouchListener(SettingActivity activity, ImageView phoneNumView,
                          LinearLayout phoneNumLayout, TextView phoneNumTitle) {
        this.activity = activity;
        this.phoneNumView = phoneNumView;
        this.phoneNumLayout = phoneNumLayout;
        this.phoneNumTitle = phoneNumTitle;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true on DOWN is what makes Android deliver the later MOVE and UP events for
        // this gesture to this listener.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            phoneNumView.setBackgroundResource(R.drawable.setting_phone_num_click);
            phoneNumLayout.setBackgroundResource(R.drawable.support_card_extend_bk_click);
            phoneNumTitle.setTextColor(activity.getResources().getColor(R.color.white));
            return true;
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            phoneNumView.setBackgroundResource(R.drawable.setting_phone_num);
            phoneNumLayout.setBackgroundResource(R.drawable.support_card_extend_bk);
            phoneNumTitle.setTextColor(activity.getResources().getColor(R.color.black));
            User user = null;
            String uid = AppConfig.getUid();
            boolean noPhone;
            // Uids of two characters or fewer skip the database read, and noPhone comes from an
            // empty string instead.
            if (uid.length() > 2) {
                user = User.getFromDB();
                noPhone = StringUtils.isEmpty(user.getPhone());
            } else {
                noPhone = StringUtils.isEmpty("");
            }
            // The login and prompt paths run only when no phone is stored. A user with a phone
            // just has the release consumed.
            if (noPhone) {
                if (User.isNoLogin(activity)) {
                    User.login(activity);
                } else {
                    App.DialogHelper.show(0, new AlertDialogBuilder(activity).setTitle(R.string.resphandler_errors)
                            .setMessage("为了保护您的账户与财产安全，请绑定您的专属手机号码")
                            .setListener(new PhoneBindDialogCallback(this)));
                }
            } else {
                return true;
            }
            // After login or the prompt has been started, the release is reported as not consumed.
            return false;
        } else if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // MOVE is consumed so the highlighted look stays while the finger slides.
            return true;
        }
        // Any other action, such as CANCEL, restores the normal look but skips the phone check.
        phoneNumView.setBackgroundResource(R.drawable.setting_phone_num);
        phoneNumLayout.setBackgroundResource(R.drawable.support_card_extend_bk);
        phoneNumTitle.setTextColor(activity.getResources().getColor(R.color.black));
        return false;
    }
}
