/*
 * Reads the SIM subscriber id through the telephony service and never returns null.
 */
package net.ot24.et.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Reads the subscriber id (IMSI) of the SIM that the app sends with its requests.
 */
public final class ImsiUtils {

    private ImsiUtils() {
    }

    /** The subscriber id, or "" when there is no SIM or the device does not give it. */
    public static String getImsi() {
        try {
            TelephonyManager tm = (TelephonyManager) AppUtils.getContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // With no SIM or no phone-state permission this yields null or throws. Both cases end
            // as "", so callers cannot tell them apart.
            String imsi = tm.getSubscriberId();
            return imsi == null ? "" : imsi;
        } catch (Exception e) {
            return "";
        }
    }
}
