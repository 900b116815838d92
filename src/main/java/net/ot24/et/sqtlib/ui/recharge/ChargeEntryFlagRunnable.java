/*
 * Runnable that turns toasts on the charge entry screen back on by setting toastEnabled to true.
 */
package net.ot24.et.sqtlib.ui.recharge;

class ChargeEntryFlagRunnable implements Runnable {

	final ChargeEntryActivity activity;

	ChargeEntryFlagRunnable(ChargeEntryActivity activity){
        this.activity = activity;
    }
	
	public void run() {
        activity.toastEnabled = true;
	}
	
}
