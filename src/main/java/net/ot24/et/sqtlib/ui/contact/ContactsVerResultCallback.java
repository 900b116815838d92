/*
 * Handles the reply to the first backup step. It passes the version reply to showBackupDialog,
 * which tells whether a backup exists and asks whether to go on.
 */
package net.ot24.et.sqtlib.ui.contact;

import net.ot24.et.logic.request.ContactsVerCallback;

import org.json.JSONObject;

/**
 * The server's backup version is known: the contact tab asks whether to back up.
 */
class ContactsVerResultCallback implements ContactsVerCallback {

	final ContactActivity activity;

	ContactsVerResultCallback(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onContactsVer(JSONObject response) {
		activity.showBackupDialog(response);
	}
}
