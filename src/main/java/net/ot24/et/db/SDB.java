/*
 * Keeps objects in memory under string keys so that screens can share them while the process
 * lives; nothing is written to disk.
 */
package net.ot24.et.db;

import java.util.HashMap;
import java.util.Map;

/**
 * An in-memory cache of objects that several screens share while the app runs.
 */
public final class SDB {

    private static final Map<String, Object> values = new HashMap<String, Object>();

    private SDB() {
    }

    /**
     * Both methods lock on the class, so any thread may use them; a missing key gives null.
     */
    public static synchronized Object get(String key) {
        return values.get(key);
    }

    public static synchronized void put(String key, Object value) {
        values.put(key, value);
    }
}
