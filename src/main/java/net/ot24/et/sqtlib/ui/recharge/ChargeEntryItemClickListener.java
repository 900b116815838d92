package net.ot24.et.sqtlib.ui.recharge;

import android.view.View;

class ChargeEntryItemClickListener implements View.OnClickListener {

	final ChargeEntryActivity activity;
	final int index;

	ChargeEntryItemClickListener(ChargeEntryActivity activity,int index){
        this.activity = activity;
        this.index = index;
    }
	
	public void onClick(View view) {
		activity.onSpinnerItemClick(index);
	}
	
}
