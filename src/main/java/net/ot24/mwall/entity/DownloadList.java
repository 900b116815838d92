/*
 * Runs the wall's apk downloads as a process-wide singleton whose in-memory list mirrors the db
 * rows that have a download state. start puts an entry into the waiting state, and schedule starts
 * waiting entries while fewer than MAX_RUNNING tasks sit in the tasks map. Each task's callbacks
 * update the entry, save it and call changed, which refreshes the notification and the listeners.
 * Success or failure removes the task and calls schedule again, so the next waiting download
 * starts. getAllDownloadList is the only place that registers the receiver turning package
 * installs into onInstalled.
 */
package net.ot24.mwall.entity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import net.ot24.et.EtCore;
import net.ot24.et.handler.EventType;
import net.ot24.et.http.download.DownloadCallback;
import net.ot24.et.http.download.DownloadTask;
import net.ot24.et.http.download.FileDownloader;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.AppLogger;
import net.ot24.mwall.request.EventCallback;
import net.ot24.mwall.request.EventRequest;
import net.ot24.mwall.util.AppInfoHelper;
import net.ot24.mwall.util.DownloadNotifier;
import net.ot24.mwall.util.LocalAppUtils;

/**
 * The wall's downloads: the apps being downloaded, downloaded or installed through the wall. Each
 * entry is an {@link AppInfo} row of the wall's db with a download state, so the list outlives the
 * app. A finished download is reported to the wall server ("download" event) and handed to the
 * package installer; when the phone has installed it, the "install" event follows.
 */
public class DownloadList {

	/** downloads that run at once; the others wait. */
	private static final int MAX_RUNNING = 2;

	/** progress shown in the notification at most this often. */
	private static final long NOTIFY_INTERVAL_MS = 1000;

	/** Hears every change of a download; called on the main thread. */
	public interface Listener {
		void onDownloadChanged(AppInfo app);
	}

	/**
	 * Created lazily by the synchronized getInstance, so two threads cannot make two lists.
	 */
	private static DownloadList instance = null;

	public static synchronized DownloadList getInstance() {
		if (null == instance) {
			instance = new DownloadList();
		}
		return instance;
	}

	/**
	 * entries in the order they were added; every access locks on this list, and getList hands out
	 * copies.
	 */
	private final List<AppInfo> list = new ArrayList<AppInfo>();

	/**
	 * running tasks by package name. Its size is the number of busy download slots, so a task must
	 * leave this map when it ends or is stopped.
	 */
	private final Map<String, DownloadTask> tasks = new HashMap<String, DownloadTask>();

	/**
	 * the last time a notification was shown for each package, used only to throttle progress
	 * updates.
	 */
	private final Map<String, Long> notified = new HashMap<String, Long>();

	/**
	 * Copy-on-write, so a listener may remove itself during onDownloadChanged without breaking the
	 * loop.
	 */
	private final List<Listener> listeners = new CopyOnWriteArrayList<Listener>();

	private final FileDownloader downloader = new FileDownloader();

	/**
	 * the application context, set by getAllDownloadList and start; the task callbacks and the
	 * install receiver use it.
	 */
	private Context context;

	/**
	 * null until the first getAllDownloadList; the check there keeps the receiver from being
	 * registered twice.
	 */
	private BroadcastReceiver packageReceiver;

	private DownloadList() {
	}

	/**
	 * Loads the stored downloads: one that was running when the app ended is paused, one whose apk
	 * or app is gone is dropped. From then on the list hears the phone's installs.
	 * 
	 * @param context
	 * @return the downloads
	 */
	public List<AppInfo> getAllDownloadList(Context context) {
		this.context = context.getApplicationContext();
		// Only rows whose state is above STATE_NONE are downloads.
		final List<AppInfo> rows = EtCore.db.findAllByWhere(AppInfo.class, "state > 0");
		synchronized (list) {
			list.clear();
			for (AppInfo app : rows) {
				int state = app.getState();
				// No task outlives the app, so an entry stored as waiting or running becomes
				// paused; a later start resumes it from its loaded bytes.
				if (state == AppInfo.STATE_WAITING || state == AppInfo.STATE_DOWNLOADING) {
					app.setState(AppInfo.STATE_PAUSED);
					EtCore.db.save(app);
				} else if ((state == AppInfo.STATE_INSTALLED && null == LocalAppUtils.getInstalled(context, app.getPack()))
						|| (state == AppInfo.STATE_DOWNLOADED && !getApkFile(context, app).exists())) {
					// An installed app no longer on the phone, or a finished apk no longer on
					// disk, is reset and left out of the list. Its row stays in the db with the
					// server fields.
					reset(app);
					EtCore.db.save(app);
					continue;
				}
				list.add(app);
			}
		}
		registerPackageReceiver();
		return getList();
	}

	/** the downloads, oldest first. */
	public List<AppInfo> getList() {
		synchronized (list) {
			return new ArrayList<AppInfo>(list);
		}
	}

	/** the download of the package, null when there is none. */
	public AppInfo find(String pack) {
		synchronized (list) {
			for (AppInfo app : list) {
				// Package names key the list, so the first match wins; every entry needs a
				// non-null package, or this call throws.
				if (app.getPack().equals(pack)) {
					return app;
				}
			}
		}
		return null;
	}

	/** the downloads that are waiting or running. */
	public int getRunningCount() {
		int n = 0;
		// Waiting entries count here too, unlike getRunning, which counts only started tasks.
		for (AppInfo app : getList()) {
			if (app.getState() == AppInfo.STATE_WAITING || app.getState() == AppInfo.STATE_DOWNLOADING) {
				n++;
			}
		}
		return n;
	}

	public void addListener(Listener listener) {
		listeners.add(listener);
	}

	public void removeListener(Listener listener) {
		listeners.remove(listener);
	}

	/**
	 * Downloads the app: a paused or failed download goes on where it stopped, any other starts
	 * anew. It waits while {@link #MAX_RUNNING} others run.
	 * 
	 * @param context
	 * @param app
	 */
	public void start(Context context, AppInfo app) {
		this.context = context.getApplicationContext();
		final File dir = getApkDir(context);
		// Without an external files dir no download starts: start gives up with a toast instead of
		// using getApkFolder's internal fallback.
		if (null == dir) {
			AppLogger.showToast(context, R.string.mwall_nosdcard);
			return;
		}
		AppInfo entry = find(app.getPack());
		// Only a paused or failed entry resumes; a new app, or an entry in any other state, starts
		// from zero.
		final boolean resume = null != entry
				&& (entry.getState() == AppInfo.STATE_PAUSED || entry.getState() == AppInfo.STATE_FAILED);
		// Free space is checked only for a fresh start, against the size parsed by AppInfoHelper;
		// a resume skips the check.
		if (!resume && dir.getUsableSpace() < AppInfoHelper.parseSize(app.getSize())) {
			AppLogger.showToast(context, R.string.mwall_sdcard_lackofspace);
			return;
		}
		if (null == entry) {
			// The caller's object itself becomes the entry, so later state changes show on it as
			// well.
			entry = app;
			// an app opened from its details keeps the list page of its row
			final AppInfo row = EtCore.db.findById(app.getId(), AppInfo.class);
			if (null != row && 0 == entry.getPageNo()) {
				entry.setPageNo(row.getPageNo());
			}
			synchronized (list) {
				list.add(entry);
			}
		}
		if (!resume) {
			// A fresh start deletes any old apk and zeroes the counters, so run asks the
			// downloader not to resume.
			getApkFile(context, entry).delete();
			entry.setLoaded(0);
			entry.setTotal(0);
		}
		// Every start goes through waiting; schedule, not start, decides whether the download runs
		// now.
		entry.setState(AppInfo.STATE_WAITING);
		EtCore.db.save(entry);
		changed(entry);
		// Checked before schedule runs: with two tasks already running, the second message is
		// shown.
		if (getRunning() < MAX_RUNNING) {
			AppLogger.showToast(context, context.getString(R.string.mwall_download_begin, entry.getTitle()));
		} else {
			AppLogger.showToast(context, context.getString(R.string.mwall_hasbesent, entry.getTitle()));
		}
		schedule();
	}

	/**
	 * Stops a waiting or running download; the part downloaded stays for {@link #start}.
	 * 
	 * @param app
	 */
	public void pause(AppInfo app) {
		final AppInfo entry = find(app.getPack());
		if (null == entry) {
			return;
		}
		// The task leaves tasks before the state changes, so schedule below can give the freed
		// slot to a waiting entry. Pausing a waiting entry, which has no task, only changes its
		// state.
		stopTask(entry);
		entry.setState(AppInfo.STATE_PAUSED);
		EtCore.db.save(entry);
		changed(entry);
		schedule();
	}

	/**
	 * Removes the download and its apk.
	 * 
	 * @param context
	 * @param app
	 */
	public void delete(Context context, AppInfo app) {
		final AppInfo entry = find(app.getPack());
		if (null == entry) {
			return;
		}
		stopTask(entry);
		synchronized (list) {
			// The entry leaves the list, but its db row stays, reset to none, so the app's server
			// fields remain stored.
			list.remove(entry);
		}
		getApkFile(context, entry).delete();
		reset(entry);
		EtCore.db.save(entry);
		// changed shows no notification for STATE_NONE, so the notification cancelled here does
		// not come back.
		DownloadNotifier.cancel(context, entry);
		changed(entry);
		schedule();
	}

	/**
	 * Hands the downloaded apk to the phone's package installer.
	 * 
	 * @param context
	 * @param app
	 */
	public void install(Context context, AppInfo app) {
		final File apk = getApkFile(context, app);
		// A missing apk is reported with the download-failed message, and no state changes.
		if (!apk.exists()) {
			AppLogger.showToast(context, context.getString(R.string.mwall_app_download_failed, app.getTitle()));
			return;
		}
		// Only the installer starts here; the state changes later, when the package-added
		// broadcast reaches onInstalled.
		context.startActivity(LocalAppUtils.getInstallIntent(context, apk));
	}

	/**
	 * The phone has installed the package: a download of it becomes installed and is reported.
	 * 
	 * @param pack
	 */
	public void onInstalled(String pack) {
		final AppInfo entry = find(pack);
		// Only a finished download becomes installed; installs of other packages, or of entries in
		// other states, are ignored.
		if (null == entry || entry.getState() != AppInfo.STATE_DOWNLOADED) {
			return;
		}
		entry.setState(AppInfo.STATE_INSTALLED);
		entry.setInstall("1");
		EtCore.db.save(entry);
		DownloadNotifier.cancel(context, entry);
		changed(entry);
		// The server hears of each download's install only once, because the entry is no longer in
		// the downloaded state afterwards.
		new EventRequest(context, "install", pack).execute(new EventListener());
		// With no handler set, the local event is skipped.
		if (null != EtCore.handler) {
			EtCore.handler.onPackageEvent(EventType.install, pack, entry.getDownloadTime());
		}
	}

	/** where the app's apk is downloaded to. */
	public static File getApkFile(Context context, AppInfo app) {
		// The file is named by package, so each app has one apk. Example: package a.b gives
		// a.b.apk in the apk folder.
		return new File(getApkFolder(context), app.getPack() + ".apk");
	}

	/** the folder of the downloaded apks. */
	public static File getApkFolder(Context context) {
		final File dir = getApkDir(context);
		// Falls back to internal files when there is no external dir, so install and delete always
		// get a path.
		return null == dir ? context.getFilesDir() : dir;
	}

	/** the folder of the downloads on the sd card, null when there is no sd card. */
	private static File getApkDir(Context context) {
		final File dir = context.getExternalFilesDir("apk");
		if (null != dir) {
			// Creates the folder before any download writes into it.
			dir.mkdirs();
		}
		return dir;
	}

	private static void reset(AppInfo app) {
		// Clears only the download fields; the server fields stay as they were.
		app.setState(AppInfo.STATE_NONE);
		app.setLoaded(0);
		app.setTotal(0);
		app.setDownloadTime(0);
	}

	private int getRunning() {
		synchronized (tasks) {
			// Counts started tasks only; waiting entries have no task yet.
			return tasks.size();
		}
	}

	/** starts waiting downloads while slots are free. */
	private void schedule() {
		// Walks a copy of the list in order, so older waiting entries start first, and stops once
		// MAX_RUNNING tasks run. Example: with two running and one waiting, nothing starts until a
		// callback frees a slot and calls schedule again.
		for (AppInfo app : getList()) {
			if (getRunning() >= MAX_RUNNING) {
				return;
			}
			if (app.getState() == AppInfo.STATE_WAITING) {
				run(app);
			}
		}
	}

	private void stopTask(AppInfo app) {
		final DownloadTask task;
		synchronized (tasks) {
			task = tasks.remove(app.getPack());
		}
		if (null != task) {
			// cancel(true) may interrupt the running download; the partial file stays in place.
			task.cancel(true);
		}
	}

	private void run(final AppInfo app) {
		// Marked downloading and saved before the task exists, so an app restart finds the entry
		// and pauses it.
		app.setState(AppInfo.STATE_DOWNLOADING);
		EtCore.db.save(app);
		changed(app);
		final String target = getApkFile(context, app).getPath();
		// The resume flag is true only when bytes were loaded earlier; a fresh start has already
		// zeroed loaded.
		final DownloadTask task = downloader.download(app.getDownload(), target, app.getLoaded() > 0,
				new DownloadCallback<File>() {

					@Override
					public void onLoading(long count, long current) {
						// A count of zero or less means the size is unknown; it is kept as 0, so
						// getPercent gives 0.
						app.setTotal(count > 0 ? count : 0);
						app.setLoaded(current);
						changed(app);
					}

					@Override
					public void onSuccess(File result) {
						synchronized (tasks) {
							tasks.remove(app.getPack());
						}
						// The final file length replaces both counters, so the entry shows 100
						// percent even when no size was ever sent.
						app.setTotal(result.length());
						app.setLoaded(result.length());
						app.setState(AppInfo.STATE_DOWNLOADED);
						app.setDownloadTime(System.currentTimeMillis());
						EtCore.db.save(app);
						AppLogger.showToast(context, context.getString(R.string.mwall_download_finsh, app.getTitle()));
						changed(app);
						// The server hears of the download before the installer opens; the install
						// event follows later from onInstalled.
						new EventRequest(context, "download", app.getPack()).execute(new EventListener());
						if (null != EtCore.handler) {
							EtCore.handler.onPackageEvent(EventType.download, app.getPack(), app.getDownloadTime());
						}
						// The installer opens at once, and then the freed slot goes to the next
						// waiting entry.
						install(context, app);
						schedule();
					}

					@Override
					public void onFailure(Throwable t, int errorNo, String strMsg) {
						AppLogger.dump(t);
						synchronized (tasks) {
							tasks.remove(app.getPack());
						}
						// Failed keeps loaded, so a later start resumes from there.
						app.setState(AppInfo.STATE_FAILED);
						EtCore.db.save(app);
						AppLogger.showToast(context, context.getString(R.string.mwall_app_download_failed, app.getTitle()));
						changed(app);
						schedule();
					}
				});
		synchronized (tasks) {
			// schedule counts slots from this map, so MAX_RUNNING holds only if the task is added
			// here.
			tasks.put(app.getPack(), task);
		}
	}

	/** tells the notification and the listeners; progress reaches the notification at most once a second. */
	private void changed(AppInfo app) {
		// Entries in the none or installed state get no notification; every other state shows one.
		if (app.getState() != AppInfo.STATE_NONE && app.getState() != AppInfo.STATE_INSTALLED) {
			final long now = System.currentTimeMillis();
			final Long last = notified.get(app.getPack());
			// Each state change shows at once, but during a download progress shows only when a
			// second has passed. Example: updates at 0, 400 and 1100 ms show at 0 and 1100.
			if (app.getState() != AppInfo.STATE_DOWNLOADING || null == last || now - last >= NOTIFY_INTERVAL_MS) {
				notified.put(app.getPack(), now);
				DownloadNotifier.show(context, app);
			}
		}
		// Listeners hear every call, without the throttle.
		for (Listener l : listeners) {
			l.onDownloadChanged(app);
		}
	}

	private void registerPackageReceiver() {
		if (null != packageReceiver) {
			return;
		}
		packageReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				if (null != intent.getData()) {
					// The data uri has the form package:<name>, so its scheme-specific part is the
					// package name.
					onInstalled(intent.getData().getSchemeSpecificPart());
				}
			}
		};
		final IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addDataScheme("package");
		// Registered on the application context, so it does not depend on any screen staying open.
		context.registerReceiver(packageReceiver, filter);
	}

	/** logs the server's answer to a download or install event. */
	private static class EventListener implements EventCallback {

		@Override
		public void onEventResult(String action, String packageName) {
			// Only logs the answer, so a failed event is not retried.
			AppLogger.log("mwall event " + action + " " + packageName);
		}
	}
}
