/*
 * Button listener for the error dialog that BindNumCallback.onError shows; it keeps that callback
 * and its click runs no code.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.DialogInterface;

class BindNumErrorDialogListener implements DialogInterface.OnClickListener {
	final BindNumCallback parent;

	BindNumErrorDialogListener(BindNumCallback host) {
		this.parent = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
