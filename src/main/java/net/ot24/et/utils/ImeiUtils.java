/*
 * Reads the device id through the telephony service and never returns null.
 */
package net.ot24.et.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Reads the device id (IMEI) that the app sends with its requests.
 */
public final class ImeiUtils {

    private ImeiUtils() {
    }

    /** The device id, or "" when the device does not give it. */
    public static String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) AppUtils.getContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // getDeviceId can throw SecurityException without the phone-state permission; the
            // catch below turns that, and any other failure, into "".
            String imei = tm.getDeviceId();
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }
}
