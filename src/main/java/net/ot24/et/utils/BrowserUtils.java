/*
 * Starts a view intent for the address in whatever app handles it.
 */
package net.ot24.et.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens web addresses in the phone's browser.
 */
public final class BrowserUtils {

    private BrowserUtils() {
    }

    public static void openUrl(Activity activity, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Throws ActivityNotFoundException when no app can open the address; nothing here catches
        // it.
        activity.startActivity(intent);
    }
}
