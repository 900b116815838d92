package net.ot24.et.sqtlib.ui.login;

import android.content.DialogInterface;

/**
 * Button handler for the registration error dialog; clicking it runs no action.
 */
class RegisterErrorDialogListener implements DialogInterface.OnClickListener {
	final RegisterCallback parent;

	RegisterErrorDialogListener(RegisterCallback ths) {
		this.parent = ths;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
