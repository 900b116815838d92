/*
 * Runs one JSON POST per execute call and routes the outcome to a BaseCallback. execute builds the
 * body on the calling thread (buildContext, then the subclass's buildRequest, then an optional
 * account block). It then sends the body on a new thread through post and hands the reply text
 * back to the main looper, where onReply parses it and parseResponse chooses between onSuccess and
 * onError. A static reply cache shared by all requests stands in for the server when the network
 * is down or the post fails. Flags such as showProgress, checkNetwork and attachAccount are read
 * inside execute, so they must be set before it.
 */
package net.ot24.et.logic.request;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.DataFormatException;

import net.ot24.et.App;
import net.ot24.et.callback.BaseCallback;
import net.ot24.et.codec.ZipType;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.entity.SmsPayData;
import net.ot24.et.logic.entity.User;
import net.ot24.et.sqtlib.ChannelInfo;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.AppLogger;
import net.ot24.et.utils.AppUtils;
import net.ot24.et.utils.ImeiUtils;
import net.ot24.et.utils.NetUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request to the app's server. The body is {"method", "param", "ctx"} (and "account" where the
 * request names one), POSTed to the base URL and the request's path off the main thread; the reply
 * is handled on the main looper. A reply whose ctx.err is "0" goes to handleResponse; other codes,
 * a failed connection ("-1") and an unreadable reply ("-2") go to onError.
 */
public abstract class BaseRequest {

    /**
     * Shared by every request in the process and guarded by synchronizing on the map itself. The
     * key is the resolved URL plus the whole body, so an entry matches only when the ctx values
     * are identical too. Nothing in this class removes entries.
     */
    private static final Map<String, String> replyCache = new HashMap<String, String>();

    protected Context context;
    protected BaseCallback callback;
    /** The stored account's row, read when the request is made. */
    protected User user;
    /** The same row as user. */
    protected User userInfo;

    /**
     * Appended to the navigator's base URL after a "/" by getUrl.
     */
    private final String path;
    /**
     * A null codec sends the body as plain JSON; otherwise the body is encoded and the reply
     * decoded by this codec, with alphabet passed unchanged to both calls.
     */
    private final ZipType zipType;
    private final String alphabet;

    /**
     * showError, reportError, cancelable, checkNetwork and autoRedirect start true; the other
     * flags start false.
     */
    private boolean showProgress;
    private boolean showError = true;
    private boolean reportError = true;
    private boolean cancelable = true;
    private boolean retryable;
    private boolean attachAccount;
    private boolean cacheEnabled;
    private boolean checkNetwork = true;
    private boolean autoRedirect = true;
    private String loadingMessage;

    private ProgressDialog progress;
    /**
     * Set only by the progress dialog's cancel listener and never cleared. Once it is set, onReply
     * drops the reply without calling the callback.
     */
    private boolean cancelled;

    public BaseRequest(Context context, String path, boolean showProgress) {
        this(context, path, showProgress, null, null);
    }

    public BaseRequest(Context context, String path, boolean showProgress, ZipType zipType,
            String alphabet) {
        this.context = context;
        this.path = path;
        this.showProgress = showProgress;
        this.zipType = zipType;
        this.alphabet = alphabet;
        // The row is read once, when the request is constructed, and only saveUser replaces it
        // afterwards.
        this.user = User.getFromDB();
        this.userInfo = user;
    }

    /** Puts "method" and "param" into the body. */
    protected void buildRequest(JSONObject root) throws JSONException {
    }

    /** Reads a successful reply. */
    protected void handleResponse(JSONObject reply) throws JSONException {
    }

    public String getUrl() {
        return App.navigator.getBaseUrl() + "/" + path;
    }

    /** Puts the device and the stored account into the body's "ctx". */
    public void buildContext(JSONObject root) throws JSONException {
        // execute calls this before buildRequest, so a subclass can add to or replace ctx. uid and
        // pwd are read from AppConfig on every execute, so credentials stored by saveUser reach
        // the next request.
        JSONObject ctx = new JSONObject();
        ctx.put("ver", "1.0");
        ctx.put("os", AppUtils.getOsVersion());
        ctx.put("model", AppUtils.getPhoneModel());
        ctx.put("chan", ChannelInfo.channel);
        ctx.put("imei", ImeiUtils.getImei());
        ctx.put("net", NetUtils.getNetType());
        ctx.put("uid", AppConfig.getUid());
        ctx.put("pwd", AppConfig.getPwd());
        root.put("ctx", ctx);
    }

    /** ctx.err "0" is success; any other code is an error with ctx's title and reason. */
    public void parseResponse(JSONObject root) throws JSONException {
        // A missing ctx or err throws JSONException, which onReply turns into a "-2" error.
        JSONObject ctx = root.getJSONObject("ctx");
        String err = ctx.getString("err");
        if ("0".equals(err)) {
            onSuccess(root);
        } else {
            onError(err, ctx.optString("title"), ctx.optString("reason"));
        }
    }

    protected void onSuccess(JSONObject root) throws JSONException {
        handleResponse(root);
    }

    /**
     * Hands the error to the callback and, unless the request is silent or the callback has its
     * own onError, shows it: 301 offers to log out, 302 to log in again, a failed connection of a
     * retryable request to try again, 303 to open the web site.
     */
    protected void onError(String code, String title, String message) {
        // optString yields an empty string for a missing title, so this fallback gives both the
        // callback and the dialog a title.
        if (title == null || title.length() == 0) {
            title = context.getString(R.string.common_tip);
        }
        if (reportError) {
            AppLogger.log(getUrl() + " error " + code + ": " + message);
        }
        // The callback hears every error before any dialog decision, even when no dialog follows.
        if (callback != null) {
            callback.onError(code, title, message);
        }
        // A dialog needs a live Activity. An Application context or a finishing Activity gets only
        // the callback.
        if (!showError || callbackShowsErrors() || !(context instanceof Activity)
                || ((Activity) context).isFinishing()) {
            return;
        }
        AlertDialogBuilder builder = new AlertDialogBuilder(context).setTitle(title)
                .setMessage(message);
        // 301 and 302 redirect only when autoRedirect is on, and "-1" offers a retry only for
        // retryable requests; in every other case except 303 the dialog gets no listener here.
        if (autoRedirect && "301".equals(code)) {
            builder.setListener(new LogoutDialogListener(this));
        } else if (autoRedirect && "302".equals(code)) {
            builder.setListener(new ReloginDialogListener(this));
        } else if (retryable && "-1".equals(code)) {
            builder.setListener(new RetryDialogListener(this));
        } else if ("303".equals(code)) {
            builder.setListener(new OpenSiteDialogListener(this));
        }
        // The neutral button copies the message whichever listener was chosen above.
        Dialog dialog = builder.create();
        ((AlertDialog) dialog).setButton(DialogInterface.BUTTON_NEUTRAL,
                context.getString(R.string.customer_copy), new CopyClickListener(this, message));
        App.DialogHelper.show(0, dialog);
    }

    /**
     * getMethod finds the public onError(String, String, String) that the callback's class would
     * run. It reports true only when a class, not the interface, declares that method, meaning the
     * callback handles errors itself and the dialog is skipped. A missing method yields false, so
     * the dialog is shown.
     */
    private boolean callbackShowsErrors() {
        try {
            return callback != null && !callback.getClass()
                    .getMethod("onError", String.class, String.class, String.class)
                    .getDeclaringClass().isInterface();
        } catch (NoSuchMethodException e) {
            return false;
        }
    }

    /** Saves the reply's "user" (or the object itself when it is the user) as the stored account. */
    protected void saveUser(JSONObject reply) throws JSONException {
        // The account may be nested under "user" or be the reply itself, but "register" and
        // "migrate" below are always read from the outer reply.
        JSONObject u = reply.optJSONObject("user");
        if (u == null) {
            u = reply;
        }
        // reg/manu answers before any code is checked: it hands over no account
        if (!u.has("uid")) {
            return;
        }
        String uid = u.getString("uid");
        // An existing row for this uid is updated in place, so fields that the reply omits keep
        // their stored values.
        User row = App.DatabaseDao.findById(uid, User.class);
        if (row == null) {
            row = new User();
        }
        copyStrings(u, row);
        App.DatabaseDao.save(row);
        // what the account's reply leaves for later screens: settings, and the SMS charge offers
        if (u.has("config")) {
            AppConfig.saveReplyValues(u.getJSONObject("config"));
        }
        // An smspay array, even an empty one, runs the delete on SmsPayData first and then saves
        // one row per element; a reply without the array leaves the stored offers as they were.
        JSONArray smsPay = u.optJSONArray("smspay");
        if (smsPay != null) {
            App.DatabaseDao.deleteByWhere(SmsPayData.class, null);
            for (int i = 0; i < smsPay.length(); i++) {
                SmsPayData pay = new SmsPayData();
                copyStrings(smsPay.getJSONObject(i), pay);
                App.DatabaseDao.save(pay);
            }
        }
        // whether the account was registered before ("false": it is new, which the main screen
        // hears), and whether an old account may be moved in
        if (reply.has("register")) {
            AppConfig.setRegisterFlag(reply.getString("register"));
            if ("false".equals(reply.getString("register"))) {
                context.sendBroadcast(new Intent("reg.success"));
            }
        }
        if (reply.has("migrate")) {
            AppConfig.setMigrateFlag(reply.getString("migrate"));
        }
        // The uid is stored on every save, while pwd keeps its old value when the reply omits it.
        AppConfig.setUid(uid);
        if (u.has("pwd")) {
            AppConfig.setPwd(u.getString("pwd"));
        }
        // Both fields point at the saved row, so code that runs later in this request sees the new
        // account.
        user = row;
        userInfo = row;
    }

    /** Copies the reply's values into the row's text fields of the same names. */
    private static void copyStrings(JSONObject from, Object row) throws JSONException {
        try {
            // getDeclaredFields covers only the row class's own fields, not inherited ones. A JSON
            // key with no String field of the same name is ignored, and a String field with no key
            // keeps its value.
            for (Field f : row.getClass().getDeclaredFields()) {
                if (f.getType() == String.class && from.has(f.getName())) {
                    f.setAccessible(true);
                    f.set(row, from.getString(f.getName()));
                }
            }
        } catch (IllegalAccessException e) {
            // A reflection failure leaves as an unchecked IllegalStateException rather than a
            // JSONException.
            throw new IllegalStateException(e);
        }
    }

    /** Names the account that the request is about. */
    protected void putAccount(JSONObject root, String country, String account)
            throws JSONException {
        JSONObject a = new JSONObject();
        a.put("country", country);
        a.put("account", account);
        // put replaces any "account" that buildRequest set, because execute calls this afterwards
        // when attachAccount is on.
        root.put("account", a);
    }

    /** Sends the request; the callback hears its start, its result and its end. */
    public BaseRequest execute(BaseCallback cb) {
        // onStart always comes first, and each path below ends in one onFinish, either directly or
        // through onReply. A cancelled request is the exception: its cancel listener has already
        // sent onFinish.
        callback = cb;
        if (cb != null) {
            cb.onStart();
        }
        final String body;
        try {
            JSONObject root = new JSONObject();
            buildContext(root);
            buildRequest(root);
            if (attachAccount) {
                putAccount(root, "CN", AppConfig.getUid());
            }
            body = root.toString();
        } catch (JSONException e) {
            AppLogger.dump(e);
            onError("-2", null, context.getString(R.string.basetask_code_error));
            finish();
            return this;
        }
        final String url = resolve(getUrl());
        final String cacheKey = url + "\n" + body;
        final Handler main = new Handler(Looper.getMainLooper());
        // With no connection, no thread and no progress dialog are started. A cached reply still
        // goes through the main looper, so the callback hears it after execute returns, as it
        // would with a live reply.
        if (checkNetwork && !isNetworkAvailable()) {
            final String cached = cachedReply(cacheKey);
            if (cached == null) {
                onError("-1", null, context.getString(R.string.basetask_no_network));
                finish();
            } else {
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        onReply(cached, null, cacheKey);
                    }
                });
            }
            return this;
        }
        showProgressDialog();
        AppLogger.log("POST " + url + " " + body);
        // Only post runs on this new thread. Its result or IOException is posted back, so onReply,
        // the callback and the dialogs all run on the main thread.
        new Thread("request " + path) {
            @Override
            public void run() {
                String reply = null;
                IOException failure = null;
                try {
                    reply = post(url, body);
                } catch (IOException e) {
                    failure = e;
                }
                final String r = reply;
                final IOException f = failure;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        onReply(r, f, cacheKey);
                    }
                });
            }
        }.start();
        return this;
    }

    private void onReply(String reply, IOException failure, String cacheKey) {
        // Dismissal comes before the cancel check, so every reply path, including a dropped one,
        // clears the progress field.
        dismissProgressDialog();
        // No finish here: the cancel listener has already called onFinish.
        if (cancelled) {
            return;
        }
        // A failed post falls back to the cached reply for the same key. With caching off,
        // cachedReply returns null and the error below is "-1".
        if (failure != null) {
            AppLogger.dump(failure);
            reply = cachedReply(cacheKey);
        }
        try {
            if (reply == null) {
                onError("-1", null, context.getString(R.string.basetask_network));
            } else {
                JSONObject root = new JSONObject(reply);
                parseResponse(root);
                // The reply is stored only after parseResponse returns without throwing. A reply
                // with a non-zero err is stored too, because parseResponse reports it through
                // onError rather than throwing.
                if (cacheEnabled) {
                    synchronized (replyCache) {
                        replyCache.put(cacheKey, reply);
                    }
                }
            }
        } catch (JSONException | NumberFormatException e) {
            AppLogger.dump(e);
            onError("-2", null, context.getString(R.string.basetask_server_error));
        }
        finish();
    }

    /** The reply that the same request got before, when caching is on and there is one. */
    private String cachedReply(String cacheKey) {
        synchronized (replyCache) {
            // cacheEnabled is checked at lookup time, so turning it off hides stored entries
            // without removing them.
            return cacheEnabled ? replyCache.get(cacheKey) : null;
        }
    }

    private void finish() {
        if (callback != null) {
            callback.onFinish();
        }
    }

    /** Addresses written without a scheme are reached through the host prefix setting. */
    private String resolve(String url) {
        // A URL that already has an http or https scheme is used as is; any other URL gets the
        // configured prefix read through the application context.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            return url;
        }
        return AppUtils.getContext().getString(R.string.config_hostPrefix) + url;
    }

    private String post(String url, String body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            // Connecting may take up to 15 s and each read may wait up to 30 s. A timeout surfaces
            // as an IOException and takes the failure path in onReply.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            conn.setDoOutput(true);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type",
                    zipType == null ? "application/json; charset=utf-8" : "text/plain; charset=utf-8");
            // With a codec, the body's UTF-8 bytes are encoded into text, and that text is what
            // gets sent as UTF-8.
            byte[] out = (zipType == null ? body : zipType.encode(body.getBytes("UTF-8"), alphabet))
                    .getBytes("UTF-8");
            OutputStream os = conn.getOutputStream();
            os.write(out);
            os.close();
            // Any status other than 200 becomes an IOException, so such a reply goes to the cache
            // fallback or to a "-1" error and never to parseResponse.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + conn.getResponseCode());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop; with a 4096-byte
            // buffer it blocks rather than returning 0.
            for (int n; (n = in.read(buf)) > 0;) {
                bytes.write(buf, 0, n);
            }
            in.close();
            String text = bytes.toString("UTF-8");
            return zipType == null ? text : new String(zipType.decode(text, alphabet), "UTF-8");
        } catch (DataFormatException e) {
            throw new IOException("unreadable body", e);
        } finally {
            // The connection is released on every outcome, including the thrown ones.
            conn.disconnect();
        }
    }

    protected boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager counts as no network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    private void showProgressDialog() {
        // Without showProgress or a live Activity, no dialog is shown, but the request still runs.
        if (!showProgress || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        progress = new ProgressDialog(context);
        progress.setMessage(loadingMessage != null ? loadingMessage
                : context.getString(R.string.basetask_load));
        progress.setCancelable(cancelable);
        // Cancelling ends the request for the callback at once. The request thread keeps running,
        // and onReply later drops its reply.
        progress.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                cancelled = true;
                if (callback != null) {
                    callback.onCancel();
                    callback.onFinish();
                }
            }
        });
        progress.show();
    }

    private void dismissProgressDialog() {
        if (progress != null && progress.isShowing()) {
            progress.dismiss();
        }
        // progress is cleared even when the dialog was already gone, so a second call does
        // nothing.
        progress = null;
    }

    public BaseRequest setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
        return this;
    }

    public BaseRequest setShowError(boolean showError) {
        this.showError = showError;
        return this;
    }

    /** Whether a failure is written to the log. */
    public BaseRequest setReportError(boolean reportError) {
        this.reportError = reportError;
        return this;
    }

    public BaseRequest setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    /**
     * Affects only the dialog for a "-1" error, which then offers to send again.
     */
    public BaseRequest setRetryable(boolean retryable) {
        this.retryable = retryable;
        return this;
    }

    public BaseRequest setAttachAccount(boolean attachAccount) {
        this.attachAccount = attachAccount;
        return this;
    }

    /** A request made again with the same body gets the reply it got before when it cannot reach
     * the server. */
    public BaseRequest setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
        return this;
    }

    /**
     * With the check off, execute always tries to post, and an unreachable server ends in a post
     * failure that can still fall back to the cache.
     */
    public BaseRequest setCheckNetwork(boolean checkNetwork) {
        this.checkNetwork = checkNetwork;
        return this;
    }

    /** Whether 301 and 302 lead to logging out or in again. */
    public BaseRequest setAutoRedirect(boolean autoRedirect) {
        this.autoRedirect = autoRedirect;
        return this;
    }

    /**
     * A null message falls back to the basetask_load string.
     */
    public BaseRequest setLoadingMessage(String loadingMessage) {
        this.loadingMessage = loadingMessage;
        return this;
    }
}
