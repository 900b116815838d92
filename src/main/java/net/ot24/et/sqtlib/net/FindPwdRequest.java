/*
 * Sends a findpwd request for one phone number with the progress indicator on, and reports
 * acceptance through FindPwdCallback.
 */
package net.ot24.et.sqtlib.net;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPwdRequest extends BaseNetRequest {

    public FindPwdRequest(Context context, String phone) {
        super(context, "", true);
        this.phone = phone;
    }

    String phone;

    private JSONObject reqParams = null;

    @Override
    protected void buildRequest(JSONObject toRoot) throws JSONException {
        reqParams = new JSONObject();
        reqParams.put("t", "findpwd");
        reqParams.put("num", phone);

        toRoot.put("req", reqParams);
    }

    /**
     * The callback set on this request must implement FindPwdCallback, or the cast throws.
     */
    @Override
    protected void onSuccess(JSONObject root) {
        ((FindPwdCallback) callback).onFindPwdSuccess();

    }
}
