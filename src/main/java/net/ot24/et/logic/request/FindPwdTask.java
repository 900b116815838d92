package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends a pwd.find request for one phone number. On reply it notifies a FindPwdCallback without
 * reading any response field.
 */
public class FindPwdTask extends BaseRequest {

	private String phoneNumber;

	public FindPwdTask(Context context, String phoneNumber) {
		super(context, "pwd/find", true);
		this.phoneNumber = phoneNumber;
		this.setShowProgress(false);
	}

	@Override
	public void buildRequest(JSONObject json) throws JSONException {
		json.put("method", "pwd.find");
		JSONObject param = new JSONObject();
		param.put("num", phoneNumber);
		// Country is fixed to CN here instead of coming from the caller.
		param.put("country", "CN");
		json.put("param", param);
	}

	@Override
	public void handleResponse(JSONObject result) {
		((FindPwdCallback) callback).onPwdFound();
	}

}
