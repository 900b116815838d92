package net.ot24.et.sqtlib.ui.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.AppUtils;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class ImageDownloader {
	/**
	 * Built once, at class load, from the package name; if the lookup fails, that part is empty.
	 */
	public static String imageDir = "/data/data/"
			+ ImageDownloader.readPackageName(AppUtils.getContext())
			+ "/DownUserImage";

	static boolean imageCached;
	static Context appContext;
	


	/**
	 * 判断是否使用 头像专有图
	 */
	public static boolean isUseIconUrl(String content) {

		String scheme = "EUseIcon://";
		return (null != content && content.toLowerCase().indexOf(scheme.toLowerCase()) == 0);
	}
	public static String readPackageName(Context context){
		PackageInfo info;
		String packageName = "";
		try {
			info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			packageName = info.packageName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		return packageName;
	}

	/**
	 * 下载皮肤图片
	 * 
	 * @param content
	 *            EUseIcon://url;图片名
	 */
	public static void loadIcon(Context context, final String content,
			final ImageLoadListener listener) {

		appContext = context;
		final String imgUrl = content.substring("EUseIcon://".length(),
				content.length());
		final String[] params = imgUrl.split(";");
		String url = params[0];
		url = url.replaceAll("http//", "http://");
		final String filePath = params[1];
		Log.i("downimg", url + "=-=");

		File file = new File(imageDir + "/" + filePath);
		// A name that resolves outside imageDir fails synchronously and starts no task.
		if (!isInImageDir(file)) {
			listener.onFailed(context.getString(R.string.image_down_error));
			return;
		}
		if (file.exists()) {
			imageCached = true;

			AppConfig.saveImageName(filePath);
			Log.i("ImageDown------", "本地存在 不下载");
			listener.onReady();

		} else {

			new ImageDownloadTask(url, filePath, new CallbackAdapter(listener))
					.execute();
		}

	}

	public static Drawable fetchDrawable(String urlString) {
		Drawable drawable = null;
		try {
			// Any failure, in the request or in decoding, returns null.
			drawable = (BitmapDrawable) BitmapDrawable.createFromStream(openStream(urlString),
					"src");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return drawable;
	}

	private static boolean isInImageDir(File file) {
		try {
			String base = new File(imageDir).getCanonicalPath();
			return file.getCanonicalPath().startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	private static InputStream openStream(String urlString) throws IOException {
		DefaultHttpClient httpclient = new DefaultHttpClient();
		HttpGet get = new HttpGet(urlString);
		HttpResponse response = httpclient.execute(get);

		return response.getEntity().getContent();
	}

}
