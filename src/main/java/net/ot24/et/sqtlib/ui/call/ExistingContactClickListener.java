/*
 * Starts the system contact picker for a result with request code 1, which the dial screen's
 * onActivityResult has to handle.
 */
package net.ot24.et.sqtlib.ui.call;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import net.ot24.et.utils.AppLogger;

/**
 * 添加到已有联系人: picks a contact; onActivityResult (request code 1) opens it for editing with
 * the typed number.
 */
class ExistingContactClickListener implements View.OnClickListener {
	final DialActivity activity;

	ExistingContactClickListener(DialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		try {
			activity.startActivityForResult(new Intent(Intent.ACTION_PICK,
					ContactsContract.Contacts.CONTENT_URI), 1);
		} catch (ActivityNotFoundException ex) {
			// When no app can pick a contact, the tap only logs the exception instead of crashing.
			AppLogger.log(ex.toString());
		}
	}
}
