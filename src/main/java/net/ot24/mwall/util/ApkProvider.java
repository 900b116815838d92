/*
 * Serves downloaded apks to other apps by name. getUri turns a file into a content uri, and
 * openFile maps the last path segment back to the file of that name in DownloadList's apk folder.
 * Only reading is supported: query, insert, delete and update do nothing.
 */
package net.ot24.mwall.util;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileNotFoundException;

import net.ot24.mwall.entity.DownloadList;

/**
 * Lets the package installer read a downloaded apk: content://&lt;package&gt;.mwall.apk/&lt;name&gt;.apk
 * is the file of that name in the wall's download folder, read-only.
 */
public class ApkProvider extends ContentProvider {

	/**
	 * @param context
	 * @param apk
	 *            a file of the download folder
	 * @return its content uri
	 */
	public static Uri getUri(Context context, File apk) {
		// Only the file name goes into the uri, so the apk must lie directly in the download
		// folder for getFile to find it again.
		return new Uri.Builder().scheme("content").authority(getAuthority(context))
				.appendPath(apk.getName()).build();
	}

	private static String getAuthority(Context context) {
		return context.getPackageName() + ".mwall.apk";
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
		final File file = getFile(uri);
		if (null == file || !file.exists()) {
			throw new FileNotFoundException(String.valueOf(uri));
		}
		// The file is opened read-only whatever mode the caller asks for.
		return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
	}

	@Override
	public String getType(Uri uri) {
		return LocalAppUtils.APK_TYPE;
	}

	/** the apk that the uri names, null for any other name. */
	private File getFile(Uri uri) {
		final String name = uri.getLastPathSegment();
		// A name without the .apk ending, or with a slash in it, gives null, which keeps every
		// lookup inside the download folder; "a.apk" is found, "a.txt" is refused.
		if (null == name || !name.endsWith(".apk") || name.contains("/")) {
			return null;
		}
		return new File(DownloadList.getApkFolder(getContext()), name);
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
		return 0;
	}
}
