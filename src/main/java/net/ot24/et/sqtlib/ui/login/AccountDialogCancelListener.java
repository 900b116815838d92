/*
 * Dialog button listener that keeps the LoginDialogHost it was built with; its click handler runs
 * no code.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.DialogInterface;

class AccountDialogCancelListener implements DialogInterface.OnClickListener {
	final LoginDialogHost parent;

	AccountDialogCancelListener(LoginDialogHost host) {
		this.parent = host;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
