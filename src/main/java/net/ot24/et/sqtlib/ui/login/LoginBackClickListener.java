/*
 * Lets the login screen's back button end the activity; the clicked view is not used.
 */
package net.ot24.et.sqtlib.ui.login;

import android.view.View;

/**
 * Back button of the login screen: closes it.
 */
class LoginBackClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginBackClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
