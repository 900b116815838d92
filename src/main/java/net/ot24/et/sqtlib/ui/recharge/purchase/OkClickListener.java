/*
 * Handles the OK button: maps the shown amount to a product code and starts a pay request whose
 * result reaches an OrderResultListener bound to this listener.
 */
package net.ot24.et.sqtlib.ui.recharge.purchase;

import android.view.View;
import android.view.View.OnClickListener;

import net.ot24.et.logic.request.MmarketPayRequest;
import net.ot24.et.utils.StringUtils;

class OkClickListener implements OnClickListener {

	final PurchaseActivity activity;

	OkClickListener(PurchaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.selectedAmount = activity.amountText.getText().toString();

		// Only "10" and "30" set a code; other text keeps the previous productCode.
		if (StringUtils.isEqual("10", activity.selectedAmount))
			activity.productCode = "YOUR_PAYCODE_1";
		if (StringUtils.isEqual("30", activity.selectedAmount))
			activity.productCode = "YOUR_PAYCODE_2";

		new MmarketPayRequest(
				activity.G, activity.productCode).execute(new OrderResultListener(
				this));
	}

}
