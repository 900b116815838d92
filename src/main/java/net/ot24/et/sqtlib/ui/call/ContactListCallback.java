/*
 * Runs after every match and chooses what the dial tab shows. It sets callLogListVisible so the
 * screen knows which list is up.
 */
package net.ot24.et.sqtlib.ui.call;

import android.view.View;

import java.util.List;

import net.ot24.et.contact.Contact;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.adapter.ContactMatchCallback;

/**
 * Switches the dial tab between the call log (nothing typed), the matching contacts, and the
 * empty view with the add-contact buttons (digits that match no contact).
 */
class ContactListCallback implements ContactMatchCallback {
	final DialActivity activity;

	ContactListCallback(DialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onContactsMatched(String input, List<Contact> matches) {
		// An empty input brings back the call log and the title bar, and the rest is skipped.
		if (input.length() == 0) {
			activity.callLogListVisible = true;
			activity.showCallLogs();
			activity.showTitleBar();
			return;
		}
		activity.callLogListVisible = false;
		activity.callLogListView.setVisibility(View.GONE);
		activity.hideTitleBar();
		// Example: typing "55" with two matching contacts shows the contact list; typing "999"
		// with no matches shows the no-match hint and the add buttons.
		if (matches.size() > 0) {
			activity.emptyLayout.setVisibility(View.GONE);
			activity.contactListView.setVisibility(View.VISIBLE);
		} else {
			activity.contactListView.setVisibility(View.GONE);
			activity.emptyHintText.setText(R.string.contact_empty_matcher);
			activity.emptyHintText.setVisibility(View.VISIBLE);
			activity.emptyLayout.setVisibility(View.VISIBLE);
		}
		// A typed number brings the call buttons of the host.
		activity.parentTabHost.onNumberEntered();
	}
}
