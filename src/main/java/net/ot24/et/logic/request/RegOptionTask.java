package net.ot24.et.logic.request;

import android.content.Context;

import net.ot24.et.App;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.request.reg.RegInfo;
import net.ot24.et.utils.AppUtils;
import net.ot24.et.utils.ErrorLogger;
import net.ot24.et.utils.ResourceUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches registration options, sending the stored uid and pwd under param.upgrade with country
 * CN. If the reply carries upgrade, that object is saved as the user and nothing else is read.
 * Otherwise the optional p, sms and wap sections are copied into App.RequestParams for later
 * registration steps, and the sms number also goes into RegInfo.smsNumber. The callback receives
 * msg in both cases.
 */
public class RegOptionTask extends BaseRequest {

	/**
	 * Assigned from the reply's p and sms.check arrays when those sections are present.
	 */
	String[] regOrders = null;
	String[] smsChecks = null;

	public RegOptionTask(Context context) {
		super(context, "reg/option", false);
		setShowProgress(true);
		setLoadingMessage(AppUtils.getContext().getString(
				ResourceUtils.getStringId("reg_resources")));
	}

	@Override
	public void buildRequest(JSONObject json) throws JSONException {
		json.put("method", "reg.option");
		JSONObject param = new JSONObject();
		JSONObject upgrade = new JSONObject();
		upgrade.put("country", "CN");
		upgrade.put("uid", AppConfig.getUid());
		upgrade.put("pwd", AppConfig.getPwd());
		param.put("upgrade", upgrade);
		json.put("param", param);
	}

	@Override
	public void handleResponse(JSONObject result) throws JSONException {
		String msg = result.getString("msg");

		if (result.has("upgrade")) {
			JSONObject upgrade = result.getJSONObject("upgrade");
			saveUser(upgrade);
		} else {
			JSONArray array = null;
			if (result.has("p")) {
				array = result.getJSONArray("p");

				if (array != null) {
					try {
						regOrders = new String[array.length()];
						for (int i = 0; i < array.length(); i++) {
							regOrders[i] = array.getString(i);
						}
					} catch (JSONException ex) {
						ErrorLogger.log(ex);
					}

					App.RequestParams.put("regOrders", regOrders);
				}

			}

			JSONObject sms = null;
			if (result.has("sms")) {
				sms = result.getJSONObject("sms");
				String smsNum = sms.getString("num");
				String smsSafe = sms.getString("safe");
				String smsQuery = sms.getString("query");
				String smsWait = sms.getString("wait");
				// check is read outside the try, so a missing check array throws out of
				// handleResponse before the callback is reached.
				array = sms.getJSONArray("check");

				try {
					smsChecks = new String[array.length()];
					for (int i = 0; i < array.length(); i++) {
						smsChecks[i] = array.getString(i);
					}
				} catch (JSONException ex) {
					ErrorLogger.log(ex);
				}

				App.RequestParams.put("smsChecks", smsChecks);
				App.RequestParams.put("smsNum", smsNum);
				RegInfo.smsNumber = smsNum;
				App.RequestParams.put("smsSafe", smsSafe);
				App.RequestParams.put("smsQuery", smsQuery);
				App.RequestParams.put("smsWait", smsWait);

			}

			JSONObject wap = null;
			// The wap values are stored as raw strings under their own keys, with no parsing.
			if (result.has("wap")) {
				wap = result.getJSONObject("wap");
				String wapUrl = wap.getString("url");
				String wapRetry = wap.getString("retry");
				String wapQuery = wap.getString("query");
				String wapWait = wap.getString("wait");
				App.RequestParams.put("wapUrl", wapUrl);
				App.RequestParams.put("wapRetry", wapRetry);
				App.RequestParams.put("wapQuery", wapQuery);
				App.RequestParams.put("wapWait", wapWait);
			}
		}

		((RegOptionCallback) callback).onRegOptionResult(msg);
	}
}
