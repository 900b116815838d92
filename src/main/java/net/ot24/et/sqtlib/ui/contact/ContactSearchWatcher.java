/*
 * Filters the contact list again after every edit of the search box, passing the whole current
 * text. The hooks that run before and during a change are left empty.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Filters the contact list as the search text changes.
 */
class ContactSearchWatcher implements TextWatcher {

	final ContactActivity activity;

	ContactSearchWatcher(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		activity.filterContacts(s.toString());
	}
}
