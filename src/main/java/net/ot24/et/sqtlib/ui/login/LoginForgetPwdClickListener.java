/*
 * Forwards a click on the forgot-password button to LoginActivity.goToForgetPwd, which does the
 * navigation; the view is not used.
 */
package net.ot24.et.sqtlib.ui.login;

import android.view.View;

/**
 * "Forgot password" button: opens the password recovery screen.
 */
class LoginForgetPwdClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginForgetPwdClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.goToForgetPwd();
	}
}
