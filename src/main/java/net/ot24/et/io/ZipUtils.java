/*
 * Extracts a zip archive into a folder, one entry at a time. unZip makes the folder, then streams
 * each entry through one shared buffer by way of copy. Any entry whose resolved path falls outside
 * the folder is rejected.
 */
package net.ot24.et.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip files.
 */
public final class ZipUtils {

    private ZipUtils() {
    }

    /**
     * Unpacks every entry of the zip file into the folder, which is made when missing. An entry
     * whose path would leave the folder stops the unpacking with an IOException.
     */
    public static void unZip(String zipPath, String destDir) throws IOException {
        File dest = new File(destDir);
        // An existing file at that path also fails here, since isDirectory is false and mkdirs
        // returns false.
        if (!dest.isDirectory() && !dest.mkdirs()) {
            throw new IOException("cannot make " + destDir);
        }
        // The trailing separator makes the prefix test exact. With the folder /data/out, an entry
        // resolving to /data/out2/x starts with /data/out but not with /data/out/, so it is
        // rejected.
        String destPath = dest.getCanonicalPath() + File.separator;
        ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath));
        try {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File file = new File(dest, entry.getName());
                // Entries such as a/../../x resolve outside the folder. Files already written
                // before the throw stay on disk.
                if (!file.getCanonicalPath().startsWith(destPath)) {
                    throw new IOException("entry outside the folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                File parent = file.getParentFile();
                if (parent != null) {
                    parent.mkdirs();
                }
                OutputStream out = new FileOutputStream(file);
                try {
                    copy(zip, out, buffer);
                } finally {
                    out.close();
                }
            }
        } finally {
            zip.close();
        }
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }
}
