package net.ot24.et.logic.request;

import android.content.Context;

import net.ot24.et.App;
import net.ot24.et.utils.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends reg.verify with country, account and password, and reports the reply's msg to a
 * RegVerifyCallback.
 */
public class RegVerifyTask extends BaseRequest {

	String country;
	String account;
	String password;

	public RegVerifyTask(Context context, String country, String account,
			String password) {
		super(context, "reg/verify", true);
		this.country = country;
		this.account = account;
		this.password = password;
	}

	@Override
	public void buildRequest(JSONObject json) throws JSONException {
		json.put("method", "reg.verify");
		JSONObject param = new JSONObject();
		param.put("country", country);
		param.put("account", account);
		param.put("passwd", password);
		json.put("param", param);
	}

	@Override
	public void handleResponse(JSONObject result) throws JSONException {
		String message = result.getString("msg");
		String verify = result.getString("verify");

		// Any non-empty verify is kept in App.RequestParams, and "0" also saves the user. So
		// verify "0" does both, "2" is only stored, and "" does neither.
		if (StringUtils.isNotEmpty(verify)) {
			App.RequestParams.put("verify", verify);
		}

		if ("0".equals(verify)) {
			saveUser(result);
		}

		((RegVerifyCallback) callback).onRegVerifyResult(message);
	}
}
