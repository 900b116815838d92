package net.ot24.et.sqtlib.ui.setting;

import android.view.View;

import net.ot24.et.sqtlib.ui.setting.more.FeedbackActivity;

/**
 * Starts the feedback screen through launchActivity, so its result comes back with request code 1.
 */
class FeedbackClickListener implements View.OnClickListener {
    final SettingNewActivity activity;

    FeedbackClickListener(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Passing the activity as the context argument lets launchActivity start the screen from
        // settings.
        activity.launchActivity(activity, FeedbackActivity.class);
    }
}
