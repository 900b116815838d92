/*
 * Sends a list of VIP numbers as "vipnum.add". It stores the numbers the server returns on the
 * user record as one string and passes them to a VipNumAddCallback.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import net.ot24.et.App;

/**
 * 设置自己的VIP号码
 */

public class VipNumAddRequest extends BaseRequest {

	private JSONArray numbers;

	public VipNumAddRequest(Context context, String[] numbers, boolean isAnim) {
		super(context, "vipnum/add", isAnim);
		JSONArray ja = new JSONArray();
		// A null array yields an empty num list rather than an error.
		if (numbers != null) {
			for (String n : numbers) {
				ja.put(n);
			}
		}
		this.numbers = ja;
	}

	@Override
	public void buildRequest(JSONObject obj) throws JSONException {
		obj.put("method", "vipnum.add");
		JSONObject param = new JSONObject();
		param.put("num", numbers);
		obj.put("param", param);
	}

	/**
	 * 设置VIP号码成功后，更新User表的VIPNum字段
	 */
	@Override
	public void handleResponse(JSONObject response) throws JSONException {
		// Both msg and num are required; a missing one throws JSONException before the user record
		// is touched.
		String msg = response.getString("msg");
		JSONArray ja = response.getJSONArray("num");

		String num[] = new String[ja.length()];
		String nums = "";
		for (int i = 0; i < ja.length(); i++) {
			num[i] = ja.getString(i);
			// Each number gets a trailing separator, so a reply of 1 and 2 is saved as "1;2;" and
			// an empty reply as "".
			nums = nums + num[i] + ";";
		}

		user.setVipnum(nums);
		App.DatabaseDao.update(user);

		((VipNumAddCallback) callback).onVipNumAdded(msg, num);
	}

}
