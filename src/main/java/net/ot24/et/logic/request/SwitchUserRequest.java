/*
 * Logs in by hand through login.hand, sending country, account and password in param and also
 * writing the account onto root through putAccount. In the reply, msg is required, and any
 * returned user is saved before msg goes to the SwitchUserCallback.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import net.ot24.et.utils.AppLogger;

public class SwitchUserRequest extends BaseRequest {

	String country;
	String account;
	String passwd;

	public SwitchUserRequest(Context context, String country, String account,
			String passwd) {
		super(context, "login/hand", true);

		this.country = country;
		this.account = account;
		this.passwd = passwd;
	}

	@Override
	public void buildRequest(JSONObject root) throws JSONException {
		root.put("method", "login.hand");

		JSONObject param = new JSONObject();

		param.put("country", country);
		param.put("account", account);
		param.put("passwd", passwd);

		// The account goes onto root as well as into param, so both carry the target account.
		putAccount(root, country, account);

		root.put("param", param);

		// The account name is logged each time the body is built.
		AppLogger.log("switch user = " + account);

	}

	@Override
	public void handleResponse(JSONObject jsonRet) throws JSONException {
		// A missing msg throws JSONException before any user is saved, so the stored user stays as
		// it was.
		String msg = jsonRet.getString("msg");

		if (jsonRet.has("user")) {
			saveUser(jsonRet);
		}
		((SwitchUserCallback) callback).showMessage(msg);
	}

}
