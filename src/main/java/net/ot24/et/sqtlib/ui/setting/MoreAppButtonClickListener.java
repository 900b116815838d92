package net.ot24.et.sqtlib.ui.setting;

import android.content.Intent;
import android.view.View;

import net.ot24.et.sqtlib.ui.setting.more.MoreAppActivity;

/**
 * Same target as the right layout listener, so a tap on the button or on its surrounding layout
 * behaves the same.
 */
class MoreAppButtonClickListener implements View.OnClickListener {
    final SettingNewActivity activity;

    MoreAppButtonClickListener(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, MoreAppActivity.class);
        activity.startActivity(intent);
    }
}
