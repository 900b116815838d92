/*
 * Writes caught exceptions as warnings, with their stack traces, under a fixed tag.
 */
package net.ot24.et.utils;

import android.util.Log;

/**
 * Logs the errors that the app catches and goes on from.
 */
public final class ErrorLogger {

    private ErrorLogger() {
    }

    public static void log(Throwable error) {
        Log.w("sqt", "caught", error);
    }
}
