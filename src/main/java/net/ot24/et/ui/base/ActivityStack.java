/*
 * A process-wide registry. BaseActivity adds each screen in onCreate and removes it in onDestroy,
 * and it marks the front screen in onResume and onPause. The methods are synchronized on the
 * single instance.
 */
package net.ot24.et.ui.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The activities that are alive, newest last, and the one that is in front.
 */
public final class ActivityStack {

    /**
     * Created eagerly when the class loads.
     */
    private static final ActivityStack instance = new ActivityStack();

    /**
     * Holds strong references until remove, so every activity that is added must later be removed.
     */
    private final List<Activity> activities = new ArrayList<Activity>();
    private Activity resumed;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return instance;
    }

    public synchronized void add(Activity activity) {
        // Adding the same activity again changes nothing.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void remove(Activity activity) {
        activities.remove(activity);
        // Removing the front activity also leaves no activity in front.
        if (resumed == activity) {
            resumed = null;
        }
    }

    public synchronized void setResumed(Activity activity, boolean isResumed) {
        if (isResumed) {
            resumed = activity;
        } else if (resumed == activity) {
            resumed = null;
        }
    }

    /** The newest live activity of the class, or null. */
    public synchronized <T extends Activity> T findActivity(Class<T> type) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity a = activities.get(i);
            // Matches the exact class only, so subclasses do not count, and activities that are
            // finishing are skipped.
            if (a.getClass() == type && !a.isFinishing()) {
                return type.cast(a);
            }
        }
        return null;
    }

    /** Whether the activity is the one in front; false for null. */
    public synchronized boolean isShowing(Activity activity) {
        return activity != null && activity == resumed;
    }
}
