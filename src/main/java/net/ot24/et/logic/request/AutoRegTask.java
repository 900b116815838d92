/*
 * Callback that AutoRegTask invokes with the reply's msg text.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a reg.auto request with country, number and uuid under param, then passes the reply's msg
 * to an AutoRegCallback. A user record is saved only when the reply contains a user key.
 */
public class AutoRegTask extends BaseRequest {

	String country;
	String phoneNumber;
	String uuid;

	public AutoRegTask(Context context, String country, String phoneNumber,
			String uuid) {
		super(context, "reg/auto", false);
		this.country = country;
		this.phoneNumber = phoneNumber;
		this.uuid = uuid;
		setShowProgress(false);
	}

	@Override
	public void buildRequest(JSONObject json) throws JSONException {
		json.put("method", "reg.auto");
		JSONObject param = new JSONObject();
		param.put("country", country);
		param.put("num", phoneNumber);
		param.put("uuid", uuid);
		json.put("param", param);
	}

	@Override
	public void handleResponse(JSONObject result) throws JSONException {
		String msg = result.getString("msg");

		// A reply without user still reaches the callback, but msg is required: getString throws
		// JSONException when it is absent, and then the callback is never reached.
		if (result.has("user")) {
			saveUser(result);
		}

		((AutoRegCallback) callback).onAutoRegResult(msg);
	}

}
