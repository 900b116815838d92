/*
 * Shows the phone's contacts in a list with a live search, calls a tapped contact, and runs a
 * chain of three requests for the contacts backup. onCreate binds the views and wires the
 * listeners once. onResume reloads allContacts from App.PhoneContacts and filters them into
 * shownContacts, the list handed to the adapter, which is always refilled in place and followed by
 * notifyDataSetChanged. Each search edit reaches filterContacts through ContactSearchWatcher. The
 * backup goes checkBackup, showBackupDialog, startBackup, fetchBackup, showBackupResult, each step
 * started by the callback of the step before, with its dialogs on the tab host's window.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.App;
import net.ot24.et.contact.Contact;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.request.ContactsGetRequest;
import net.ot24.et.logic.request.ContactsUpdateRequest;
import net.ot24.et.logic.request.ContactsVerRequest;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.ExitHintActivity;
import net.ot24.et.sqtlib.ui.adapter.ContactAdapter;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.AppLogger;
import net.ot24.et.utils.StringUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 联系人页面 (the CONTACT tab): the phone's contacts with a search, a call on a tap, the customer
 * service row with its new-message mark, and the contacts backup.
 */
public class ContactActivity extends ExitHintActivity {

	EditText searchEdit;
	View searchDeleteIcon;
	TextView searchResultView;
	View noContactView;
	ListView contactListView;
	View headerView;
	/**
	 * Stays null when the customer service header is turned off, so updateMessageTip checks it
	 * before touching it.
	 */
	View newMessageTip;
	View backupButton;

	/** Every contact of the phone. */
	final List<Contact> allContacts = new ArrayList<Contact>();
	/** The contacts that the search leaves, as the list shows them. */
	final List<Contact> shownContacts = new ArrayList<Contact>();
	/**
	 * Created in setupViews over shownContacts. filterContacts calls notifyDataSetChanged on it,
	 * so it has to exist before any filtering, which onResume guarantees by running after
	 * onCreate.
	 */
	ContactAdapter contactAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_contact);
		// bindViews has to run first, because setupViews uses every view it finds.
		bindViews();
		setupViews();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The phone's contacts may have changed while another screen was showing.
		loadContacts();
		updateMessageTip();
	}

	void bindViews() {
		searchEdit = (EditText) findViewById(R.id.contact_search_edit);
		searchDeleteIcon = findViewById(R.id.contact_search_delete_icon);
		searchResultView = (TextView) findViewById(R.id.contact_search_result);
		noContactView = findViewById(R.id.contact_no_contact);
		contactListView = (ListView) findViewById(R.id.contact_listView);
		backupButton = findViewById(R.id.contact_update);
	}

	void setupViews() {
		// The customer service row leads the list when the app has the customer service.
		if ("true".equals(getString(R.string.config_isCustomer))) {
			headerView = LayoutInflater.from(this).inflate(R.layout.contact_header,
					contactListView, false);
			newMessageTip = headerView.findViewById(R.id.new_msg_button);
			contactListView.addHeaderView(headerView);
		}
		// filterContacts refills this same shownContacts list in place rather than replacing it,
		// and then notifies this adapter.
		contactAdapter = new ContactAdapter(this, shownContacts, 0);
		contactListView.setAdapter(contactAdapter);
		contactListView.setOnItemClickListener(new ContactItemClickListener(this));

		searchEdit.addTextChangedListener(new ContactSearchWatcher(this));
		searchDeleteIcon.setOnClickListener(new ContactSearchClearListener(this));

		// When the config is not "true", the button keeps whatever visibility the layout gives it
		// and has no listener.
		if ("true".equals(getString(R.string.config_contact_sync))) {
			backupButton.setVisibility(View.VISIBLE);
			backupButton.setOnClickListener(new ContactBackupClickListener(this));
		}
	}

	/** Reads the phone's contacts again and shows those that the search leaves. */
	void loadContacts() {
		// Cleared before the refill, so a reload never doubles the rows.
		allContacts.clear();
		allContacts.addAll(App.PhoneContacts.getContacts());
		// Filters with the text already in the search box, so a search typed before leaving the
		// tab still applies on return.
		filterContacts(searchEdit.getText().toString());
	}

	/** Shows the contacts whose name or number holds the text; all of them for an empty text. */
	void filterContacts(String text) {
		// Leading and trailing spaces are dropped, so a text of only spaces counts as empty and
		// shows every contact.
		String key = text == null ? "" : text.trim();
		shownContacts.clear();
		for (Contact contact : allContacts) {
			// For example, the key "ab" matches the name "Abc" because case is ignored. A contact
			// with a null name can still match by its number.
			if (key.length() == 0 || contains(contact.getName(), key)
					|| contains(contact.getNumber(), key)) {
				shownContacts.add(contact);
			}
		}
		contactAdapter.notifyDataSetChanged();

		// The delete icon and the result line show only while there is a key. For example, the key
		// "ab" with 3 matches shows the prefix, " 3 " and then the suffix.
		if (key.length() == 0) {
			searchDeleteIcon.setVisibility(View.GONE);
			searchResultView.setVisibility(View.GONE);
		} else {
			searchDeleteIcon.setVisibility(View.VISIBLE);
			searchResultView.setVisibility(View.VISIBLE);
			searchResultView.setText(getString(R.string.contact_searchPrePart) + " "
					+ shownContacts.size() + " " + getString(R.string.contact_searchPendPart));
		}
		// Depends on allContacts, not on the filtered list. A search with no matches therefore
		// keeps this view hidden and shows a count of 0 instead.
		noContactView.setVisibility(allContacts.isEmpty() ? View.VISIBLE : View.GONE);
	}

	private static boolean contains(String value, String key) {
		// Both sides are lowercased with the default locale, and a null value never matches.
		return value != null && value.toLowerCase().contains(key.toLowerCase());
	}

	void clearSearch() {
		// Setting the text fires ContactSearchWatcher, which filters again with an empty key and
		// so shows every contact.
		searchEdit.setText("");
	}

	/** A row of the list was tapped: the header opens the customer service, a contact is called. */
	void onRowClick(int position) {
		// ListView positions count the header rows first. With the customer service header
		// present, position 0 is the header and position 1 is shownContacts[0].
		int headers = contactListView.getHeaderViewsCount();
		if (position < headers) {
			openCustomer();
			return;
		}
		int index = position - headers;
		// Positions beyond the contact rows are ignored.
		if (index < shownContacts.size()) {
			dialContact(shownContacts.get(index));
		}
	}

	void openCustomer() {
		startActivity(new Intent(this, CustomerActivity.class));
	}

	/** Calls the contact's number by the call tactic of the settings. */
	void dialContact(Contact contact) {
		String number = contact.getNumber();
		// A contact without a number gets a toast instead of a call.
		if (StringUtils.isEmpty(number)) {
			AppLogger.showToast(this, R.string.contact_nonumber);
			return;
		}
		// The call tactic is read from AppConfig on every call, so a change in the settings
		// applies to the next call.
		App.CallDialer.dial(number, AppConfig.getCallTactics());
	}

	/** Shows the new-message mark on the customer service row while a message is unread. */
	public void updateMessageTip() {
		if (newMessageTip == null) {
			return;
		}
		// The count is read from the Msg store each time, so the mark follows whatever
		// CustomerActivity stored last.
		newMessageTip.setVisibility(CustomerActivity.getUnreadCount() > 0 ? View.VISIBLE
				: View.GONE);
	}

	/** Backup, step 1: asks the server for the version of its backup. */
	void checkBackup() {
		// The reply reaches showBackupDialog through ContactsVerResultCallback.
		new ContactsVerRequest(dialogContext()).execute(new ContactsVerResultCallback(this));
	}

	/** Tells whether the server holds a backup, and asks to back the phone's contacts up. */
	void showBackupDialog(JSONObject reply) {
		String state;
		// A missing or null detail means the server holds no backup. Otherwise the reply's ver
		// goes into the message.
		if (reply.isNull("detail")) {
			state = getString(R.string.contact_backup_no);
		} else {
			state = getString(R.string.contact_backup_con, reply.optString("ver"));
		}
		// Only a confirm continues the chain, by calling startBackup through
		// ContactBackupConfirmCallback.
		showAlert(new AlertDialogBuilder(dialogContext()).setTitle(R.string.contact_backup)
				.setMessage(state + "\n" + getString(R.string.contact_backup_ask))
				.setListener(new ContactBackupConfirmCallback(this)));
	}

	/**
	 * Backup, step 2: sends the contacts that are new since the last backup, and the ones that
	 * are gone from the phone.
	 */
	void startBackup() {
		// The reply reaches fetchBackup through ContactsUpdateResultCallback, carrying its ver
		// field.
		new ContactsUpdateRequest(dialogContext(), null, null)
				.execute(new ContactsUpdateResultCallback(this));
	}

	/** Backup, step 3: brings back the contacts that the server holds in the new version. */
	void fetchBackup(String ver) {
		// The request takes a JSON array of versions, and here the array holds only the one
		// version from the update reply.
		JSONArray cvers = new JSONArray();
		cvers.put(ver);
		new ContactsGetRequest(dialogContext(), cvers).execute(new ContactsGetResultCallback(this));
	}

	/** Lists the contacts that the server holds after the backup. */
	void showBackupResult(JSONObject reply) {
		// Each item adds a line of name, two spaces and number. An item that is not a JSON object
		// is skipped but still counts in the total taken from length().
		JSONArray contacts = reply.optJSONArray("contacts");
		StringBuilder text = new StringBuilder(getString(R.string.contact_backup_success,
				contacts.length()));
		for (int i = 0; i < contacts.length(); i++) {
			JSONObject item = contacts.optJSONObject(i);
			if (item != null) {
				text.append('\n').append(item.optString("name")).append("  ")
						.append(item.optString("number"));
			}
		}
		showAlert(new AlertDialogBuilder(dialogContext()).setTitle(R.string.contact_backup)
				.setMessage(text.toString()));
	}

	/** Dialogs of a tab screen belong to the tab host's window. */
	Activity dialogContext() {
		// Inside a tab host, getParent() is the host activity. Standing alone, the activity itself
		// is used.
		return getParent() != null ? getParent() : this;
	}

	private void showAlert(AlertDialogBuilder builder) {
		// A reply can arrive after finish() has been called, and then no dialog is shown.
		if (!isFinishing()) {
			builder.create().show();
		}
	}
}
