/*
 * Combines a wall app from the server with what the phone knows: DownloadList's entry for its
 * package and the package manager's record. merge copies download progress into the app.
 * getActionText picks the button label from the download state, then from the installed version.
 * doAction runs whatever that label stands for, so label and action always agree. getStateText and
 * the size helpers turn the same data into display text.
 */
package net.ot24.mwall.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.Locale;

import net.ot24.et.sqtlib.R;
import net.ot24.mwall.entity.AppInfo;
import net.ot24.mwall.entity.DownloadList;

/**
 * Joins a wall app with what the phone knows of it: its download and whether it is installed, and
 * so what its button offers.
 */
public final class AppInfoHelper {

	private AppInfoHelper() {
	}

	/**
	 * Puts the local state into an app that the server sent: the state of its download, and
	 * install "1" when the phone has the package, else "0".
	 * 
	 * @param context
	 * @param ai
	 * @return the same app
	 */
	public static AppInfo merge(Context context, AppInfo ai) {
		// Entries are matched by package name; an app with no download keeps the progress fields
		// it already had.
		final AppInfo entry = DownloadList.getInstance().find(ai.getPack());
		if (null != entry) {
			ai.setState(entry.getState());
			ai.setLoaded(entry.getLoaded());
			ai.setTotal(entry.getTotal());
			ai.setDownloadTime(entry.getDownloadTime());
		}
		ai.setInstall(null != LocalAppUtils.getInstalled(context, ai.getPack()) ? "1" : "0");
		return ai;
	}

	/**
	 * What the app's button offers now: wait/pause a download, resume it, install the apk, open or
	 * update the installed app (its version code below the wall's code), or download.
	 * 
	 * @param context
	 * @param ai
	 * @return the button's text
	 */
	public static int getActionText(Context context, AppInfo ai) {
		final AppInfo entry = DownloadList.getInstance().find(ai.getPack());
		// No entry counts as no download; STATE_INSTALLED and any other state also fall through to
		// the installed-package check.
		final int state = null == entry ? AppInfo.STATE_NONE : entry.getState();
		switch (state) {
		case AppInfo.STATE_WAITING:
			return R.string.mwall_waiting;
		case AppInfo.STATE_DOWNLOADING:
			return R.string.mwall_pause;
		case AppInfo.STATE_PAUSED:
		case AppInfo.STATE_FAILED:
			return R.string.mwall_resume;
		case AppInfo.STATE_DOWNLOADED:
			return R.string.mwall_install;
		default:
			break;
		}
		final PackageInfo pi = LocalAppUtils.getInstalled(context, ai.getPack());
		if (null != pi) {
			// An installed version code of 5 against a wall code of 6 gives update; an equal or
			// higher code gives open.
			return pi.versionCode < ai.getCode() ? R.string.mwall_update : R.string.mwall_open;
		}
		return R.string.mwall_download;
	}

	/**
	 * Does what the app's button offers ({@link #getActionText}).
	 * 
	 * @param context
	 * @param ai
	 */
	public static void doAction(Context context, AppInfo ai) {
		final int action = getActionText(context, ai);
		final DownloadList downloads = DownloadList.getInstance();
		// Both the waiting and the pause labels pause the download; update, resume and download
		// all end in start.
		if (action == R.string.mwall_waiting || action == R.string.mwall_pause) {
			downloads.pause(ai);
		} else if (action == R.string.mwall_install) {
			downloads.install(context, ai);
		} else if (action == R.string.mwall_open) {
			LocalAppUtils.open(context, ai.getPack());
		} else {
			downloads.start(context, ai);
		}
	}

	/**
	 * The state of the app's download as a short text, "" when it has none.
	 * 
	 * @param context
	 * @param ai
	 * @return the text
	 */
	public static String getStateText(Context context, AppInfo ai) {
		// Reads the state carried by ai itself, not DownloadList's entry, so a server app shows
		// its download state only after merge.
		switch (ai.getState()) {
		case AppInfo.STATE_WAITING:
			return context.getString(R.string.mwall_download_waiting);
		case AppInfo.STATE_DOWNLOADING:
			return context.getString(R.string.mwall_download_downloading);
		case AppInfo.STATE_PAUSED:
			return context.getString(R.string.mwall_pause);
		case AppInfo.STATE_FAILED:
			return context.getString(R.string.mwall_download_stat_failed);
		case AppInfo.STATE_DOWNLOADED:
		case AppInfo.STATE_INSTALLED:
			return context.getString(R.string.mwall_downloaded);
		default:
			return "";
		}
	}

	/**
	 * @param size
	 *            a size as the server writes it: "2.1MB", "512KB", "1GB" or bytes
	 * @return the bytes, 0 when unreadable
	 */
	public static long parseSize(String size) {
		if (null == size) {
			return 0;
		}
		String s = size.trim().toUpperCase(Locale.US);
		long unit = 1;
		// The B is dropped first so that the unit letter comes last: "2.1MB" becomes "2.1M", unit
		// 1048576 and number 2.1, which gives 2202009 after the cast cuts off the fraction.
		if (s.endsWith("B")) {
			s = s.substring(0, s.length() - 1);
		}
		if (s.endsWith("K")) {
			unit = 1024;
		} else if (s.endsWith("M")) {
			unit = 1024 * 1024;
		} else if (s.endsWith("G")) {
			unit = 1024L * 1024 * 1024;
		}
		if (unit > 1) {
			s = s.substring(0, s.length() - 1);
		}
		try {
			// An empty or non-numeric rest, such as "" or "abc", throws here and yields 0.
			return (long) (Double.parseDouble(s.trim()) * unit);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * @param bytes
	 * @return the size as "1.2MB"
	 */
	public static String formatSize(long bytes) {
		// Locale.US keeps the dot as the decimal point; 1572864 bytes gives "1.5MB" and 512 bytes
		// gives "0.5KB".
		if (bytes >= 1024 * 1024) {
			return String.format(Locale.US, "%.1fMB", bytes / 1048576.0);
		}
		return String.format(Locale.US, "%.1fKB", bytes / 1024.0);
	}
}
