/*
 * Filters the phone's contacts against the dial input and serves the matches as list rows. The
 * constructor registers the adapter as the input's text watcher, so every edit runs match. Match
 * replaces the list of matches, refreshes the rows and then tells the callback, so the screen can
 * switch views. The static displayed list is shared by every instance and is replaced on each
 * match.
 */
package net.ot24.et.sqtlib.ui.adapter;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.App;
import net.ot24.et.contact.Contact;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.call.DialActivity;
import net.ot24.et.sqtlib.ui.util.ViewHolderUtil;

/**
 * 拨号盘匹配联系人: watches the dial input and shows the contacts whose number contains the typed
 * digits. The phone's contacts are read again each time a new number is begun.
 */
public class ContactListAdapter extends BaseAdapter implements TextWatcher {

	/** The contacts shown, by row. */
	public static List<Contact> displayedContacts = new ArrayList<Contact>();

	final DialActivity activity;
	/**
	 * This is the caller's own list: match clears and refills it in place, so the caller also sees
	 * the reloaded contacts.
	 */
	private final List<Contact> contacts;
	private final TextView inputText;
	final ListView listView;
	private final LayoutInflater inflater;
	private ContactMatchCallback callback;

	public ContactListAdapter(DialActivity activity, List<Contact> contacts, TextView inputText,
			ListView listView) {
		this.activity = activity;
		this.contacts = contacts;
		this.inputText = inputText;
		this.listView = listView;
		this.inflater = LayoutInflater.from(activity);
		// Each new adapter starts with no rows, dropping whatever an earlier instance left in the
		// static list.
		displayedContacts = new ArrayList<Contact>();
		inputText.addTextChangedListener(this);
	}

	public void setCallback(ContactMatchCallback callback) {
		this.callback = callback;
	}

	/** The contacts shown now. */
	public List<Contact> getContacts() {
		return displayedContacts;
	}

	@Override
	public int getCount() {
		return displayedContacts.size();
	}

	@Override
	public Object getItem(int position) {
		return displayedContacts.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// A row is inflated only when none is handed in; a recycled row is refilled below.
			convertView = inflater.inflate(R.layout.item_lcontacts_layout, parent, false);
		}
		Contact contact = displayedContacts.get(position);
		TextView nameView = ViewHolderUtil.findView(convertView, R.id.contact_item_name);
		TextView numberView = ViewHolderUtil.findView(convertView, R.id.call_log_phone);
		nameView.setText(contact.getName());
		numberView.setText(contact.getNumber());
		return convertView;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		match(s.toString());
	}

	/** Shows the contacts whose number contains the input; none for an empty input. */
	void match(String input) {
		List<Contact> matches = new ArrayList<Contact>();
		if (input.length() > 0) {
			// A single typed character means a new number was begun, so the phone's contacts are
			// read again. An empty cache is also reloaded.
			if (input.length() == 1 || contacts.isEmpty()) {
				contacts.clear();
				contacts.addAll(App.PhoneContacts.getContacts());
			}
			for (Contact contact : contacts) {
				// Example: input "1380" matches "138-0013" because the dash is stripped first,
				// leaving "1380013". The typed digits may sit anywhere in the number.
				if (digitsOf(contact.getNumber()).contains(input)) {
					matches.add(contact);
				}
			}
		}
		// A new list is assigned rather than the old one edited, so anyone holding an earlier
		// getContacts result keeps that earlier snapshot.
		displayedContacts = matches;
		notifyDataSetChanged();
		if (callback != null) {
			callback.onContactsMatched(input, matches);
		}
	}

	/** The number as the pad types it: without spaces, dashes and brackets. */
	static String digitsOf(String number) {
		// A null number becomes empty, which matches no non-empty input.
		return number == null ? "" : number.replaceAll("[\\s()\\-]", "");
	}
}
