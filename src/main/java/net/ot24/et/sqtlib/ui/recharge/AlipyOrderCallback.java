/*
 * Receives the result of the order request that AlipyPayClickListener sends. An error is shown as
 * a dialog on the listener's activity. Returned order info is handed to that activity to start the
 * payment.
 */
package net.ot24.et.sqtlib.ui.recharge;

import net.ot24.et.App.DialogHelper;
import net.ot24.et.logic.request.AlipayCallback;
import net.ot24.et.sqtlib.ActionCode;
import net.ot24.et.ui.dialog.AlertDialogBuilder;

class AlipyOrderCallback implements AlipayCallback {

	final AlipyPayClickListener payClickListener;

	AlipyOrderCallback(AlipyPayClickListener payClickListener) {
	    this.payClickListener = payClickListener;
	}
	
	public void onStart() {
	}

	/**
	 * The dialog shows the title and message that come with the error. Its listener is given this
	 * callback, which holds the click listener and, through it, the activity.
	 */
	public void onError(String code, String title, String message) {
		DialogHelper.show(
				ActionCode.AlipyActivity_SetCharge_OnError.ordinal(),
				new AlertDialogBuilder(this.payClickListener.activity)
						.setTitle(title).setMessage(message).setListener(new AlipyOrderErrorClickListener(this)).create());
	}

	public void onPayInfo(String code, String orderInfo) {
		payClickListener.activity.startAlipayPayment(orderInfo);
	}
	
}
