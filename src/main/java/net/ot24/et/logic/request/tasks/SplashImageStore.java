/*
 * Gives the fixed location of the splash image inside the app's private files folder; it does not
 * check whether the file exists.
 */
package net.ot24.et.logic.request.tasks;

import android.content.Context;

import java.io.File;

/** Where the splash image that replaces the built-in one is kept. */
public final class SplashImageStore {

    private SplashImageStore() {
    }

    public static String getPath(Context context) {
        // The path is the same on every call, so whatever writes the image and whatever reads it
        // meet at one file.
        return new File(context.getFilesDir(), "splash.png").getAbsolutePath();
    }
}
