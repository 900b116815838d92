/*
 * Back button handler that finishes the BindNumActivity it was built with, closing that bind
 * screen.
 */
package net.ot24.et.sqtlib.ui.login;

import android.view.View;

class BindNumBackListener implements View.OnClickListener {
	final BindNumActivity activity;

	BindNumBackListener(BindNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
