/*
 * Parses date text with a fresh formatter on each call.
 */
package net.ot24.et.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Reads dates written in a given pattern.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /** Parses text written in a SimpleDateFormat pattern such as "yyyy-MM-dd HH:mm:ss". */
    public static Date parse(String pattern, String text) throws ParseException {
        // A new SimpleDateFormat per call avoids sharing a formatter that is not thread-safe.
        // Locale.US keeps month and day names fixed, and the device's time zone applies.
        return new SimpleDateFormat(pattern, Locale.US).parse(text);
    }
}
