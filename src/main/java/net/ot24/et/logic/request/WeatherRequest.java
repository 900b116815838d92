/*
 * Sends a phone number as "weather.get" with the progress display, network check and redirect
 * turned off, and passes the raw reply to a WeatherCallback.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherRequest extends BaseRequest {

    String phone;
    boolean flag;

    public WeatherRequest(Context context, String phone, boolean isAnim) {
        // The isAnim argument is kept in flag, while false is passed to the base constructor.
        super(context, "weather/get", false);

        setShowProgress(false);
        setCheckNetwork(false);
        setAutoRedirect(false);

        this.phone = phone;
        this.flag = isAnim;
    }

    @Override
    public void buildRequest(JSONObject obj) throws JSONException {
        obj.put("method", "weather.get");

        JSONObject param = new JSONObject().put("phone", phone);
        obj.put("param", param);
    }

    @Override
    public void handleResponse(JSONObject response) {
        ((WeatherCallback) callback).onWeather(response);
    }
}
