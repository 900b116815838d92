package net.ot24.et.sqtlib.ui.setting;

import android.view.View;

import net.ot24.et.sqtlib.ui.setting.more.FeedbackActivity;

/**
 * Same target as the layout listener, so a tap on the button or on its surrounding layout behaves
 * the same.
 */
class FeedbackButtonClickListener implements View.OnClickListener {
    final SettingNewActivity activity;

    FeedbackButtonClickListener(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.launchActivity(activity, FeedbackActivity.class);
    }
}
