/*
 * Dialog button listener holding a RegisterVerifyActivity; its click handler runs no code and
 * changes nothing on the activity.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.DialogInterface;

class RegisterVerifyDialogListener implements DialogInterface.OnClickListener {
	final RegisterVerifyActivity activity;

	RegisterVerifyDialogListener(RegisterVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
