package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends reg.sms with country and uuid, saves the user from every reply it handles, and passes msg
 * to a RegSmsCallback.
 */
public class RegSmsTask extends BaseRequest {

	String country;
	String uuid;

	public RegSmsTask(Context context, String country, String uuid) {
		super(context, "reg/sms", false);
		this.country = country;
		this.uuid = uuid;
		setShowProgress(false);
		setShowError(false);
		setCancelable(false);
		setLoadingMessage("努力注册中...");
	}

	@Override
	public void buildRequest(JSONObject json) throws JSONException {
		json.put("method", "reg.sms");
		JSONObject param = new JSONObject();
		param.put("country", country);
		param.put("uuid", uuid);
		json.put("param", param);
	}

	@Override
	public void handleResponse(JSONObject result) throws JSONException {
		String msg = result.getString("msg");
		// saveUser runs on every reply, before the callback; AutoRegTask, by contrast, first
		// checks for a user key.
		saveUser(result);
		((RegSmsCallback) callback).onRegSmsResult(msg);
	}

}
