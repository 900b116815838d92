/*
 * Names the active network type in lower case from the connectivity service, with fixed fallbacks
 * for no connection and for errors.
 */
package net.ot24.et.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Locale;

/**
 * Tells which kind of network the device is on.
 */
public final class NetUtils {

    private NetUtils() {
    }

    /**
     * "wifi", "mobile" (or the name of another network type) for the connected network, "none"
     * when there is none, "" when the device does not tell.
     */
    public static String getNetType() {
        try {
            ConnectivityManager cm = (ConnectivityManager) AppUtils.getContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm.getActiveNetworkInfo();
            // A network that exists but is still connecting counts as "none", the same as no
            // network at all.
            if (info == null || !info.isConnected()) {
                return "none";
            }
            // Example: type name "WIFI" becomes "wifi"; Locale.US keeps the lowering independent
            // of the device language.
            return info.getTypeName().toLowerCase(Locale.US);
        } catch (Exception e) {
            return "";
        }
    }
}
