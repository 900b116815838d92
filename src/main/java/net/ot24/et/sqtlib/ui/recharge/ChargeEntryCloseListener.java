/*
 * Click listener whose only action is finishing the charge entry screen.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.view.View;

class ChargeEntryCloseListener implements View.OnClickListener {

	final ChargeEntryActivity activity;

	ChargeEntryCloseListener(ChargeEntryActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		activity.finish();
	}
	
}
