package net.ot24.et.logic.request;

import android.content.Context;

import net.ot24.et.App;
import net.ot24.et.utils.AppLogger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a reg.manu request with country and number, logs the full request, and reads msg and
 * verify from the reply. A verify of "0" saves the user from the reply. Any other value is kept in
 * App.RequestParams under verify for a later step. The callback gets both strings either way.
 */
public class RegManuTask extends BaseRequest {

	String country;
	String phoneNumber;

	public RegManuTask(Context context, String country, String phoneNumber) {
		super(context, "reg/manu", true);
		this.country = country;
		this.phoneNumber = phoneNumber;
	}

	@Override
	public void buildRequest(JSONObject json) throws JSONException {
		json.put("method", "reg.manu");
		JSONObject param = new JSONObject();
		param.put("country", country);
		param.put("num", phoneNumber);
		// putAccount is given the outer request object, not param.
		putAccount(json, country, phoneNumber);
		json.put("param", param);

		AppLogger.log("RegManuTask initParamsRequest = " + json.toString());
	}

	@Override
	public void handleResponse(JSONObject result) throws JSONException {
		String msg = result.getString("msg");
		String verify = result.getString("verify");
		if ("0".equals(verify)) {
			saveUser(result);
		} else {
			App.RequestParams.put("verify", verify);
		}
		((RegManuCallback) callback).onRegManuResult(msg, verify);
	}
}
