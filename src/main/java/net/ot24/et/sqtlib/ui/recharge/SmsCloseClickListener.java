/*
 * Ends SmsChargeActivity when the submitted-payment dialog's button is pressed, whichever button
 * it is.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.content.DialogInterface;

class SmsCloseClickListener implements DialogInterface.OnClickListener {

	final SmsChargeActivity activity;

	SmsCloseClickListener(SmsChargeActivity activity){
		this.activity = activity;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
	
}
