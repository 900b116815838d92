/*
 * Empties the search box. The text watcher then filters again with an empty key, so every contact
 * shows.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.view.View;

/**
 * Clears the search text, so the whole list shows again.
 */
class ContactSearchClearListener implements View.OnClickListener {

	final ContactActivity activity;

	ContactSearchClearListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.clearSearch();
	}
}
