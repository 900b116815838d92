/*
 * Returns the device's API level from Build.VERSION.SDK_INT.
 */
package net.ot24.et.utils;

import android.os.Build;

/**
 * The Android API level of the device.
 */
public final class SdkUtils {

    private SdkUtils() {
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
