/*
 * Decides whether a web page link is a phone link and, if so, starts the call.
 */
package net.ot24.et.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Handles the links of the app's web pages that are not web pages: a "tel:" link calls the
 * number, as the app's other link handlers do.
 */
public final class UrlHandler {

    private UrlHandler() {
    }

    /** Returns true when the link was handled here, false when the caller should handle it. */
    public static boolean handle(Context context, String url) {
        if (url != null && url.startsWith("tel:")) {
            // ACTION_CALL dials at once, with no confirm screen, and needs the call-phone
            // permission; without that permission startActivity throws.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(url));
            context.startActivity(intent);
            return true;
        }
        return false;
    }
}
