/*
 * When the download dialog is cancelled, cancels the task with interruption and sends the cancel
 * message to its callback; a cancelled AsyncTask skips onPostExecute, so this is the only report.
 */
package net.ot24.et.sqtlib.ui.util;

import android.content.DialogInterface;

import net.ot24.et.sqtlib.R;

class DownloadCancelListener implements DialogInterface.OnCancelListener {
	final ImageDownloadTask task;

	DownloadCancelListener(ImageDownloadTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel(true);
		task.callback.onError(ImageDownloader.appContext
				.getString(R.string.image_cancel_down));
	}

}
