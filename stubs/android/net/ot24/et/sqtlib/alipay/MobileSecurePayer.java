package net.ot24.et.sqtlib.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

/**
 * Stand-in for the app's copy of the payment plugin's client, which hands an order to the
 * payment service and sends its answer to the handler as a message (what as given, obj the
 * result string). The service cannot be had here: every order is answered unpaid (status 6001,
 * the user left the payment) unless a test's own call to setResult gives another answer. The
 * order strings are recorded for tests.
 */
public class MobileSecurePayer {

    /** The answer of an order the user did not pay. */
    public static final String UNPAID = "resultStatus={6001};memo={用户取消};result={}";

    private static String result = UNPAID;
    private static String lastOrderInfo;
    private static String lastAnswer;

    /** Hands the order to the payment service; its answer arrives on the handler. */
    public boolean pay(String orderInfo, Handler handler, int what, Activity activity) {
        lastOrderInfo = orderInfo;
        lastAnswer = result;
        Message.obtain(handler, what, lastAnswer).sendToTarget();
        return true;
    }

    /** True when this is the answer the payment service gave last (see ResultChecker). */
    static boolean isAnswer(String text) {
        return text != null && text.equals(lastAnswer);
    }

    // ---- for tests ----

    /** A test's own call: the answer that later orders get. */
    public static void setResult(String answer) {
        result = answer;
    }

    /** Back to unpaid answers, with nothing recorded. */
    public static void reset() {
        result = UNPAID;
        lastOrderInfo = null;
        lastAnswer = null;
    }

    /** The order string of the last payment, or null when none was made. */
    public static String getLastOrderInfo() {
        return lastOrderInfo;
    }
}
