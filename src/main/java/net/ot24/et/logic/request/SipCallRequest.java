/*
 * Starts a SIP call to the numbers keyed in calls and writes each number's state, status text and
 * rate into its CallItem. It follows the PSTN request but uses different success codes. An isask
 * reply only triggers onAsk, after which the caller can resend with setPayment("1"). Otherwise the
 * call id and the sum of the caller rate and all called rates go to onCallStarted.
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

public class SipCallRequest extends BaseRequest {

	String fromNumber = null;
	String callType = null;
	LinkedHashMap<String, CallItem> calls = null;
    String from;
	/** "0"; "1" once the user agreed to go on after the server asked (onAsk). */
	String payment = "0";

	public SipCallRequest(Context context, int fromNumber,
			LinkedHashMap<String, CallItem> calls, String callType, String from) {
		super(context, "call/sip", false);
		setCancelable(true);
		setRetryable(true);

		this.callType = callType;
		this.fromNumber = fromNumber + "";
		this.calls = calls;
		this.from = from;
	}

	/**
	 * Returns this for chaining before the request is sent again.
	 */
	public SipCallRequest setPayment(String payment) {
		this.payment = payment;
		return this;
	}

	@Override
	public void buildRequest(JSONObject obj) throws JSONException {
		obj.put("method", "call.sip");

		JSONObject param = new JSONObject();
        String vip = AppConfig.getVipNumber();
        if (StringUtils.isEmpty(vip))
            vip = user.getAnswerPhone();
        // A second fallback: when both the VIP number and the answer phone are blank, the user's
        // uid is sent as the caller.
        if (vip == null || vip.trim().equals(""))
                vip = user.getUid();
		param.put("caller",vip);
		param.put("from", from);
		JSONArray called = new JSONArray();
		// Called numbers follow the insertion order of the LinkedHashMap.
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
	public void handleResponse(JSONObject response) throws JSONException {

		// A reply without isask throws JSONException from getInt.
		if (response.getInt("isask") == 1) {
			((SipCallCallback) callback).onAsk();

		} else {
			String callId = response.getString("package");
			JSONObject jcaller = response.getJSONObject("caller");

			// The running total starts at the caller rate; a caller rate of 0.5 with called rates
			// of 0.25 and 0.25 reports 1.0.
			double rates = jcaller.getDouble("rate");

			JSONArray ja = response.getJSONArray("called");
			for (int i = 0; i < ja.length(); i++) {
				JSONObject j = ja.getJSONObject(i);
				String phone = j.getString("phone");
				// Each returned phone must be a key in calls, because the item is used without a
				// null check.
				CallItem call = calls.get(phone);
				// A non-numeric state string throws NumberFormatException.
				int state = Integer.parseInt(j.getString("state"));
				// As for PSTN, codes below 300 are started calls and codes from 511 up are errors.
				if (state < 300) {
					call.setCallNum(j.getString("callnum"));
					call.setState(CallState.call);

					// Unlike the PSTN codes, 257 and 259 give the callback text and 258 the direct
					// text; other started codes show the plain call text.
					if (state == 257
							|| state == 259) {
						call.setStatus(AppUtils.getContext().getString(
								ResourceUtils.getStringId("call_callback")));
					} else if (state == 258) {
						call.setStatus(AppUtils.getContext().getString(ResourceUtils.getStringId("call_direct")));
					} else {
						call.setStatus(AppUtils.getContext().getString(ResourceUtils.getStringId("call_call")));
					}
				} else {
					// 511 and 516 share the number-error text, 512 to 514 each have their own
					// text, and any other failure code shows the unknown text.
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
					} else if (state == 516) {
						call.setStatus(AppUtils.getContext().getString(
								ResourceUtils.getStringId("call_number_error")));
					} else {
						call.setStatus(AppUtils.getContext().getString(
								ResourceUtils.getStringId("call_unknown")));
					}
				}
				// Stored on the item and added to the total, as in the PSTN request.
				double cost = j.getDouble("rate");
				rates = rates + cost;
				call.setRate(cost);
			}
			((SipCallCallback) callback).onCallStarted(callId, rates);
		}
	}
}
