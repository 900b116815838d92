/*
 * Callback that receives the raw weather reply for a phone number.
 */
package net.ot24.et.logic.request;

import org.json.JSONObject;

import net.ot24.et.callback.BaseCallback;

public interface WeatherCallback extends BaseCallback {
    void onWeather(JSONObject response);
}
