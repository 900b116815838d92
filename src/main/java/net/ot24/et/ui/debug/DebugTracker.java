/*
 * A single shared instance that writes a line to AppLogger for each page name it is given.
 */
package net.ot24.et.ui.debug;

import net.ot24.et.utils.AppLogger;

/**
 * Writes the pages the user opens to the log, for debugging.
 */
public class DebugTracker {

    private static final DebugTracker INSTANCE = new DebugTracker();

    private DebugTracker() {
    }

    public static DebugTracker getInstance() {
        return INSTANCE;
    }

    public void trackPage(String page) {
        // Each line is "page: " followed by the name, with no filtering or deduplication.
        AppLogger.log("page: " + page);
    }
}
