/*
 * Builds the "pay.alipay" call from an amount plus a subject, body and currency, then hands the
 * reply's message and payinfo string to an AlipayCallback. The cast in handleResponse requires the
 * registered callback to implement AlipayCallback.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class AlipayRequest extends BaseRequest {

    String amount;
    /**
     * Default subject; the four-argument constructor replaces it when uid_renew is non-null.
     */
    String subject = "ACME_PAY";
    String body = "android";
    String currency = "CNY";
    /**
     * Null unless set by the four-argument constructor; only a non-null value adds extendkey and
     * extendval to the request.
     */
    String extendValue;

    public AlipayRequest(Context context, String amount) {
        super(context, "pay/alipay", true);

        this.amount = amount;

    }

    public AlipayRequest(Context context, String amount, String uid_renew, String upid_renew) {
        super(context, "pay/alipay", true);

        this.amount = amount;
        if (uid_renew != null)
            this.subject = uid_renew;
        extendValue = upid_renew;
    }

    @Override
    public void buildRequest(JSONObject obj) throws JSONException {
        obj.put("method", "pay.alipay");

        JSONObject param = new JSONObject();
        param.put("amount", amount);
        param.put("subject", subject);
        param.put("body", body);
        param.put("currency", currency);
        if (extendValue != null) {
            param.put("extendkey", "upid_renew");
            param.put("extendval", extendValue);
        }

        obj.put("param", param);
    }

    @Override
    public void handleResponse(JSONObject response) throws JSONException {
        // msg is optional and falls back to this fixed text, while payinfo is required and
        // getString throws JSONException when it is missing.
        String msg = "无";
        if (response.has("msg"))
            msg = response.getString("msg");
        String payInfo = response.getString("payinfo");
        ((AlipayCallback) callback).onPayInfo(msg, payInfo);
    }
}
