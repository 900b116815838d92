/*
 * Tracks one skin zip download for the skin grid. Progress updates the skin's percentage and
 * redraws the grid. Success unpacks the zip into the skin's folder, marks it 100, drops the task
 * from the activity's map and applies the skin, which also closes the screen. Failure, or an unzip
 * error routed to it, removes the folder, marks the skin -1, shows a retry toast and drops the
 * task.
 */
package net.ot24.et.sqtlib.ui.setting.skin;

import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;

import net.ot24.et.http.download.DownloadCallback;
import net.ot24.et.io.ZipUtils;
import net.ot24.et.logic.entity.skin.Skin;
import net.ot24.et.utils.AppLogger;

class SkinDownloadCallback extends DownloadCallback<File> {

	final SkinItemClickListener itemClickListener;

	final Skin skin;
	final File skinDir;

	SkinDownloadCallback(SkinItemClickListener itemClickListener, Skin skin, File skinDir) {
		this.itemClickListener = itemClickListener;
		this.skin = skin;
		this.skinDir = skinDir;
	}

	@Override
	public void onLoading(long count, long current) {
		// Percent of bytes received, e.g. 512 of 2048 gives 0.25 times 100, so 25; dividing as
		// double keeps the fraction before scaling.
		skin.setDownloadState((int) (current / (double) count * 100));
		Log.i("ckf2", "count:" + count + "         current:" + current
				+ "         " + skin.getDownloadState());
		// The grid is redrawn here only from Honeycomb up; on older versions the click listener
		// shows a fixed 30 instead.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			itemClickListener.activity.adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onSuccess(File file) {
		try {
			// A failed unzip is a failed download: the partial folder goes, so that a later tap
			// does not take it for an unpacked skin, and nothing is applied.
			ZipUtils.unZip(file.getAbsolutePath(), skinDir.getAbsolutePath());
			Log.i("ckf2", "zipok:" + skinDir.exists());
			Log.i("ckf2", "zipok:" + Arrays.toString(skinDir.list()));
		} catch (IOException e) {
			deleteFiles(skinDir);
			onFailure(e, 0, e.getMessage());
			return;
		}

		Log.i("ckf2", "ok:" + file.getAbsolutePath());

		skin.setDownloadState(100);

		itemClickListener.activity.downloadTasks.remove(skin.getFileName());

		itemClickListener.activity.applySkin(skinDir);
	}

	@Override
	public void onFailure(Throwable t, int errorNo, String strMsg) {
		t.printStackTrace();
		Log.i("ckf2", "errorNo:" + errorNo + "    strMsg:" + strMsg);
		// File.delete removes only an empty folder, which is why the unzip error path empties it
		// with deleteFiles before calling here.
		if (skinDir.exists()) {
			skinDir.delete();
		}
		skin.setDownloadState(-1);
		itemClickListener.activity.adapter.notifyDataSetChanged();

		AppLogger.showToast(itemClickListener.activity.G, "下载异常，请重试");

		// The key must match the one SkinItemClickListener used when storing the task, otherwise
		// later taps keep seeing a download in progress.
		itemClickListener.activity.downloadTasks.remove(skin.getFileName());
	}

	/** Deletes the files and folders under dir, leaving dir itself. */
	private static void deleteFiles(File dir) {
		File[] files = dir.listFiles();
		// listFiles returns null for a plain file or an unreadable folder, which ends the
		// recursion at that level.
		for (int i = 0; files != null && i < files.length; i++) {
			deleteFiles(files[i]);
			files[i].delete();
		}
	}
}
