/*
 * Receives the server's message text after an automatic login reply has been handled.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoLoginRequest extends BaseRequest {

	public AutoLoginRequest(Context context) {
		super(context, "login/auto", false);
	}

	@Override
	public void buildRequest(JSONObject root) throws JSONException {
		root.put("method", "login.auto");

		JSONObject param = new JSONObject();

		param.put("online", "1");

		setAttachAccount(true);

		root.put("param", param);
	}

	@Override
	public void handleResponse(JSONObject jsonRet) throws JSONException {
		// getString throws JSONException when msg is absent, so a reply without it reaches neither
		// saveUser nor the callback.
		String msg = jsonRet.getString("msg");
		if (jsonRet.has("user")) {
			saveUser(jsonRet);
		}

		((AutoLoginCallback) callback).showMessage(msg);
	}

}
