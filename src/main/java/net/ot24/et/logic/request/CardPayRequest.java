/*
 * Sends a card number and password as "pay.card" and passes the reply's msg to a CardPayCallback;
 * a non-null upid_renew value adds the extendkey/extendval pair, as the Alipay request does.
 */
package net.ot24.et.logic.request;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class CardPayRequest extends BaseRequest {

    String cardNumber;

    String cardPassword;

    String extendValue;

    public CardPayRequest(Context context, String num, String password, String upid_renew) {
        super(context, "pay/card", true);

        this.cardNumber = num;
        cardPassword = password;
        extendValue = upid_renew;
    }

    @Override
    public void buildRequest(JSONObject obj) throws JSONException {
        obj.put("method", "pay.card");

        JSONObject param = new JSONObject();
        param.put("num", cardNumber);
        param.put("pwd", cardPassword);
        // The key name is the fixed literal "upid_renew"; only its value varies.
        if (extendValue != null) {
            param.put("extendkey", "upid_renew");
            param.put("extendval", extendValue);
        }

        obj.put("param", param);
    }

    @Override
    public void handleResponse(JSONObject response) throws JSONException {
        // Unlike the Alipay reply, msg is required here and a missing key throws JSONException.
        String msg = response.getString("msg");
        ((CardPayCallback) callback).onCardPay(msg);
    }
}
