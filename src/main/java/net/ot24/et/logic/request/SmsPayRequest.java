/*
 * Sends a pay key as "pay.sms" and hands the reply, unread, to an SmsPayCallback. handleResponse
 * parses nothing itself, so it declares no JSONException.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class SmsPayRequest extends BaseRequest {

	private String payKey;

	public SmsPayRequest(Context context, String payKey) {
		super(context, "pay/sms", true);
		this.payKey = payKey;
	}

	@Override
	public void buildRequest(JSONObject obj) throws JSONException {
		obj.put("method", "pay.sms");
		JSONObject param = new JSONObject();
		param.put("paykey", payKey);
		obj.put("param", param);
	}

	@Override
	public void handleResponse(JSONObject response) {
		((SmsPayCallback) callback).onSmsPay(response);
	}

}
