/*
 * Starts a PSTN call to the numbers keyed in calls and writes each number's result state, status
 * text and rate back into its CallItem. An isask reply only triggers onAsk, and the caller can
 * send again after setPayment("1"). Otherwise the caller's rate plus every called rate is summed
 * and reported with the call id through onCallStarted.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import java.util.LinkedHashMap;

import net.ot24.et.logic.call.model.CallItem;
import net.ot24.et.logic.call.model.CallState;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.utils.AppUtils;
import net.ot24.et.utils.ResourceUtils;
import net.ot24.et.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PstnCallRequest extends BaseRequest {

	String fromNumber = null;
	String callType = null;
    String extra = null;
	LinkedHashMap<String, CallItem> calls = null;
	String from = null;
	/** "0"; "1" once the user agreed to go on after the server asked (onAsk). */
	String payment = "0";

	public PstnCallRequest(Context context, int fromNumber,
			LinkedHashMap<String, CallItem> calls, String callType,
                           String from) {
		super(context, "call/pstn", false);
		setCancelable(true);
		setRetryable(true);

		this.callType = callType;
		this.fromNumber = fromNumber + "";
        this.calls = calls;

		this.from = from;


	}

	/**
	 * Returns this so the setting can be chained before the request is sent again.
	 */
	public PstnCallRequest setPayment(String payment) {
		this.payment = payment;
		return this;
	}

	@Override
	protected void buildRequest(JSONObject obj) throws JSONException {
		obj.put("method", "call.pstn");

		JSONObject param = new JSONObject();
		// The VIP number from AppConfig is sent as the caller when it is set; otherwise the user's
		// answer phone is sent.
		String vip = AppConfig.getVipNumber();
		if (StringUtils.isEmpty(vip))
			vip = user.getAnswerPhone();
		param.put("caller", vip);
		param.put("from", from);
		JSONArray called = new JSONArray();
		// LinkedHashMap keeps insertion order, so called lists the numbers in the order they were
		// added to calls.
		for (String k : calls.keySet()) {
			called.put(k);
		}
		param.put("called", called);
		param.put("payment", payment);
		param.put("pid", user.getPackageId());
		param.put("calltype", callType);

		param.put("ofs", AppConfig.getOfs());

		obj.put("param", param);
	}

	@Override
	protected void handleResponse(JSONObject response) throws JSONException {

		// getInt throws JSONException if isask is missing, so every reply must carry it.
		if (response.getInt("isask") == 1) {
			((PstnCallCallback) callback).onAsk();
		} else {
			String callId = response.getString("package");
			JSONArray ja = response.getJSONArray("called");
			JSONObject jcaller = response.getJSONObject("caller");
			// The total starts from the caller's own rate; for example, a caller rate of 0.5 with
			// two called numbers at 0.25 each reports 1.0.
			double rates = jcaller.getDouble("rate");
			for (int i = 0; i < ja.length(); i++) {
				JSONObject j = ja.getJSONObject(i);
				String phone = j.getString("phone");
				// Each returned phone must be a key in calls, because the item is used without a
				// null check.
				CallItem call = calls.get(phone);
				// state arrives as a string; a non-numeric value throws NumberFormatException, not
				// JSONException.
				int state = Integer.parseInt(j.getString("state"));
				// Codes below 300 mean the call started: 256 and 258 show the callback text, 257
				// the direct text, and any other code the plain call text.
				if (state < 300) {
					call.setCallNum(j.getString("callnum"));
					call.setState(CallState.call);
					if (state == 256
							|| state == 258) {
						call.setStatus(AppUtils.getContext()
								.getString(ResourceUtils.getStringId("call_callback")));
					} else if (state == 257) {
						call.setStatus(AppUtils.getContext().getString(
								ResourceUtils.getStringId("call_direct")));
					} else {
						call.setStatus(AppUtils.getContext().getString(ResourceUtils.getStringId("call_call")));
					}
				} else {
					// From 300 up the item is marked failed; 511 to 514 each pick their own status
					// string, and anything else picks the unknown one.
					call.setState(CallState.err);
					if (state == 511) {
						call.setStatus(AppUtils.getContext().getString(
								ResourceUtils.getStringId("call_number_error")));
					} else if (state == 512) {
						call.setStatus(AppUtils.getContext().getString(ResourceUtils.getStringId("call_repeat")));
					} else if (state == 513) {
						call.setStatus(AppUtils.getContext().getString(ResourceUtils.getStringId("call_rusy")));
					} else if (state == 514) {
						call.setStatus(AppUtils.getContext().getString(ResourceUtils.getStringId("call_ban")));
					} else {
						call.setStatus(AppUtils.getContext().getString(
								ResourceUtils.getStringId("call_unknown")));
					}
				}

				// The called entry's rate is stored on its item and added to the running total.
				double cost = j.getDouble("rate");
				rates = rates + cost;
				call.setRate(cost);

			}
			((PstnCallCallback) callback).onCallStarted(callId, rates);
		}

	}
}
