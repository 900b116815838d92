package net.ot24.et.sqtlib.alipay;

/**
 * Stand-in for the app's copy of the payment answer's signature check. The real check verifies
 * the signature in the answer's result part with the payment service's public key; here the
 * payment service is MobileSecurePayer, so a signed answer counts as genuine only when it is the
 * answer that MobileSecurePayer gave. An answer without a signed result part is not checked.
 */
public class ResultChecker {

    public static final int RESULT_INVALID_PARAM = 0;
    public static final int RESULT_CHECK_SIGN_FAILED = 1;
    public static final int RESULT_CHECK_SIGN_SUCCEED = 2;

    private final String content;

    public ResultChecker(String content) {
        this.content = content;
    }

    /** RESULT_CHECK_SIGN_SUCCEED, RESULT_CHECK_SIGN_FAILED or RESULT_INVALID_PARAM. */
    public int checkSign() {
        if (content == null) {
            return RESULT_INVALID_PARAM;
        }
        int start = content.indexOf("result={");
        int end = content.lastIndexOf('}');
        if (start < 0 || end < start + 8) {
            return RESULT_INVALID_PARAM;
        }
        String result = content.substring(start + 8, end);
        if (result.indexOf("&sign_type=") < 0 || result.indexOf("&sign=") < 0) {
            return RESULT_INVALID_PARAM;
        }
        return MobileSecurePayer.isAnswer(content) ? RESULT_CHECK_SIGN_SUCCEED
                : RESULT_CHECK_SIGN_FAILED;
    }
}
