/*
 * Click listener that passes its fixed item id to onSpinnerItemClick; PurchaseActivity uses it
 * when the purchase entry is not configured.
 */
package net.ot24.et.sqtlib.ui.recharge.purchase;

import android.view.View;
import android.view.View.OnClickListener;

class AltSpinnerItemClickListener implements OnClickListener {

	final int itemId;
	final PurchaseActivity activity;

	AltSpinnerItemClickListener(PurchaseActivity activity, int itemId) {
		this.activity = activity;
		this.itemId = itemId;
	}

	@Override
	public void onClick(View v) {
		activity.onSpinnerItemClick(itemId);
	}
}
