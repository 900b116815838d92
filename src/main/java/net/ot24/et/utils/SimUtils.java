/*
 * Reads the line-1 number through the telephony service and never returns null.
 */
package net.ot24.et.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Reads the phone number stored on the SIM.
 */
public final class SimUtils {

    private SimUtils() {
    }

    /** The SIM's phone number, or "" when the SIM has none or the device does not give it. */
    public static String getSimNumber() {
        try {
            TelephonyManager tm = (TelephonyManager) AppUtils.getContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Many SIMs do not store their number, so null is common. Null, and any exception such
            // as a missing permission, give "".
            String number = tm.getLine1Number();
            return number == null ? "" : number;
        } catch (Exception e) {
            return "";
        }
    }
}
