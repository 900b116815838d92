/*
 * Completes a binding through login.bind.sqt001 by sending the old id, password, country, mobile
 * and the received code, with the account attached. Unlike the SMS request, the reply must carry
 * msg. Any user object in the reply is saved before msg goes to the BindSqt001Callback.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class BindSqt001Request extends BaseRequest {

	String country;
	String mobile;
	String oldId;
	String passwd;
	String code;

	/**
	 * The code parameter comes last, after mobile; passing them swapped would send each value
	 * under the other key.
	 */
	public BindSqt001Request(Context context, String country, String oldId,
			String passwd, String mobile, String code) {
		super(context, "login/bind/sqt001", false);

		this.country = country;
		this.oldId = oldId;
		this.passwd = passwd;
		this.mobile = mobile;
		this.code = code;
	}

	@Override
	public void buildRequest(JSONObject root) throws JSONException {
		root.put("method", "login.bind.sqt001");

		JSONObject param = new JSONObject();

		param.put("oldid", oldId);
		param.put("passwd", passwd);
		param.put("country", country);
		param.put("mobile", mobile);
		param.put("code", code);

		setAttachAccount(true);

		root.put("param", param);
	}

	@Override
	public void handleResponse(JSONObject jsonRet) throws JSONException {
		// msg is required here: when it is missing, getString throws JSONException, so no user is
		// saved and the callback is not called.
		String msg = jsonRet.getString("msg");
		if (jsonRet.has("user")) {
			saveUser(jsonRet);
		}

		((BindSqt001Callback) callback).showMessage(msg);
	}

}
