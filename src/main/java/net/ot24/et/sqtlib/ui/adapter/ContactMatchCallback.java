/*
 * Lets the dial screen react after each match, with the input and the rows now shown.
 */
package net.ot24.et.sqtlib.ui.adapter;

import java.util.List;

import net.ot24.et.contact.Contact;

/**
 * 号码匹配联系人的回调: the typed digits changed; matches are the contacts now shown (empty when
 * nothing is typed).
 */
public interface ContactMatchCallback {
	void onContactsMatched(String input, List<Contact> matches);
}
