/*
 * Dialog button listener holding a RegisterManuActivity; its click handler runs no code and
 * changes nothing on the activity.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.DialogInterface;

class RegisterManuDialogListener implements DialogInterface.OnClickListener {
	final RegisterManuActivity activity;

	RegisterManuDialogListener(RegisterManuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
