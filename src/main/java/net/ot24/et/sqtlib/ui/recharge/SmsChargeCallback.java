/*
 * Handles the payment answer for the SMS charge screen. Errors show a dialog with the given title
 * and message. A code of "1" passes the payment on to submitPurchase, and any other code shows a
 * fixed SMS tip dialog.
 */
package net.ot24.et.sqtlib.ui.recharge;

import net.ot24.et.App.DialogHelper;
import net.ot24.et.logic.request.MmarketPayCallback;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.StringUtils;

class SmsChargeCallback implements MmarketPayCallback {

	final SmsChargeActivity activity;

	SmsChargeCallback(SmsChargeActivity activity){
		this.activity = activity;
	}
	
	public void onError(String code, String title, String message) {
		DialogHelper.show(
				0,
				new AlertDialogBuilder(this.activity)
						.setTitle(title).setMessage(message).create());
	}

	public void onStart() {
	}

	public void onMmarketPay(String code, String payment) {
		// Only the code "1" leads to submitPurchase, which receives the payment string as it came
		// in.
		if (StringUtils.isEqual("1", code))
			this.activity.submitPurchase(payment);
		else
			DialogHelper.show(0,
					new AlertDialogBuilder(this.activity).setTitle(
							this.activity.getString(R.string.sms_tips)).setMessage(
							this.activity.getString(R.string.sms_context)).create());
	}
	
}
