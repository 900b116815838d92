/*
 * Starts the mark animation and asks for the account balance each time the sliding drawer finishes
 * opening, so every opening refreshes the balance.
 */
package net.ot24.et.sqtlib.ui.call;

import android.widget.SlidingDrawer;

/** The balance drawer opened: the mark pops and the balance is asked for. */
class DrawerOpenListener implements SlidingDrawer.OnDrawerOpenListener {
	final DialActivity activity;

	DrawerOpenListener(DialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDrawerOpened() {
		activity.startMarkAnimation();
		activity.queryAccountBalance();
	}
}
