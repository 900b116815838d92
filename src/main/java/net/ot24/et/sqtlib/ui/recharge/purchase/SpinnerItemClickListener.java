/*
 * Click listener that passes its fixed item id to onSpinnerItemClick; PurchaseActivity uses it
 * when the purchase entry is configured.
 */
package net.ot24.et.sqtlib.ui.recharge.purchase;

import android.view.View;
import android.view.View.OnClickListener;

class SpinnerItemClickListener implements OnClickListener {

	final int itemId;
	final PurchaseActivity activity;

	SpinnerItemClickListener(PurchaseActivity activity, int itemId) {
		this.activity = activity;
		this.itemId = itemId;
	}

	@Override
	public void onClick(View v) {
		activity.onSpinnerItemClick(itemId);
	}
}
