/*
 * Each call only logs a line; nothing is timed or sent to Umeng as the real SDK does.
 */
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the analytics SDK: the app's events are written to the log instead of being sent
 * to the analytics service, which is not to be had here.
 */
public final class MobclickAgent {

    private MobclickAgent() {
    }

    private static void log(Context context, String what) {
        Log.i("analytics", context.getClass().getSimpleName() + " " + what);
    }

    public static void onEventBegin(Context context, String id) {
        log(context, "begin " + id);
    }

    public static void onEventEnd(Context context, String id) {
        log(context, "end " + id);
    }

    public static void onEvent(Context context, String id) {
        log(context, "event " + id);
    }

    public static void onPause(Context context) {
        log(context, "pause");
    }

    public static void onResume(Context context) {
        log(context, "resume");
    }

    /** Would report crashes of the app; they go to the log here. */
    public static void onError(Context context) {
        log(context, "error reporting on");
    }
}
