/*
 * Stops the balance mark's animation when the sliding drawer finishes closing, undoing what the
 * open listener started.
 */
package net.ot24.et.sqtlib.ui.call;

import android.widget.SlidingDrawer;

/** The balance drawer closed: the mark goes back. */
class DrawerCloseListener implements SlidingDrawer.OnDrawerCloseListener {
	final DialActivity activity;

	DrawerCloseListener(DialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDrawerClosed() {
		activity.stopMarkAnimation();
	}
}
