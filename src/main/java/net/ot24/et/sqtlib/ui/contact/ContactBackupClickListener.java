/*
 * Starts the first backup step, the server version check, when the backup button of the contact
 * tab is clicked.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.view.View;

/**
 * The backup button of the contact tab: starts the contacts backup.
 */
class ContactBackupClickListener implements View.OnClickListener {

	final ContactActivity activity;

	ContactBackupClickListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.checkBackup();
	}
}
