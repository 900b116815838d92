/*
 * Callback told which contact was tapped and whether it should now count as selected.
 */
package net.ot24.et.sqtlib.ui.adapter;

import net.ot24.et.contact.Contact;

/**
 * 联系人选择回调
 */
public interface ContactCheckCallback {
	void onContactChecked(Contact contact, boolean isSelected);
}
