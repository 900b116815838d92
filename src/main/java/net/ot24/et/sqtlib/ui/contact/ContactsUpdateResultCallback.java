/*
 * Handles the reply to the second backup step. It takes the reply's ver field, or an empty string
 * when that field is missing, and fetches the contacts of that version.
 */
package net.ot24.et.sqtlib.ui.contact;

import net.ot24.et.logic.request.ContactsUpdateCallback;

import org.json.JSONObject;

/**
 * The phone's contacts are sent: the contact tab brings back the new version from the server.
 */
class ContactsUpdateResultCallback implements ContactsUpdateCallback {

	final ContactActivity activity;

	ContactsUpdateResultCallback(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onContactsUpdated(JSONObject response) {
		activity.fetchBackup(response.optString("ver"));
	}
}
