/*
 * Passes the raw ListView position, header rows included, to onRowClick, which subtracts the
 * header count itself before it indexes the shown contacts.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tap on the contact list: the customer service row, or a contact to call.
 */
class ContactItemClickListener implements AdapterView.OnItemClickListener {

	final ContactActivity activity;

	ContactItemClickListener(ContactActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.onRowClick(position);
	}
}
