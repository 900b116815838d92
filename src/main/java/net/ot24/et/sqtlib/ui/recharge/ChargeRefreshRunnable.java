/*
 * Runnable that reloads the charge page from activity.chargeUrl, passing false as the second
 * argument.
 */
package net.ot24.et.sqtlib.ui.recharge;

class ChargeRefreshRunnable implements Runnable {

	final ChargeActivity activity;

	ChargeRefreshRunnable(ChargeActivity activity){
		this.activity = activity;
	}
	
	public void run() {
		activity.loadWebContent(activity.chargeUrl,false);
	}
	
}
