/*
 * Receives the login result and tells LoginActivity that it succeeded.
 */
package net.ot24.et.sqtlib.ui.login;

import net.ot24.et.logic.request.SwitchUserCallback;

/**
 * Result of login.hand. The request has saved the returned account before showMessage; errors are
 * shown by the request itself.
 */
class LoginRequestListener implements SwitchUserCallback {
	final LoginActivity activity;

	LoginRequestListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void showMessage(String msg) {
		// The message text is dropped: reaching showMessage counts as success, and onLoginSuccess
		// decides what follows.
		this.activity.onLoginSuccess();
	}
}
