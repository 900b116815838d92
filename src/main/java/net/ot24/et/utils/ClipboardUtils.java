/*
 * Copies plain text to the system clipboard under a fixed label.
 */
package net.ot24.et.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

/**
 * Puts text on the clipboard.
 */
public final class ClipboardUtils {

    private ClipboardUtils() {
    }

    public static void copy(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Replaces whatever was on the clipboard; the label "text" only describes the clip and is
        // not part of the data.
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
