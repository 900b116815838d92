/*
 * Connects the login button to LoginActivity.doLogin, which does the checking and the request; the
 * listener passes no input of its own.
 */
package net.ot24.et.sqtlib.ui.login;

import android.view.View;

/**
 * Login button: checks the typed account and password and logs in.
 */
class LoginButtonClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginButtonClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.doLogin();
	}
}
