/*
 * Keeps all answers and records in static fields shared by every caller and posts each answer to
 * the main looper instead of reaching a billing service; it drops the key passed with the app id,
 * which the real SDK needs to identify the app.
 */
package mm.purchasesdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;

/**
 * Stand-in for the carrier billing SDK's Purchase class (published under the obfuscated
 * name b_2), which needs the operator's billing service and a SIM. Init succeeds; every order is
 * answered unpaid (BILL_CANCEL_FAIL) unless a test's own call to setOrderResult gives another
 * answer. The calls are recorded for tests.
 */
public class b_2 {

    public static final int INIT_OK = 100;
    public static final int QUERY_OK = 101;
    public static final int ORDER_OK = 102;
    public static final int AUTH_OK = 104;
    /** The order was not paid: the user left the billing page. */
    public static final int BILL_CANCEL_FAIL = 401;

    private static final b_2 instance = new b_2();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static int orderCode = BILL_CANCEL_FAIL;
    private static HashMap<String, String> orderInfo;

    private static String appId;
    private static String lastPaycode;
    private static String lastOrderId;

    private b_2() {
    }

    /** The SDK's single instance. */
    public static b_2 a() {
        return instance;
    }

    /** Sets the app's id and key. */
    public void a(String id, String key) {
        appId = id;
    }

    /** Starts the SDK; the listener hears the init result. */
    public void a(Context context, final a_2 listener) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.b(INIT_OK);
            }
        });
    }

    /** Orders qty of the paycode under the order id; the listener hears the result. */
    public String a(Context context, String paycode, int qty, String orderId, boolean input,
            final a_2 listener) {
        lastPaycode = paycode;
        lastOrderId = orderId;
        final int code = orderCode;
        final HashMap<String, String> info = orderInfo;
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                listener.b(code, info);
            }
        });
        return null;
    }

    /** The text for a status code. */
    public static String a(int code) {
        switch (code) {
            case INIT_OK:
                return "初始化成功";
            case QUERY_OK:
                return "查询成功";
            case ORDER_OK:
                return "订购成功";
            case AUTH_OK:
                return "已订购";
            case BILL_CANCEL_FAIL:
                return "用户取消，未付费";
            default:
                return "未知错误(" + code + ")";
        }
    }

    // ---- for tests ----

    /** A test's own call: the answer that later orders get (code and order details). */
    public static void setOrderResult(int code, HashMap<String, String> info) {
        orderCode = code;
        orderInfo = info;
    }

    /** Back to unpaid answers, with nothing recorded. */
    public static void reset() {
        orderCode = BILL_CANCEL_FAIL;
        orderInfo = null;
        appId = null;
        lastPaycode = null;
        lastOrderId = null;
    }

    /** The app id given at setup, or null. */
    public static String getAppId() {
        return appId;
    }

    /** The paycode of the last order, or null when none was made. */
    public static String getLastPaycode() {
        return lastPaycode;
    }

    /** The order id of the last order, or null when none was made. */
    public static String getLastOrderId() {
        return lastOrderId;
    }
}
