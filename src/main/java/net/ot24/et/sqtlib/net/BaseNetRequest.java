/*
 * Base for requests to the calling service. Every subclass goes to one fixed endpoint and gets a
 * ctx object describing the app and device added to its body by buildContext. parseResponse routes
 * the reply to onSuccess or onError according to the ctx err code. Subclasses add their own
 * payload and success handling.
 */
package net.ot24.et.sqtlib.net;

import android.content.Context;

import net.ot24.et.codec.ZipType;
import net.ot24.et.logic.request.BaseRequest;
import net.ot24.et.sqtlib.ChannelInfo;
import net.ot24.et.utils.AppUtils;
import net.ot24.et.utils.ImeiUtils;
import net.ot24.et.utils.ImsiUtils;
import net.ot24.et.utils.NetUtils;
import net.ot24.et.utils.SimUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseNetRequest extends BaseRequest {

    // the url argument is not used; every request goes to the fixed endpoint
    public BaseNetRequest(Context context, String url, boolean showProgress) {
        super(context, "voip.service.example/netcall.aspx", showProgress, ZipType.zipLib,
                "efgQRSTUabcdVWXYZhijKLMNOPDEFstABCuvwxyzGHIJklmnopqr2345601789!.");
    }

    private JSONObject ctxParams = null;

    @Override
    public String getUrl() {
        return "voip.service.example/netcall.aspx";
    }

    @Override
    public void buildContext(JSONObject toRoot) throws JSONException {
        // Rebuilt on every call, so each request carries the current network type and a new
        // serial.
        ctxParams = new JSONObject();
        ctxParams.put("ver", "4.0.3");
        ctxParams.put("os", AppUtils.getOsVersion());
        ctxParams.put("phone", AppUtils.getPhoneModel());
        ctxParams.put("screen", AppUtils.getScreenSize());
        ctxParams.put("mac", AppUtils.getMacAddress());
        ctxParams.put("imei", ImeiUtils.getImei());
        ctxParams.put("imsi", ImsiUtils.getImsi());

        ctxParams.put("chan", ChannelInfo.channel);
        ctxParams.put("mver", "9999999|9999999|9999999");
        // A fresh random number from 0 to 65535 on each call, sent as decimal text.
        ctxParams.put("serial", RandomCodeUtil.randomCodeString());

        // This class always sends uid and pwd empty.
        ctxParams.put("uid", "");
        ctxParams.put("pwd", "");
        ctxParams.put("net", NetUtils.getNetType());
        ctxParams.put("simnum", SimUtils.getSimNumber());
        ctxParams.put("safe", "");
        ctxParams.put("sharever", "999");
        ctxParams.put("smscharge", "0");
        ctxParams.put("carrier", "none");

        toRoot.put("ctx", ctxParams);
    }

    @Override
    public void parseResponse(JSONObject root) throws JSONException {
        // If ctx or its err field is missing, neither onSuccess nor onError is called.
        if (root.has("ctx")) {
            JSONObject parsed = root.getJSONObject("ctx");

            if (parsed.has("err")) {
                String err = parsed.getString("err");
                // A success may come without a reason.
                String reason = parsed.optString("reason");
                // Only err exactly 0 counts as success, and onSuccess receives the whole root, not
                // just ctx. Any other code is passed to onError as its first two arguments with
                // the reason, which optString makes empty when it is absent.
                if ("0".equals(err)) {
                    // success
                    onSuccess(root);
                } else {
                    this.onError(err, err, reason);
                }
            }
        }

    }

}
