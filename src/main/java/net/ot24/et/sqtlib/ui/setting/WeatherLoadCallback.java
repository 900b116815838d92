/*
 * Receives the outcome of the weather request. On success it lets SettingNewActivity parse the
 * JSON and show the weather layout.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.view.View;

import net.ot24.et.logic.request.WeatherCallback;

import org.json.JSONObject;

/**
 * Weather request callback; errors and finish are ignored, so the weather layout stays as it was.
 */
class WeatherLoadCallback implements WeatherCallback {
    final SettingNewActivity activity;

    WeatherLoadCallback(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String code, String message, String detail) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onWeather(JSONObject json) {
        // If parseWeatherJson throws, setVisibility is never reached and the layout keeps its
        // previous visibility.
        activity.parseWeatherJson(json);
        // The layout is made visible only after parsing returns.
        activity.weatherLayout.setVisibility(View.VISIBLE);
    }
}
