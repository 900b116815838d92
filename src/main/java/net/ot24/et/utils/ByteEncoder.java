/*
 * Wraps the Android Base64 encoder with fixed flags.
 */
package net.ot24.et.utils;

import android.util.Base64;

/**
 * Writes bytes as Base64 text (the URL-safe alphabet, one line), the form in which the app's
 * tokens are put into web addresses.
 */
public final class ByteEncoder {

    private ByteEncoder() {
    }

    /** The Base64 text of the data, as ASCII bytes. */
    public static byte[] encode(byte[] data) {
        // URL_SAFE uses '-' and '_' in place of '+' and '/', and NO_WRAP leaves out line breaks;
        // '=' padding is still added.
        return Base64.encode(data, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
