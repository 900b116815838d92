package net.ot24.et.logic.request;

import android.content.Context;

import net.ot24.et.App;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads VIP details with vip.detail, parsing the title, the describe rows, level, button name and
 * jump, and the renew and upgrade requirement lists. It hands all of these to a VipDetailCallback.
 * When the reply also carries vip, the grade fields are first copied onto userInfo and written
 * through App.DatabaseDao.
 */
public class VipDetailTask extends BaseRequest {

	public VipDetailTask(Context context) {
		super(context, "vip/detail", true);
	}

	@Override
	public void buildRequest(JSONObject json) throws JSONException {
		json.put("method", "vip.detail");
		json.put("param", new JSONObject());
	}

	@Override
	public void handleResponse(JSONObject result) throws JSONException {
		String title = result.getString("title");

		String[][] describes = null;
		JSONArray describesArray = result.getJSONArray("describe");
		// Each row holds title, body and attr at indexes 0, 1 and 2.
		describes = new String[describesArray.length()][3];
		for (int i = 0; i < describesArray.length(); i++) {
			JSONObject describeObj = describesArray.getJSONObject(i);
			describes[i][0] = describeObj.getString("title");
			describes[i][1] = describeObj.getString("body");
			describes[i][2] = describeObj.getString("attr");
		}

		String level = result.getString("level");
		String btname = result.getString("btname");
		String btjump = result.getString("btjump");

		JSONObject renewObj = result.getJSONObject("renew");
		JSONArray renewNeedArray = renewObj.getJSONArray("need");
		// Exactly four renew needs are read. Fewer than four elements make getString throw
		// JSONException, and any beyond the fourth are ignored.
		String[] needRenew = new String[4];
		for (int i = 0; i < 4; i++) {
			needRenew[i] = renewNeedArray.getString(i);
		}
		String renewReadme = renewObj.getString("readme");

		JSONObject upgradeObj = result.getJSONObject("upgrade");
		JSONArray upgradeNeedArray = upgradeObj.getJSONArray("need");
		// The same applies to upgrade, with exactly three entries.
		String[] needUp = new String[3];
		for (int i = 0; i < 3; i++) {
			needUp[i] = upgradeNeedArray.getString(i);
		}
		String upgradeReadme = upgradeObj.getString("readme");

		// Unlike the other sections, vip is optional; without it userInfo is left as it was and
		// nothing is written.
		if (result.has("vip")) {
			JSONObject vipObj = result.getJSONObject("vip");
			String vip = vipObj.getString("grade");
			String viplimit = vipObj.getString("viplimit");
			String limitmsg = vipObj.getString("limitmsg");
			JSONArray vipnumArray = vipObj.getJSONArray("vipnum");
			String[] vipnums = new String[vipnumArray.length()];
			String vipnum = "";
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
		}

		((VipDetailCallback) callback).onVipDetailLoaded(title, describes,
				level, btname, btjump, needRenew, renewReadme, needUp,
				upgradeReadme);
	}

}
