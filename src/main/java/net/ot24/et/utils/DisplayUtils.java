/*
 * Turns density-independent sizes into pixels using the screen density.
 */
package net.ot24.et.utils;

import android.content.Context;

/**
 * Converts sizes between density-independent pixels and screen pixels.
 */
public final class DisplayUtils {

    private DisplayUtils() {
    }

    public static int dipToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 3 dip at density 1.5 is 4.5, which becomes 5 px.
        return (int) (dip * density + 0.5f);
    }
}
