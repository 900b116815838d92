/*
 * Dialog button listener that parses the trimmed quantity text, saves it under ProductNUM and sets
 * productNum; it does nothing while quantityInput is null.
 */
package net.ot24.et.sqtlib.ui.recharge.purchase;

import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;

class QuantityDialogListener implements OnClickListener {

	final PurchaseActivity activity;

	QuantityDialogListener(PurchaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		if (activity.quantityInput != null) {
			String numString = activity.quantityInput.getText().toString()
					.trim();
			// Empty or non-numeric text throws NumberFormatException before anything is saved.
			Integer num = new Integer(numString);
			System.out.println("num=" + numString);
			activity.saveProductNum(num);
			activity.productNum = num;
			System.out.println("productNum=" + activity.productNum);
		}
	}
}
