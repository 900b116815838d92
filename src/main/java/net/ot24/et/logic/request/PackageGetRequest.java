/*
 * Fetches the user's packages through package.get.sqt001. The returned package array is stored as
 * JSON text on the base request's user, and that user is written to the database before the
 * PackageGetCallback is told that the refresh is done.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.ot24.et.App;

public class PackageGetRequest extends BaseRequest {

	public PackageGetRequest(Context context) {
		super(context, "package/get/sqt001", true);
	}

	@Override
	public void buildRequest(JSONObject root) throws JSONException {
		root.put("method", "package.get.sqt001");
		// org.json removes a key that is put with a null value, so root ends up with no params
		// entry at all.
		root.put("params", null);
	}

	@Override
	public void handleResponse(JSONObject jsonRet) throws JSONException {
		JSONArray array = jsonRet.getJSONArray("package");
		// The whole array is kept as one JSON string, for example "[{...}]", so readers of
		// myPackage must parse it again.
		String myPackage = array.toString();

		user.setMyPackage(myPackage);
		// 保存到数据库
		App.DatabaseDao.update(user);

		((PackageGetCallback) callback).onDone();
	}

}
