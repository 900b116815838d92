/*
 * Copies a raw resource into memory in 4 KB chunks and decodes it as UTF-8, using the context
 * given to the constructor.
 */
package net.ot24.et.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a raw resource of the app as UTF-8 text.
 */
public class RawTextReader {

    private final Context context;

    public RawTextReader(Context context) {
        this.context = context;
    }

    /** The text of the raw resource; what could be read of it when reading fails. */
    public String readRaw(int rawId) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // openRawResource throws Resources.NotFoundException for an unknown id; this call is
        // outside the try, so that error reaches the caller.
        InputStream in = context.getResources().openRawResource(rawId);
        try {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            ErrorLogger.log(e);
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                ErrorLogger.log(e);
            }
        }
        // Decoding once at the end keeps a multibyte character that was split across two buffers
        // whole.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
