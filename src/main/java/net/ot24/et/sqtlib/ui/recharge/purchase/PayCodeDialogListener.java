/*
 * Dialog button listener that saves the trimmed orderInput text under Paycode and mirrors it in
 * payCode; it does nothing while orderInput is null.
 */
package net.ot24.et.sqtlib.ui.recharge.purchase;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class PayCodeDialogListener implements OnClickListener {

	final PurchaseActivity activity;

	PayCodeDialogListener(PurchaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.orderInput != null) {
			String paycode = activity.orderInput.getText().toString().trim();
			activity.savePayCode(paycode);
			activity.payCode = paycode;
		}
	}
}
