/*
 * Button listener for the error dialog that RegisterCallback.onError shows; it keeps that callback
 * and its click runs no code.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.DialogInterface;

class RegisterErrorDialogListener implements DialogInterface.OnClickListener {
	final RegisterCallback parent;

	RegisterErrorDialogListener(RegisterCallback host) {
		this.parent = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
