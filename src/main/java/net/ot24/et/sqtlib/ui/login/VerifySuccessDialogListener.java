/*
 * Button listener for the tip dialog in RegisterVerifyCallback's "0" branch; it keeps that
 * callback and its click runs no code.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.DialogInterface;

class VerifySuccessDialogListener implements DialogInterface.OnClickListener {
	final RegisterVerifyCallback parent;

	VerifySuccessDialogListener(RegisterVerifyCallback host) {
		this.parent = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
