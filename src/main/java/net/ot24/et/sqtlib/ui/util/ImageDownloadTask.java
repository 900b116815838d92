/*
 * Downloads one image off the main thread, saves it as a PNG under ImageDownloader.imageDir, and
 * reports back through an ImageDownloadCallback. onPreExecute shows a cancelable spinner,
 * doInBackground fetches and writes the file and records its name, and onPostExecute closes the
 * spinner and calls the callback. The outcome travels in the static ImageDownloader.imageCached
 * flag, because the result is always null. ImageDownloader.appContext must be set before the task
 * runs.
 */
package net.ot24.et.sqtlib.ui.util;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.ErrorLogger;

public class ImageDownloadTask extends AsyncTask<Void, Void, String> {
	private ProgressDialog progressDialog;
	String imageUrl;
	String fileName;
	ImageDownloadCallback callback;

	public ImageDownloadTask(String imageUrl, String fileName,
			ImageDownloadCallback callback) {
		this.imageUrl = imageUrl;
		this.fileName = fileName;
		this.callback = callback;

	}

	@Override
	protected String doInBackground(Void... params) {

		Log.i("ImageDown------", "开始下载");
		Drawable drawable = null;

		// A name that resolves outside imageDir, such as "../x", fails here before any network
		// request is made.
		if (!isInImageDir(new File(ImageDownloader.imageDir + "/" + fileName))) {
			ImageDownloader.imageCached = false;
			return null;
		}

		if (null != (drawable = ImageDownloader.fetchDrawable(imageUrl))) {
			String filePath = ImageDownloader.imageDir;
			File dir = new File(filePath);
			Log.i("ImageDown------", "下载成功 保存图片");
			// Creates the folder first, because opening a stream in a missing folder throws, and
			// that would count as a failure.
			if (!dir.exists()) {
				dir.mkdirs();
			}
			File imageFile = new File(ImageDownloader.imageDir + "/" + fileName);
			FileOutputStream outStream = null;
			try {
				outStream = new FileOutputStream(imageFile);
				// PNG is lossless, so the quality argument 90 has no effect.
				if (outStream != null) {
					((BitmapDrawable) drawable).getBitmap().compress(
							Bitmap.CompressFormat.PNG, 90, outStream);
					outStream.flush();
					outStream.close();
				}
			} catch (IOException e) {

				Log.i("ImageDown------", "保存失败");
				// onPostExecute reports the error on the main thread.
				ImageDownloader.imageCached = false;
				return null;
			} finally {
				try {
					if (outStream != null) {
						outStream.close();
					}
				} catch (IOException e) {
					ErrorLogger.log(e);
				}
			}

			// The name is recorded only after the file has been written.
			AppConfig.saveImageName(fileName);
			ImageDownloader.imageCached = true;
		} else {

			ImageDownloader.imageCached = false;
		}
		return null;
	}

	/**
	 * Compares canonical paths, which resolve "..", and requires the base plus a separator. So the
	 * base itself fails, and so does a sibling folder that shares the prefix, such as
	 * DownUserImage2. An IOException also counts as outside.
	 */
	private static boolean isInImageDir(File file) {
		try {
			String base = new File(ImageDownloader.imageDir).getCanonicalPath();
			return file.getCanonicalPath().startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	@Override
	protected void onPreExecute() {
		showProgress();
		super.onPreExecute();
	}

	@Override
	protected void onPostExecute(String result) {
		super.onPostExecute(result);
		dismissProgress();
		if (ImageDownloader.imageCached)
			callback.onSuccess("");
		else
			callback
					.onError(ImageDownloader.appContext
							.getString(R.string.image_down_error));
	}

	private void showProgress() {
		progressDialog = new ProgressDialog(ImageDownloader.appContext);
		progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		progressDialog.setMessage(ImageDownloader.appContext
				.getString(R.string.image_upage));
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.setOnCancelListener(new DownloadCancelListener(this));
		progressDialog.show();
	}

	public void dismissProgress() {
		if (progressDialog != null) {
			try {
				progressDialog.dismiss();
			} catch (Exception e) {
				ErrorLogger.log(e);
			} finally {
				progressDialog = null;
			}
		}
	}
}
