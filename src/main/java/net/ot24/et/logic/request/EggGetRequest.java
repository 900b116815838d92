/*
 * Fetches the egg-activity state through activity.egg.get with an empty param object. The free
 * times, integral, rule and last strings are kept in fields, written to AppConfig and then passed
 * unchanged to the EggGetCallback.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import net.ot24.et.logic.db.AppConfig;

public class EggGetRequest extends BaseRequest {

	String freeTimes;
	String integral;
	String rule;
	String last;

	public EggGetRequest(Context context) {
		super(context, "activity/egg/get", true);
	}

	@Override
	public void buildRequest(JSONObject root) throws JSONException {
		root.put("method", "activity.egg.get");
		root.put("param", new JSONObject());
	}

	@Override
	public void handleResponse(JSONObject jsonRet) throws JSONException {
		// All four reads come before any AppConfig write, so a reply missing one key throws
		// without leaving AppConfig partly updated.
		freeTimes = jsonRet.getString("freetimes");
		integral = jsonRet.getString("integral");
		rule = jsonRet.getString("rule");
		last = jsonRet.getString("last");

		AppConfig.setEggFreeTimes(freeTimes);
		AppConfig.setEggIntegral(integral);
		AppConfig.setEggRule(rule);
		AppConfig.setEggLast(last);

		((EggGetCallback) callback)
				.showEggResult(freeTimes, integral, rule, last);

	}

}
