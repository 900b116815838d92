/*
 * Posts status-bar notifications through one lazily created, process-wide instance bound to the
 * application context. Each showNotification call takes the next id from a counter and builds a
 * PendingIntent that uses the same id as its request code. On API 26 and later it creates the
 * notification channel once, then posts the notification. The returned id tells notifications
 * apart, and cancelAll removes them all at once.
 */
package net.ot24.et.ui.notify;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/**
 * Shows the app's notifications in the status bar and clears them.
 */
public class NotificationHelper {

    /**
     * One channel id is shared by every notification; the channel takes the app's label as its
     * name when it is first created.
     */
    private static final String CHANNEL_ID = "app";

    private static NotificationHelper instance;

    private final Context context;
    private final NotificationManager manager;
    /**
     * The last id handed out; ids start at 1 and grow by one per notification, guarded by the
     * synchronized showNotification.
     */
    private int lastId;

    private NotificationHelper(Context context) {
        // The application context is kept, so the singleton does not hold on to an activity passed
        // in by the first caller.
        this.context = context.getApplicationContext();
        this.manager = (NotificationManager) this.context
                .getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static synchronized NotificationHelper getInstance(Context context) {
        // Only the first caller's context is used; contexts passed in later are ignored.
        if (instance == null) {
            instance = new NotificationHelper(context);
        }
        return instance;
    }

    /**
     * Shows a notification that opens the intent's screen when tapped, and returns its id.
     *
     * @param ongoing    the notification stays until the app removes it
     * @param autoCancel a tap removes it
     * @param sound      it plays the default sound
     * @param vibrate    it vibrates
     */
    public synchronized int showNotification(String title, String text, boolean ongoing,
            Intent intent, boolean autoCancel, boolean sound, boolean vibrate) {
        int id = ++lastId;
        // Using the id as the request code gives each notification its own PendingIntent, so equal
        // intents do not share one whose extras FLAG_UPDATE_CURRENT would overwrite.
        PendingIntent pending = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            // The channel is created only when absent, so the importance given here applies only
            // at first creation.
            if (manager.getNotificationChannel(CHANNEL_ID) == null) {
                CharSequence name = context.getApplicationInfo()
                        .loadLabel(context.getPackageManager());
                manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, name,
                        NotificationManager.IMPORTANCE_DEFAULT));
            }
            builder = new Notification.Builder(context, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(context);
        }
        // Example: sound and vibrate both true give DEFAULT_SOUND | DEFAULT_VIBRATE, and both
        // false give 0. From API 26 on, the channel's settings govern sound and vibration instead.
        int defaults = 0;
        if (sound) {
            defaults |= Notification.DEFAULT_SOUND;
        }
        if (vibrate) {
            defaults |= Notification.DEFAULT_VIBRATE;
        }
        // An app whose info has no icon reports 0, so a system icon is used instead.
        int icon = context.getApplicationInfo().icon;
        builder.setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(title)
                .setContentText(text)
                .setTicker(text)
                .setContentIntent(pending)
                .setOngoing(ongoing)
                .setAutoCancel(autoCancel)
                .setDefaults(defaults)
                .setWhen(System.currentTimeMillis());
        manager.notify(id, builder.build());
        return id;
    }

    /** Removes every notification of the app. */
    public void cancelAll() {
        manager.cancelAll();
    }
}
