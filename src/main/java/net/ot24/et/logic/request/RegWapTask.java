package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends reg.wap with country and uuid and adds account data through putAccount, using "0" as the
 * number. It then saves the user from the reply and passes msg to a RegWapCallback.
 */
public class RegWapTask extends BaseRequest {

	String country;
	String uuid;

	public RegWapTask(Context context, String country, String uuid) {
		super(context, "reg/wap", false);
		this.country = country;
		this.uuid = uuid;
		// Neither progress nor errors are shown for this request.
		setShowProgress(false);
		setShowError(false);
	}

	@Override
	public void buildRequest(JSONObject json) throws JSONException {
		json.put("method", "reg.wap");
		JSONObject param = new JSONObject();
		param.put("country", country);
		param.put("uuid", uuid);
		putAccount(json, country, "0");
		json.put("param", param);
	}

	@Override
	public void handleResponse(JSONObject result) throws JSONException {
		String msg = result.getString("msg");
		saveUser(result);
		((RegWapCallback) callback).onRegWapResult(msg);
	}

}
