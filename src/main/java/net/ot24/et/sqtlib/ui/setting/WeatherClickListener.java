/*
 * Hands a tap on the weather panel to SettingNewActivity.loadWeatherIfNeeded, which decides
 * whether a request is made.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.view.View;

/**
 * Click on the weather panel: requests the weather when none has come yet.
 */
class WeatherClickListener implements View.OnClickListener {
    final SettingNewActivity activity;

    WeatherClickListener(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) { activity.loadWeatherIfNeeded(); }
}
