/*
 * Passes a click on its view straight to the dial activity's addNewContact and keeps no state of
 * its own.
 */
package net.ot24.et.sqtlib.ui.call;

import android.view.View;

/** 新建联系人，带上输入的号码 */
class NewContactClickListener implements View.OnClickListener {
	final DialActivity activity;

	NewContactClickListener(DialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.addNewContact();
	}
}
