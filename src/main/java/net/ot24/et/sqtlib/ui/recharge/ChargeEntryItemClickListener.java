/*
 * Click listener bound to one popup item. It forwards its fixed itemId to onSpinnerItemClick, so
 * each item needs its own instance.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.view.View;

class ChargeEntryItemClickListener implements View.OnClickListener {

	final ChargeEntryActivity activity;
	final int itemId;

	ChargeEntryItemClickListener(ChargeEntryActivity activity,int itemId){
        this.activity = activity;
        this.itemId = itemId;
    }
	
	public void onClick(View view) {
		activity.onSpinnerItemClick(itemId);
	}
	
}
