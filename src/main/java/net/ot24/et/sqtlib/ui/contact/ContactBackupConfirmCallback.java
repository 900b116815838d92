/*
 * Moves the backup chain to its second step, sending the contacts, once the confirm dialog is
 * accepted.
 */
package net.ot24.et.sqtlib.ui.contact;

import net.ot24.et.ui.dialog.ConfirmCallback;

/**
 * The user agrees to back the phone's contacts up.
 */
class ContactBackupConfirmCallback implements ConfirmCallback {

	final ContactActivity activity;

	ContactBackupConfirmCallback(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.startBackup();
	}
}
