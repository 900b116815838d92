/*
 * Decodes Base64 text back into a string.
 */
package net.ot24.et.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Reads text that is stored as Base64 of its UTF-8 bytes.
 */
public final class TextDecoder {

    private TextDecoder() {
    }

    public static String decode(String encoded) {
        // Base64.DEFAULT reads the standard alphabet; malformed input throws
        // IllegalArgumentException.
        return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
