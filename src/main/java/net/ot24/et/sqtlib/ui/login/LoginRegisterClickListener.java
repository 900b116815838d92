/*
 * Sends the login screen's register link to User.registerManu with the activity as context, the
 * same call the settings account row makes when logged out.
 */
package net.ot24.et.sqtlib.ui.login;

import android.view.View;

import net.ot24.et.logic.entity.User;

/**
 * "Register now" link of the login screen: opens the registration with a phone number.
 */
class LoginRegisterClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginRegisterClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		User.registerManu(this.activity);
	}
}
