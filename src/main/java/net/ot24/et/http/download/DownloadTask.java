/*
 * Downloads one file on the thread that calls run. An existing part is continued through an HTTP
 * Range request when the server answers 206, otherwise the file is written from the start.
 * Progress is posted at most every 100 ms, then the final size and success, or a failure. stop and
 * cancel set a flag that the read loop and every post test, so after either of them the callback
 * hears nothing more.
 */
package net.ot24.et.http.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One running download of a file. Progress and the result are posted to the main thread; a
 * stopped task posts nothing more.
 */
public class DownloadTask implements Runnable {

    private static final long PROGRESS_INTERVAL_MS = 100;

    private final String url;
    private final File target;
    private final boolean resume;
    private final DownloadCallback<File> callback;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Volatile, because stop and cancel run on other threads than the download.
     */
    private volatile boolean stopped;
    /**
     * Set once the connection opens, so cancel can close it from another thread.
     */
    private volatile HttpURLConnection connection;

    DownloadTask(String url, File target, boolean resume, DownloadCallback<File> callback) {
        this.url = url;
        this.target = target;
        this.resume = resume;
        this.callback = callback;
    }

    /** Stops the download after the part being read; the partial file stays. */
    public void stop() {
        stopped = true;
    }

    /**
     * Stops the download; when mayInterruptIfRunning, the connection is also closed so that a
     * read waiting on the network ends at once.
     */
    public void cancel(boolean mayInterruptIfRunning) {
        stopped = true;
        // Copied to a local first, so the test and the disconnect act on the same connection.
        HttpURLConnection conn = connection;
        if (mayInterruptIfRunning && conn != null) {
            conn.disconnect();
        }
    }

    @Override
    public void run() {
        int status = 0;
        try {
            // With resume the bytes already on disk count as done; a missing file, or resume off,
            // starts at 0.
            long done = resume && target.exists() ? target.length() : 0;
            HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
            connection = conn;
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            if (done > 0) {
                // For 1000 bytes on disk this asks for "bytes=1000-", the rest of the file.
                conn.setRequestProperty("Range", "bytes=" + done + "-");
            }
            status = conn.getResponseCode();
            // Any status of 300 or above is a failure that reports the status and its message;
            // redirects are not taken here as success.
            if (status >= 300) {
                postFailure(new IOException("HTTP " + status), status, conn.getResponseMessage());
                conn.disconnect();
                return;
            }
            // Only 206 means the server honoured the range; a 200 sends the whole file, so the
            // part on disk is overwritten from the start.
            boolean append = status == HttpURLConnection.HTTP_PARTIAL;
            if (!append) {
                done = 0;
            }
            long length = conn.getContentLength();
            // The whole size is the bytes already on disk plus this reply's length: 1000 done and
            // 4000 sent give 5000; with no length it is -1.
            long count = length < 0 ? -1 : done + length;

            File parent = target.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            InputStream in = conn.getInputStream();
            // Appends after a 206 reply and truncates the file otherwise.
            OutputStream out = new FileOutputStream(target, append);
            try {
                byte[] buffer = new byte[8192];
                long lastPost = 0;
                int n;
                // The flag is checked before every read, so stop ends the loop after the block
                // being read.
                while (!stopped && (n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    long now = System.currentTimeMillis();
                    // Throttles progress posts to one per 100 ms so that the main thread is not
                    // flooded; lastPost starting at 0 makes the first block post at once.
                    if (now - lastPost >= PROGRESS_INTERVAL_MS) {
                        lastPost = now;
                        postLoading(count, done);
                    }
                }
            } finally {
                out.close();
                in.close();
                // The streams and the connection are closed whether the loop ends, stops or
                // throws.
                conn.disconnect();
            }
            if (stopped) {
                return;
            }
            // One last progress post carries the final byte count, which the throttle may have
            // skipped.
            postLoading(count, done);
            postSuccess();
        } catch (IOException e) {
            // A connection closed by cancel also lands here, but the failure post then sees
            // stopped and stays silent. status is still 0 when no answer came.
            postFailure(e, status, e.getMessage());
        }
    }

    private void postLoading(final long count, final long current) {
        mainHandler.post(() -> {
            // Tested again on the main thread, because stop may come between the post and its run.
            if (!stopped) {
                callback.onLoading(count, current);
            }
        });
    }

    private void postSuccess() {
        mainHandler.post(() -> {
            if (!stopped) {
                callback.onSuccess(target);
            }
        });
    }

    private void postFailure(final Throwable t, final int errorNo, final String msg) {
        mainHandler.post(() -> {
            if (!stopped) {
                callback.onFailure(t, errorNo, msg);
            }
        });
    }
}
