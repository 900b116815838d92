/*
 * Close button handler that finishes the BindNumVerifyActivity it was built with, closing that
 * verify screen.
 */
package net.ot24.et.sqtlib.ui.login;

import android.view.View;

class BindNumVerifyCloseListener implements View.OnClickListener {
	final BindNumVerifyActivity activity;

	BindNumVerifyCloseListener(BindNumVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
