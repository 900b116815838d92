package net.ot24.et.logic.request;

import android.content.Context;

import net.ot24.et.App;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Refreshes the inherited userInfo from a user.get reply, setting balances, points, package data
 * and vip details. It then writes userInfo through App.DatabaseDao and notifies a UserInfoCallback
 * with no data.
 */
public class UserInfoTask extends BaseRequest {

	public UserInfoTask(Context context, boolean showLoading) {
		super(context, "user/get", showLoading);
	}

	@Override
	public void buildRequest(JSONObject json) throws JSONException {
		json.put("method", "user.get");
		json.put("param", null);
	}

	@Override
	public void handleResponse(JSONObject result) throws JSONException {
		String balance = result.getString("balance");
		// mbalance falls back to an empty string when absent, and that empty value is still set.
		// unit, pacageminute and amount are set only when present, so earlier values remain
		// otherwise.
		String mbalance = result.optString("mbalance");
		String point = result.getString("point");
		String sum = result.getString("sum");
		if (result.has("unit")) {
			String unit = result.getString("unit");
			userInfo.setUnit(unit);
		}
		if (result.has("pacageminute")) {
			String pacageminute = result.getString("pacageminute");
			userInfo.setPackageminute(pacageminute);
		}

		userInfo.setBalance(balance);
		userInfo.setMbalance(mbalance);
		userInfo.setPoint(point);
		userInfo.setPackageSum(sum);

		if (result.has("amount")) {
			String amount = result.getString("amount");
			userInfo.setAmount(amount);
		}
		JSONObject vipObj = result.getJSONObject("vip");
		String vip = vipObj.getString("grade");
		String viplimit = vipObj.getString("viplimit");
		// limitmsg defaults to empty, while grade, viplimit and vipnum are required.
		String limitmsg = "";
		if (vipObj.has("limitmsg"))
			limitmsg = vipObj.getString("limitmsg");

		JSONArray vipnumArray = vipObj.getJSONArray("vipnum");
		String[] vipnums = new String[vipnumArray.length()];
		String vipnum = "";
		// Joined with a trailing separator, so ["a","b"] becomes "a;b;".
		for (int i = 0; i < vipnumArray.length(); i++) {
			vipnums[i] = vipnumArray.getString(i);
			vipnum += vipnums[i] + ";";
		}
		userInfo.setVip(vip);
		userInfo.setViplimit(viplimit);
		userInfo.setLimitmsg(limitmsg);
		userInfo.setVipnum(vipnum);
		// save to database
		App.DatabaseDao.update(userInfo);

		((UserInfoCallback) callback).onUserInfoUpdated();
	}

}
