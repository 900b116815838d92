/*
 * Signals the first-run guide through one shared static flag instead of starting a screen.
 */
package net.ot24.et.ui.guide;

import android.content.Context;

/**
 * Starts the first-run guide. The guide is shown inside the main screen, so launching only marks
 * it as pending; the main screen reads {@link #pending}, shows the guide and clears it.
 */
public final class GuideLauncher {

    /** True while the guide waits to be shown. */
    public static boolean pending;

    private GuideLauncher() {
    }

    public static void launch(Context context) {
        // Nothing is shown here; repeated launches leave the flag true until the main screen
        // clears it.
        pending = true;
    }
}
