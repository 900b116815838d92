/*
 * Asks the server to migrate an account through migrate.migrate, sending the account name and
 * password in param. The reply's msg, which must be present, goes to the MigrateCallback.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class MigrateRequest extends BaseRequest {

	private String account;
	private String passwd;

	public MigrateRequest(Context context, String account, String passwd,
			boolean showProgress) {
		super(context, "migrate/migrate", showProgress);
		this.account = account;
		this.passwd = passwd;
		// Progress is always shown, whatever showProgress is.
		setShowProgress(true);
	}

	@Override
	public void buildRequest(JSONObject root) throws JSONException {
		root.put("method", "migrate.migrate");

		JSONObject param = new JSONObject();

		param.put("account", account);
		param.put("passwd", passwd);

		root.put("param", param);
	}

	@Override
	public void handleResponse(JSONObject jsonRet) throws JSONException {
		// A missing msg throws JSONException, so the callback is then skipped.
		String msg = jsonRet.getString("msg");
		((MigrateCallback) callback).showMessage(msg);
	}

}
