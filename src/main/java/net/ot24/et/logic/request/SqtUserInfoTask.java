package net.ot24.et.logic.request;

import android.content.Context;

import net.ot24.et.App;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches user details with user.get.sqt001 and copies amount, wallet, point, hasGift and the vip
 * fields onto the inherited userInfo. It writes userInfo through App.DatabaseDao and then passes
 * hasGift to the callback. Every key read with getString is required, or JSONException stops the
 * method before anything is saved.
 */
public class SqtUserInfoTask extends BaseRequest {

	public SqtUserInfoTask(Context context, boolean showLoading) {
		super(context, "user/get/sqt001", showLoading);
	}

	@Override
	public void buildRequest(JSONObject json) throws JSONException {
		json.put("method", "user.get.sqt001");
		json.put("param", null);
	}

	@Override
	public void handleResponse(JSONObject result) throws JSONException {
		String amount = result.getString("amount");
		String wallet = result.getString("wallet");
		String point = result.getString("point");
		String hasGift = result.getString("hasGift");
		result.getString("hasEnd");

		userInfo.setAmount(amount);
		userInfo.setWallet(wallet);
		userInfo.setPoint(point);
		userInfo.setHasGift(hasGift);

		JSONObject vipObj = result.getJSONObject("vip");
		String vip = vipObj.getString("grade");
		String viplimit = vipObj.getString("viplimit");
		String limitmsg = vipObj.getString("limitmsg");
		JSONArray vipnumArray = vipObj.getJSONArray("vipnum");
		String[] vipnums = new String[vipnumArray.length()];
		String vipnum = "";
		// vipnum joins the array with a trailing separator: ["a","b"] becomes "a;b;", and an empty
		// array gives an empty string.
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

		((SqtUserInfoCallback) callback).onSqtUserInfoResult(hasGift);
	}

}
