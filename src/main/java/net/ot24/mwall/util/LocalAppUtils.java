/*
 * Wraps the PackageManager for the wall: listing user apps, looking up one package (null when
 * absent), launching an app and building the install intent. getInstallIntent hands the apk over
 * through ApkProvider on newer Android, which finds it by name in its download folder, so the apk
 * has to sit there.
 */
package net.ot24.mwall.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.ot24.mwall.entity.LocalAppInfo;

/**
 * The apps on the phone: the installed ones, one package's state, opening an app and installing a
 * downloaded apk.
 */
public final class LocalAppUtils {

	/** the type of an apk, as the package installer takes it. */
	public static final String APK_TYPE = "application/vnd.android.package-archive";

	private LocalAppUtils() {
	}

	/**
	 * The apps that the user installed (system apps left out, updated ones kept).
	 * 
	 * @param context
	 * @return the apps
	 */
	public static List<LocalAppInfo> getLocalApps(Context context) {
		final PackageManager pm = context.getPackageManager();
		final List<LocalAppInfo> apps = new ArrayList<LocalAppInfo>();
		for (PackageInfo pi : pm.getInstalledPackages(0)) {
			final ApplicationInfo ai = pi.applicationInfo;
			// Skips apps with the system flag unless they were updated; a package without
			// ApplicationInfo is kept and labelled with its package name.
			if (null != ai && (ai.flags & ApplicationInfo.FLAG_SYSTEM) != 0
					&& (ai.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) == 0) {
				continue;
			}
			final String name = null == ai ? pi.packageName : String.valueOf(ai.loadLabel(pm));
			apps.add(new LocalAppInfo(pi.packageName, name, pi.versionName, pi.versionCode));
		}
		return apps;
	}

	/**
	 * @param apps
	 * @return the package names of the apps
	 */
	public static String[] getPackNames(List<LocalAppInfo> apps) {
		// The names keep the order of the list, one entry per app.
		final String[] packs = new String[apps.size()];
		for (int i = 0; i < packs.length; i++) {
			packs[i] = apps.get(i).getPackageName();
		}
		return packs;
	}

	/**
	 * @param context
	 * @param pack
	 * @return the installed package, null when it is not installed
	 */
	public static PackageInfo getInstalled(Context context, String pack) {
		try {
			// A missing package throws NameNotFoundException, which is turned into null, and
			// callers read null as not installed.
			return context.getPackageManager().getPackageInfo(pack, 0);
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}

	/**
	 * Opens the installed app.
	 * 
	 * @param context
	 * @param pack
	 * @return false when the app has no screen to open
	 */
	public static boolean open(Context context, String pack) {
		// The intent is null when the package has no launcher activity or is not installed.
		final Intent intent = context.getPackageManager().getLaunchIntentForPackage(pack);
		if (null == intent) {
			return false;
		}
		// The context may not be an Activity, and starting an activity from another kind of
		// context needs NEW_TASK.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			context.startActivity(intent);
			return true;
		} catch (ActivityNotFoundException e) {
			return false;
		}
	}

	/**
	 * The package installer's intent for a downloaded apk. From Android 7 on the apk is handed
	 * over as a content uri of {@link ApkProvider}, before as a file uri.
	 * 
	 * @param context
	 * @param apk
	 * @return the intent
	 */
	public static Intent getInstallIntent(Context context, File apk) {
		// From Android 7 on, a file uri handed to another app throws FileUriExposedException, so a
		// content uri is used there instead.
		final Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? ApkProvider.getUri(context, apk) : Uri.fromFile(apk);
		final Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(uri, APK_TYPE);
		// The read grant lets the installer open the content uri through ApkProvider.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
		return intent;
	}
}
