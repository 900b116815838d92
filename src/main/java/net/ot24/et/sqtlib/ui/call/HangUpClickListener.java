/*
 * The hang-up button ends the call and closes the screen through CallActivity.hangUp.
 */
package net.ot24.et.sqtlib.ui.call;

import android.view.View;

/** 挂断 */
class HangUpClickListener implements View.OnClickListener {
	final CallActivity activity;

	HangUpClickListener(CallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.hangUp();
	}
}
