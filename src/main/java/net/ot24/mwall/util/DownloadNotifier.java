/*
 * Builds one custom notification per download from an AppInfo: a RemoteViews layout with the
 * title, loaded and total sizes, a percent bar and state text, plus a tap that opens
 * DownloadActivity. show and cancel address the notification by the same tag and the app's id, so
 * calling show again replaces it in place.
 */
package net.ot24.mwall.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import net.ot24.et.sqtlib.R;
import net.ot24.mwall.entity.AppInfo;
import net.ot24.mwall.ui.DownloadActivity;

/**
 * The notification of a wall download (layout mwall_download_notify): the app, its progress and
 * state; tapping it opens the download list.
 */
public final class DownloadNotifier {

	private static final String CHANNEL = "mwall_download";

	private static final String TAG = "mwall";

	private DownloadNotifier() {
	}

	/**
	 * Shows or updates the download's notification.
	 * 
	 * @param context
	 * @param app
	 */
	public static void show(Context context, AppInfo app) {
		final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Creating a channel whose id already exists does not add a second one, so this can run on
		// every show.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			nm.createNotificationChannel(new NotificationChannel(CHANNEL, context.getString(R.string.mwall_title),
					NotificationManager.IMPORTANCE_LOW));
		}
		final RemoteViews views = new RemoteViews(context.getPackageName(), R.layout.mwall_download_notify);
		views.setImageViewResource(R.id.download_notify_image, R.drawable.mwall_appicon_default);
		views.setTextViewText(R.id.download_notify_filename_text, app.getTitle());
		views.setTextViewText(R.id.download_notify_text,
				AppInfoHelper.formatSize(app.getLoaded()) + "/" + AppInfoHelper.formatSize(app.getTotal()));
		// The bar's maximum is 100, so getPercent is read as a percentage.
		views.setProgressBar(R.id.download_notify_view_progress, 100, app.getPercent(), false);
		views.setTextViewText(R.id.download_notify_state, AppInfoHelper.getStateText(context, app));

		final Intent open = new Intent(context, DownloadActivity.class);
		open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Using the app id as the request code gives each download its own PendingIntent rather
		// than one shared by all.
		final PendingIntent pending = PendingIntent.getActivity(context, app.getId(), open,
				PendingIntent.FLAG_UPDATE_CURRENT | (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? PendingIntent.FLAG_IMMUTABLE : 0));

		// While waiting or downloading, the notification is ongoing and cannot be swiped away;
		// otherwise a tap dismisses it.
		final boolean running = app.getState() == AppInfo.STATE_WAITING || app.getState() == AppInfo.STATE_DOWNLOADING;
		final Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? new Notification.Builder(context, CHANNEL)
				: new Notification.Builder(context);
		builder.setSmallIcon(R.drawable.mwall_download).setContent(views).setContentIntent(pending)
				.setTicker(app.getTitle()).setOngoing(running).setAutoCancel(!running);
		nm.notify(TAG, app.getId(), builder.getNotification());
	}

	/**
	 * Removes the download's notification.
	 * 
	 * @param context
	 * @param app
	 */
	public static void cancel(Context context, AppInfo app) {
		final NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		// Must use the same tag and id as show to remove that notification.
		nm.cancel(TAG, app.getId());
	}
}
