/*
 * Dialog button listener holding a BindNumActivity; its click handler runs no code and changes
 * nothing on the activity.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.DialogInterface;

class BindNumDialogRetryListener implements DialogInterface.OnClickListener {
	final BindNumActivity activity;

	BindNumDialogRetryListener(BindNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}

}
