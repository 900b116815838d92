/*
 * A web screen whose page URL carries the user's details. buildRequestUrl puts the uid, stored
 * password, answer phone, package id, session, channel and a fixed t into a JSON object. It
 * encrypts the JSON with DataEncryptor, encodes the bytes with ByteEncoder, and appends the text
 * to the configured base URL. The base web view gets that URL through getPageUrl, and the title
 * bar offers back and recharge buttons. When the feature flag is on, onCreate also registers an
 * init listener with ServiceManager.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;

import net.ot24.et.App;
import net.ot24.et.crypto.DataEncryptor;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.entity.User;
import net.ot24.et.service.ServiceManager;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ChannelInfo;
import net.ot24.et.sqtlib.ui.MainActivity;
import net.ot24.et.sqtlib.ui.base.BaseWebView;
import net.ot24.et.sqtlib.ui.util.BackClickListener;
import net.ot24.et.utils.AppLogger;
import net.ot24.et.utils.ByteEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class Call12306Activity extends BaseWebView {

    /**
     * Overwritten each time the URL is built, so it holds the uid used by the most recent page
     * request.
     */
    String currentUid = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (AppConfig.isCall12306Enabled()) {
            ServiceManager.getInstance().register(new Call12306InitListener(this));
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private String buildRequestUrl() {

        String finalUrl;

        try {
            JSONObject json = new JSONObject();
            // uid
            currentUid = AppConfig.getUid();
            json.put("uid", currentUid);

            // 用户信息
            User user = App.DatabaseDao.findById(AppConfig.getUid(), User.class);
            if (user != null) {
                json.put("pwd", user.getPwd());
                json.put("phone", user.getAnswerPhone());
                json.put("packageId", user.getPackageId());
                json.put("sessionId", AppConfig.getSession());
            }
            // 渠道
            json.put("channel", ChannelInfo.channel);
            json.put("t", "1");

            String content = encrypt(json.toString());

            String requestUrl = context.getString(R.string.config_call12306Url);
            // 拼接 URL
            finalUrl = requestUrl + content;
            AppLogger.log(finalUrl);

        } catch (JSONException je) {
            // 协议错误
            throw new RuntimeException("协议错误", je);

        } catch (IOException le) {
            throw new RuntimeException("加密错误", le);
        }

        return finalUrl;
    }

    public static String encrypt(String source) throws IOException {
        // A null input is encrypted as an empty string instead of failing.
        if (null == source) {
            source = "";
        }
        byte[] encrypted = DataEncryptor.encrypt(source.getBytes());
        byte[] b64 = ByteEncoder.encode(encrypted);
        // Both getBytes() and this String constructor use the platform default charset.
        return new String(b64);
    }

    @Override
    protected void initTitleBar() {
        setLeftButton(getString(R.string.btn_back), new BackClickListener(this));
        setRightButton(getString(R.string.charge_title), new Call12306RechargeClickListener(this));
        setTitleText(getString(R.string.call12306_title));
    }

    @Override
    protected String getPageUrl() {
        return buildRequestUrl();
    }

    @Override
    protected void onPageLoaded(String url) {
    }

    @Override
    protected boolean interceptUrl(String url) {
        return false;
    }

    @Override
    protected void onLoadError() {
    }

    protected void goToRecharge() {
        // This screen closes before MainActivity opens with what=recharge.
        finish();
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra("what", "recharge");
        startActivity(intent);
    }
}
