/*
 * Collects device facts the app reports, such as OS release, model, screen size, language and an
 * install id. The context-based ones are read through the application instance that getContext
 * returns.
 */
package net.ot24.et.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import java.util.Locale;

import net.ot24.et.EtApplication;

/**
 * The application context and what the app says about the device in its requests.
 */
public final class AppUtils {

    private AppUtils() {
    }

    public static Context getContext() {
        return EtApplication.getInstance();
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneModel() {
        return Build.MODEL;
    }

    /** Width x height in pixels. */
    public static String getScreenSize() {
        DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
        // Example: a 1080 by 1920 display gives "1080x1920"; the numbers follow the current
        // orientation.
        return dm.widthPixels + "x" + dm.heightPixels;
    }

    /** The screen width in pixels; 0 when it is not known. */
    public static int getScreenWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    public static String getMacAddress() {
        return "";
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    /** A stable id of this install on this device. */
    public static String getHash() {
        // The result is the hex String hashCode of ANDROID_ID, not the id itself, so it has at
        // most eight hex digits. Different ids can map to the same value, and a null id gives "".
        String id = Settings.Secure.getString(getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        return id == null ? "" : Integer.toHexString(id.hashCode());
    }

    /** The push token of this device; none is registered here. */
    public static String getToken(Context context) {
        return "";
    }
}
