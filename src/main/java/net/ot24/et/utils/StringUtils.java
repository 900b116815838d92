/*
 * Provides static helpers for null-safe checks, an alphanumeric format test, and integer parsing
 * with a fallback.
 */
package net.ot24.et.utils;

/**
 * Null-safe string checks.
 */
public final class StringUtils {

    private StringUtils() {
    }

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(String text) {
        return !isEmpty(text);
    }

    public static boolean isEqual(String a, String b) {
        // Two nulls count as equal, while one null and one non-null do not.
        return a == null ? b == null : a.equals(b);
    }

    /** Letters and digits only: the form of account names and passwords. */
    public static boolean isValidFormat(String text) {
        return text != null && text.matches("[0-9A-Za-z]+");
    }

    public static int toInt(String text, int defaultValue) {
        try {
            // A null text throws at trim and bad digits throw NumberFormatException; both are
            // caught and return the default. Example: " 42 " gives 42, and "4x" gives the default.
            return Integer.parseInt(text.trim());
        } catch (RuntimeException e) {
            return defaultValue;
        }
    }
}
