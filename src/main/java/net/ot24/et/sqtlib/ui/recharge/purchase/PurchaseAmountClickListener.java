/*
 * Amount option listener: takes the clicked view's text as selectedAmount, shows it in amountText,
 * then dismisses the popup and runs onPopupClosed. The clicked view must be a TextView.
 */
package net.ot24.et.sqtlib.ui.recharge.purchase;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

class PurchaseAmountClickListener implements OnClickListener {

	final PurchaseActivity activity;

	PurchaseAmountClickListener(PurchaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectedAmount = ((TextView) v).getText().toString();
		activity.amountText.setText(activity.selectedAmount);
		activity.popupWindow.dismiss();
		activity.onPopupClosed();
	}
}
