/*
 * Sends the old id and password as a login.auto.sqt001 request, with the account attached by the
 * base request. In the reply, msg is optional and a fixed default is used when it is absent. A
 * user object in the reply is saved before the message is passed to the AutoLoginSqt001Callback.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class AutoLoginSqt001Request extends BaseRequest {

	String oldId;
	String passwd;

	public AutoLoginSqt001Request(Context context, String oldId, String passwd) {
		super(context, "login/auto/sqt001", false);

		this.oldId = oldId;
		this.passwd = passwd;
	}

	@Override
	public void buildRequest(JSONObject root) throws JSONException {
		root.put("method", "login.auto.sqt001");

		JSONObject param = new JSONObject();

		param.put("oldid", oldId);
		param.put("passwd", passwd);

		setAttachAccount(true);

		root.put("param", param);
	}

	@Override
	public void handleResponse(JSONObject jsonRet) throws JSONException {
		// This default is kept only when the reply has no msg key, so a reply without msg still
		// reaches the callback.
		String msg = "注册成功";

		if(jsonRet.has("msg")){
			msg = jsonRet.getString("msg");
		}

		if (jsonRet.has("user")) {
			saveUser(jsonRet);
		}

		((AutoLoginSqt001Callback) callback).showMessage(msg);
	}

}
