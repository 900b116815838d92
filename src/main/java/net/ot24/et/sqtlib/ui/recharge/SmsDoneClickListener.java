/*
 * Dialog button listener that closes the SMS charge screen, reaching it through the owning
 * SmsSendCallback's activity.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.content.DialogInterface;

class SmsDoneClickListener implements DialogInterface.OnClickListener {

	final SmsSendCallback owner;

	SmsDoneClickListener(SmsSendCallback owner){
		this.owner = owner;
	}
	
	public void onClick(DialogInterface dialog, int which) {
		this.owner.activity.finish();
	}
}
