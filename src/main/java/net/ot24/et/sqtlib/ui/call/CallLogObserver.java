/*
 * Marks the dial screen's call log as stale whenever the observed content changes. It only sets
 * the flag and leaves the reload to the screen.
 */
package net.ot24.et.sqtlib.ui.call;

import android.database.ContentObserver;
import android.os.Handler;

/** The phone's call log changed: the list is read again on the next resume. */
class CallLogObserver extends ContentObserver {
	final DialActivity activity;

	CallLogObserver(DialActivity activity, Handler handler) {
		super(handler);
		this.activity = activity;
	}

	@Override
	public void onChange(boolean selfChange) {
		activity.needRefreshCallLog = true;
	}
}
