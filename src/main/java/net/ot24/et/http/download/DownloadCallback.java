/*
 * Hears one download through three methods: progress while bytes arrive, the finished result, or a
 * failure.
 */
package net.ot24.et.http.download;

/**
 * Hears how a download goes. Every call comes on the main thread.
 *
 * @param <T> what a finished download gives
 */
public abstract class DownloadCallback<T> {

    /** Progress: count is the whole size in bytes (-1 when unknown), current the bytes so far. */
    public abstract void onLoading(long count, long current);

    /**
     * For a file download the result is the target file.
     */
    public abstract void onSuccess(T result);

    /** errorNo is the HTTP status of a refused download, 0 when no answer came. */
    public abstract void onFailure(Throwable t, int errorNo, String strMsg);
}
