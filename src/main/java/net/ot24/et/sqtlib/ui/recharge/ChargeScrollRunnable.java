/*
 * Runnable that scrolls the charge screen's scroll view back to its top.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.widget.ScrollView;

class ChargeScrollRunnable implements Runnable {

	final ChargeActivity activity;

	ChargeScrollRunnable(ChargeActivity activity){
		this.activity = activity;
	}
	
	public void run() {
		activity.scrollView.fullScroll(ScrollView.FOCUS_UP);
	}
	
}
