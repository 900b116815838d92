/*
 * Checkbox click listener that negates its contact's membership in the adapter's selected list to
 * get the new state and reports that state to the adapter's callback. The list itself is not
 * changed here, and it must be set before a tap.
 */
package net.ot24.et.sqtlib.ui.adapter;

import android.view.View;

import net.ot24.et.contact.Contact;

class ContactCheckListener implements View.OnClickListener {
	final ContactAdapter owner;
	final Contact contact;

	ContactCheckListener(ContactAdapter owner, Contact contact) {
		this.owner = owner;
		this.contact = contact;
	}

	@Override
	public void onClick(View v) {
		boolean isSelected = !owner.selectedContacts.contains(contact);
		owner.checkListener.onContactChecked(contact, isSelected);
	}

}
