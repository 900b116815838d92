package net.ot24.et.sqtlib.ui.recharge;

import android.content.DialogInterface;

class SmsCloseClickListener2 implements DialogInterface.OnClickListener {

	final SmsChargeActivity activity;

	SmsCloseClickListener2(SmsChargeActivity activity2){
		this.activity = activity2;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		activity.finish();
	}
	
}
