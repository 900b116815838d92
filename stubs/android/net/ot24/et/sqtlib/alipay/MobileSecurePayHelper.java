package net.ot24.et.sqtlib.alipay;

import android.content.Context;

/**
 * Stand-in for the app's copy of the payment plugin helper, which checks that the payment
 * service's plugin is installed (and offers to install it). Here the plugin counts as installed,
 * so the payment screens open; MobileSecurePayer stands in for the plugin itself.
 */
public class MobileSecurePayHelper {

    public MobileSecurePayHelper(Context context) {
    }

    /** True when the payment plugin is there. */
    public boolean detectMobile_sp() {
        return true;
    }
}
