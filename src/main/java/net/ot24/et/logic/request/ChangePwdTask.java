package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds a pwd.change request with the old and new password under param. It then passes the
 * reply's msg to a ChangePwdCallback and prints the msg to standard output.
 */
public class ChangePwdTask extends BaseRequest {

	private String oldPassword;
	private String newPassword;

	public ChangePwdTask(Context context, String oldPassword,
			String newPassword, boolean showLoading) {
		super(context, "pwd/change", showLoading);
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
		// Progress is switched off here whatever showLoading value was passed on to the
		// superclass.
		this.setShowProgress(false);
	}

	@Override
	public void buildRequest(JSONObject json) throws JSONException {
		json.put("method", "pwd.change");
		JSONObject param = new JSONObject();
		param.put("old", oldPassword);
		param.put("new", newPassword);
		json.put("param", param);
	}

	@Override
	public void handleResponse(JSONObject result) throws JSONException {
		String msg = result.getString("msg");
		((ChangePwdCallback) callback).onPwdChanged(msg);
		System.out.println("ModifyPwdTask onSuccess --> " + msg);
	}

}
