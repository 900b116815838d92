/*
 * Turns a request body into text and back: encode deflates the bytes, then maps every 3 bytes to 4
 * letters of the given alphabet; decode maps the letters back to bytes and inflates them. Both
 * directions must use the same alphabet.
 */
package net.ot24.et.codec;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Body encodings of the requests. zipLib deflates the body (zlib format) and writes the bytes as
 * Base64 text in the 64-letter alphabet that the request gives; '=' pads the last group.
 */
public enum ZipType {
    zipLib;

    /**
     * The deflate loop drains the compressor 4096 bytes at a time until all input is consumed and
     * the zlib stream is finished.
     */
    public String encode(byte[] data, String alphabet) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            out.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        byte[] z = out.toByteArray();
        // Room for exactly the output: 5 compressed bytes give (5 + 2) / 3 * 4 = 8 letters.
        StringBuilder text = new StringBuilder((z.length + 2) / 3 * 4);
        for (int i = 0; i < z.length; i += 3) {
            int n = (z[i] & 0xff) << 16;
            if (i + 1 < z.length) {
                n |= (z[i + 1] & 0xff) << 8;
            }
            if (i + 2 < z.length) {
                n |= z[i + 2] & 0xff;
            }
            // Each 24-bit group n gives four 6-bit indexes, from the top down; a short last group
            // fills missing bytes with zero bits.
            text.append(alphabet.charAt(n >> 18 & 63)).append(alphabet.charAt(n >> 12 & 63));
            // With one byte left, only the first two letters carry data and two '=' follow; with
            // two bytes left, one '=' follows.
            text.append(i + 1 < z.length ? alphabet.charAt(n >> 6 & 63) : '=');
            text.append(i + 2 < z.length ? alphabet.charAt(n & 63) : '=');
        }
        return text.toString();
    }

    /**
     * Inverse of encode; the text must come from the same alphabet.
     */
    public byte[] decode(String text, String alphabet) throws DataFormatException {
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        int n = 0;
        int bits = 0;
        for (int i = 0; i < text.length(); i++) {
            int v = alphabet.indexOf(text.charAt(i));
            // Letters outside the alphabet, such as '=' padding or line breaks, are skipped.
            if (v < 0) {
                continue;
            }
            // Only the low bits matter; the high bits that shift out of the int are never read,
            // because bits stays below 14.
            n = n << 6 | v;
            bits += 6;
            // Each time 8 bits have gathered, a byte is written. For a padded pair such as "xy==",
            // 12 bits give one byte and the 4 spare bits are dropped.
            if (bits >= 8) {
                bits -= 8;
                z.write(n >> bits & 0xff);
            }
        }
        Inflater inflater = new Inflater();
        inflater.setInput(z.toByteArray());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!inflater.finished()) {
            int count = inflater.inflate(buf);
            // No output while the inflater wants more input or a dictionary means the stream ended
            // early, so it fails rather than looping for ever.
            if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                throw new DataFormatException("truncated body");
            }
            out.write(buf, 0, count);
        }
        inflater.end();
        return out.toByteArray();
    }
}
