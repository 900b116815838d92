/*
 * Button listener for the error dialog that BindNumVerifyCallback.onError shows; it keeps that
 * callback and its click runs no code.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.DialogInterface;

class BindNumVerifyErrorDialogListener implements DialogInterface.OnClickListener {
	final BindNumVerifyCallback parent;

	BindNumVerifyErrorDialogListener(BindNumVerifyCallback host) {
		this.parent = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
