/*
 * Sends a pay key as "pay.mmarket" and reports the reply's ispay flag and order id to a
 * MmarketPayCallback.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class MmarketPayRequest extends BaseRequest {

	private String payKey;

	public MmarketPayRequest(Context context, String payKey) {
		super(context, "pay/mmarket", true);
		this.payKey = payKey;
	}

	@Override
	public void buildRequest(JSONObject obj) throws JSONException {
		obj.put("method", "pay.mmarket");

		JSONObject param = new JSONObject();
		param.put("paykey", payKey);

		obj.put("param", param);
	}

	@Override
	public void handleResponse(JSONObject response) throws JSONException {
		// Both fields are optional: a reply without them reports ispay "0" and an empty order id
		// instead of throwing.
		String ispay = "0";
        if (response.has("ispay"))
		    ispay = response.getString("ispay");
		String orderId = "";
        if (response.has("orderid"))
		    orderId = response.getString("orderid");

		((MmarketPayCallback) callback).onMmarketPay(ispay, orderId);
	}

}
