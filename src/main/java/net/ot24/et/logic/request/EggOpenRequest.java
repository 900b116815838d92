/*
 * Opens an egg through activity.egg.open with an empty param object. The reply's four activity
 * values are stored in AppConfig, and its point value is set on the base request's user, which is
 * then written to the database. The message and the four values then go to the EggOpenCallback.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import net.ot24.et.App;
import net.ot24.et.logic.db.AppConfig;

public class EggOpenRequest extends BaseRequest {

	String msg;
	String freeTimes;
	String integral;
	String rule;
	String last;
	String point;

	public EggOpenRequest(Context context) {
		super(context, "activity/egg/open", false);
	}

	@Override
	public void buildRequest(JSONObject root) throws JSONException {
		root.put("method", "activity.egg.open");
		root.put("param", new JSONObject());
	}

	@Override
	public void handleResponse(JSONObject jsonRet) throws JSONException {
		// Each of the six keys is required, and all are read before anything is stored, so one
		// missing key leaves AppConfig and the user untouched.
		msg = jsonRet.getString("msg");
		freeTimes = jsonRet.getString("freetimes");
		integral = jsonRet.getString("integral");
		rule = jsonRet.getString("rule");
		last = jsonRet.getString("last");
		point = jsonRet.getString("point");

		AppConfig.setEggFreeTimes(freeTimes);
		AppConfig.setEggIntegral(integral);
		AppConfig.setEggRule(rule);
		AppConfig.setEggLast(last);

		// point is not passed to the callback; it reaches the UI only through the updated user
		// record.
		user.setPoint(point);

		// 保存到数据库
		App.DatabaseDao.update(user);

		((EggOpenCallback) callback).showEggStatus(msg, freeTimes, integral, rule,
				last);

	}

}
