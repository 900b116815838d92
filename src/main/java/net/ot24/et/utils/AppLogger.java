/*
 * Writes debug lines under one tag and shows short or long toasts, all through static methods.
 */
package net.ot24.et.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.Arrays;

/**
 * The app's log, and the short messages it shows to the user.
 */
public final class AppLogger {

    private static final String TAG = "sqt";

    private AppLogger() {
    }

    public static void log(String text) {
        // String.valueOf turns a null text into the word null, so Log.d never receives a null
        // message.
        Log.d(TAG, String.valueOf(text));
    }

    /**
     * Throwables are logged with their stack trace and arrays with nested content through
     * deepToString. Anything else, null included, goes through String.valueOf.
     */
    public static void dump(Object value) {
        if (value instanceof Throwable) {
            Log.d(TAG, "", (Throwable) value);
        } else if (value instanceof Object[]) {
            Log.d(TAG, Arrays.deepToString((Object[]) value));
        } else {
            Log.d(TAG, String.valueOf(value));
        }
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_LONG).show();
    }
}
