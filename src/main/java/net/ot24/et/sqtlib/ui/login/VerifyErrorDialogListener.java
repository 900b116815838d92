/*
 * Button listener for the error dialog that RegisterVerifyCallback.onError shows; it keeps that
 * callback and its click runs no code.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.DialogInterface;

class VerifyErrorDialogListener implements DialogInterface.OnClickListener {
	final RegisterVerifyCallback parent;

	VerifyErrorDialogListener(RegisterVerifyCallback host) {
		this.parent = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
