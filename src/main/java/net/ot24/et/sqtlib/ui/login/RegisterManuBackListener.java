/*
 * Back button handler that finishes the RegisterManuActivity it was built with, closing the manual
 * registration screen.
 */
package net.ot24.et.sqtlib.ui.login;

import android.view.View;

class RegisterManuBackListener implements View.OnClickListener {
	final RegisterManuActivity activity;

	RegisterManuBackListener(RegisterManuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
