/*
 * Holds the settings activity and the class of the screen to open; each click starts that class
 * with an explicit intent that carries no extras and requests no result.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

/**
 * A row of the higher settings: opens the settings screen it stands for.
 */
class HigherSettingItemListener implements View.OnClickListener {
    final HigherSettingActivity activity;
    final Class<? extends Activity> screen;

    HigherSettingItemListener(HigherSettingActivity activity, Class<? extends Activity> screen) {
        this.activity = activity;
        this.screen = screen;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, screen));
    }
}
