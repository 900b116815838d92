package net.ot24.et.sqtlib.ui.login;

import android.content.DialogInterface;

/**
 * Button of the dialogs that reject the typed account or password; clicking it runs no action.
 */
class LoginErrorDialogListener implements DialogInterface.OnClickListener {
	final LoginActivity activity;

	LoginErrorDialogListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
