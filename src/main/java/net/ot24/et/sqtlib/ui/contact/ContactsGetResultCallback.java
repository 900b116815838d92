/*
 * Handles the last step of the backup chain. It passes the server's reply unchanged to
 * showBackupResult, which lists the returned contacts in a dialog.
 */
package net.ot24.et.sqtlib.ui.contact;

import net.ot24.et.logic.request.ContactsGetCallback;

import org.json.JSONObject;

/**
 * The server's contacts have come back: the contact tab lists them.
 */
class ContactsGetResultCallback implements ContactsGetCallback {

	final ContactActivity activity;

	ContactsGetResultCallback(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onContactsGet(JSONObject response) {
		activity.showBackupResult(response);
	}
}
