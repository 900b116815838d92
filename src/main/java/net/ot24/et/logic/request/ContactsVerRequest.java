/*
 * Sends the locally stored contact backup version as "contacts.ver". When the reply carries a
 * detail array, it saves the server's new version on the user record, then calls the
 * ContactsVerCallback.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import net.ot24.et.App;
import net.ot24.et.logic.entity.User;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactsVerRequest extends BaseRequest {

	public ContactsVerRequest(Context context) {
		super(context, "contacts/ver", true);

		setShowProgress(false);
		setCancelable(true);
		setRetryable(true);
	}

	@Override
	public void buildRequest(JSONObject obj) throws JSONException {
		obj.put("method", "contacts.ver");

		JSONObject param = new JSONObject();
		User user = User.getFromDB();
		String ver = user.getContactbackupver();
		// If the stored version is null, ver is left out of param, because org.json removes a key
		// when it is put with a null value.
		param.put("ver", ver);

		obj.put("param", param);

	}

	@Override
	public void handleResponse(JSONObject response) throws JSONException {
		// isNull is true both for a missing key and for a JSON null, so either case skips the
		// version update; the callback still runs.
		if (!response.isNull("detail")) {

			// The result is unused; the call makes a non-array detail throw JSONException before
			// the version is saved.
			response.getJSONArray("detail");
			String ver = response.getString("ver");

			User user = User.getFromDB();
			// 更新用户信息
			user.setContactbackupver(ver);
			App.DatabaseDao.update(user);

		}

		((ContactsVerCallback) callback).onContactsVer(response);
	}

}
