/*
 * Asks the server, through login.bind.req, to start binding a mobile number to the old id and
 * password, with the account attached. The reply's msg is optional and replaces a fixed default
 * tip. Any returned user is saved before the tip goes to the BindSmsCallback.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class BindSmsRequest extends BaseRequest {

	String country;
	String mobile;
	String oldId;
	String passwd;

	/**
	 * Argument order is country, oldId, passwd, mobile, so mobile comes last here even though the
	 * param object lists it after country.
	 */
	public BindSmsRequest(Context context, String country, String oldId,
			String passwd, String mobile) {
		super(context, "login/bind/req", false);

		this.country = country;
		this.oldId = oldId;
		this.passwd = passwd;
		this.mobile = mobile;
	}

	@Override
	public void buildRequest(JSONObject root) throws JSONException {
		root.put("method", "login.bind.req");

		JSONObject param = new JSONObject();

		param.put("oldid", oldId);
		param.put("passwd", passwd);
		param.put("country", country);
		param.put("mobile", mobile);

		setAttachAccount(true);

		root.put("param", param);
	}

	@Override
	public void handleResponse(JSONObject jsonRet) throws JSONException {
		String tip = "将短信形式下发验证码";
		// has() guards the read, so a reply without msg keeps the default tip instead of throwing
		// JSONException.
		if(jsonRet.has("msg")){
		       tip = jsonRet.getString("msg");
		}

		if (jsonRet.has("user")) {
			saveUser(jsonRet);
		}

		((BindSmsCallback) callback).showMessage(tip);
	}

}
