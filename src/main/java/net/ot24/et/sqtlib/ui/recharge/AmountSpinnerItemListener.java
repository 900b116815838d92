/*
 * Copies the tapped popup item's text into AlipyActivity.amountText, then closes the popup.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.view.View;
import android.widget.TextView;

/**
 * An item of the online payment screen's amount popup: its text becomes the amount, and the popup
 * closes.
 */
class AmountSpinnerItemListener implements View.OnClickListener {

	final AlipyActivity activity;

	AmountSpinnerItemListener(AlipyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// The cast requires every item view to be a TextView.
		activity.amountText.setText(((TextView) v).getText().toString());
		activity.popupWindow.dismiss();
		// resetSelection runs after dismiss, once the popup is already gone.
		activity.resetSelection();
	}
}
