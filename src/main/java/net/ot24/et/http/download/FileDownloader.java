/*
 * Starts each download on a thread of its own and hands back the task, through which the caller
 * can stop or cancel it.
 */
package net.ot24.et.http.download;

import java.io.File;

/**
 * Downloads files over HTTP, each on its own thread.
 */
public class FileDownloader {

    /**
     * Starts downloading the address into the target file. With resume, a partly downloaded
     * target is continued where it ends (when the server allows), otherwise it is written anew.
     */
    public DownloadTask download(String url, String target, boolean resume,
            DownloadCallback<File> callback) {
        DownloadTask task = new DownloadTask(url, new File(target), resume, callback);
        // A new thread for every download, with no pool, so many downloads at once run side by
        // side.
        new Thread(task, "download").start();
        return task;
    }
}
