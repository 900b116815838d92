/*
 * Runs the chat with the customer service. On create it asks the server for the log, passing the
 * newest stored message. It stores the reply under the current uid, shows it, and asks the server
 * to mark the unread messages read. Sending, opening a message's detail and marking messages read
 * each go out as a request whose callback class calls back into this activity. Every change to the
 * read state ends in updateMessageTips, which refreshes the unread marks on the contact tab and
 * the main screen from the stored count. The static helpers read the Msg table and are also called
 * from other screens.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.App;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.entity.Msg;
import net.ot24.et.logic.entity.MsgSend;
import net.ot24.et.logic.request.MessageAsReadRequest;
import net.ot24.et.logic.request.MessageDetailRequest;
import net.ot24.et.logic.request.MessageLogRequest;
import net.ot24.et.logic.request.MessageSendRequest;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.MainActivity;
import net.ot24.et.sqtlib.ui.util.BackClickListener;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.AppLogger;
import net.ot24.et.utils.StringUtils;

/**
 * 客服页面: the message log with the customer service, read from the server from the newest
 * stored message on. Messages are sent from here, unread ones are marked read, and a tapped one
 * shows its detail. The log is kept in the Msg table of the entity store.
 */
public class CustomerActivity extends BaseActivity {

	TextView titleView;
	View titleBackLayout;
	Button titleBackButton;
	ListView messageListView;
	EditText inputView;
	Button sendButton;
	View loadingView;

	/** The messages as the list shows them, oldest first. */
	final List<Msg> messages = new ArrayList<Msg>();
	CustomerMessageAdapter messageAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_customer);
		bindViews();
		setupViews();
		// Runs only in onCreate, so the log is loaded once per screen, and again after each sent
		// message.
		refreshMessageList();
	}

	void bindViews() {
		titleView = (TextView) findViewById(R.id.view_title_msg);
		titleBackLayout = findViewById(R.id.view_title_back_lyt);
		titleBackButton = (Button) findViewById(R.id.view_title_back_msg);
		messageListView = (ListView) findViewById(R.id.listview);
		inputView = (EditText) findViewById(R.id.et_sendmessage);
		sendButton = (Button) findViewById(R.id.btn_send);
		loadingView = findViewById(R.id.page_message_pro);
	}

	void setupViews() {
		titleView.setText(R.string.contact_customerservice);
		titleBackLayout.setOnClickListener(new BackClickListener(this));
		titleBackButton.setOnClickListener(new BackClickListener(this));
		messageAdapter = new CustomerMessageAdapter(this, messages);
		messageListView.setAdapter(messageAdapter);
		messageListView.setOnItemClickListener(new CustomerItemClickListener(this));
		sendButton.setOnClickListener(new CustomerSendListener(this));
	}

	/**
	 * Loads the message log from the server, from the newest stored message of the account; with
	 * no stored message, the whole log.
	 */
	public void refreshMessageList() {
		// MessageLogResultCallback.onFinish hides the loading view again.
		loadingView.setVisibility(View.VISIBLE);
		new MessageLogRequest(this, findLatestMessage(), false)
				.execute(new MessageLogResultCallback(this));
	}

	/** The log has come: it is stored and shown, and its unread messages are marked read. */
	void showLogs(List<Msg> logs) {
		// Storing comes first because it stamps each Msg with the uid. Those same objects are then
		// shown and, when unread, sent to be marked read.
		List<Msg> unread = storeLogs(logs);

		messages.clear();
		messages.addAll(logs);
		messageAdapter.notifyDataSetChanged();
		// Scrolls to the last row of the list.
		messageListView.setSelection(messages.size() - 1);

		// The read request goes out only when something is unread. Its callback holds this same
		// list, so onMessagesRead can store those objects as read.
		if (!unread.isEmpty()) {
			new MessageAsReadRequest(this, unread).execute(new MessageReadCallback(this, unread));
		}
		updateMessageTips();
	}

	/** Stores the log as the account's messages; gives its unread ones. */
	public static List<Msg> storeLogs(List<Msg> logs) {
		String uid = AppConfig.getUid();
		List<Msg> unread = new ArrayList<Msg>();
		for (Msg log : logs) {
			log.setUid(uid);
			// Only the exact string "0" counts as unread, so null or any other value is treated as
			// read.
			if ("0".equals(log.getRead())) {
				unread.add(log);
			}
		}
		// The whole batch is inserted or updated, read and unread alike.
		App.DatabaseDao.insertOrUpdateBatch(logs);
		return unread;
	}

	/** The server has marked the messages read: so are the stored ones. */
	void onMessagesRead(List<Msg> read) {
		for (Msg msg : read) {
			// Changes the same objects that messages holds.
			msg.setRead("1");
		}
		App.DatabaseDao.insertOrUpdateBatch(read);
		updateMessageTips();
	}

	void hideLoading() {
		loadingView.setVisibility(View.GONE);
	}

	/** Sends the typed text to the customer service. */
	void sendMessage() {
		String text = inputView.getText().toString().trim();
		if (text.length() == 0) {
			AppLogger.showToast(this, R.string.customer_null_prompt);
			return;
		}
		// An empty receiver is the customer service.
		MsgSend msgSend = new MsgSend(AppConfig.getUid(), "",
				getString(R.string.customer_consulting), text);
		// Stays disabled until onSendFinished, which MessageSendResultCallback.onFinish calls, so
		// one tap cannot send the text twice while the request runs.
		sendButton.setEnabled(false);
		new MessageSendRequest(this, msgSend, false).execute(new MessageSendResultCallback(this,
				text));
	}

	/** The message is sent: the log is read again, so it shows as the server keeps it. */
	void onMessageSent(String text) {
		// The input is cleared only on success. After a failure the typed text stays for another
		// try.
		inputView.setText("");
		refreshMessageList();
	}

	void onSendFinished() {
		sendButton.setEnabled(true);
	}

	/** A message was tapped: its detail is read from the server and shown. */
	void showDetail(int position) {
		// The list has no header, so a position indexes messages directly.
		if (position < 0 || position >= messages.size()) {
			return;
		}
		Msg msg = messages.get(position);
		// A message without an id is never asked for its detail.
		if (StringUtils.isEmpty(msg.getId())) {
			return;
		}
		new MessageDetailRequest(this, msg, false).execute(new MessageDetailResultCallback(this,
				msg));
	}

	/** The detail is in the message: it is stored as read and shown in a dialog. */
	void onDetailLoaded(Msg msg) {
		// Opening a message marks it read locally and stores that change with a single update.
		msg.setRead("1");
		App.DatabaseDao.update(msg);
		messageAdapter.notifyDataSetChanged();
		updateMessageTips();

		// An empty head falls back to the customer service title.
		String title = StringUtils.isEmpty(msg.getHead())
				? getString(R.string.contact_customerservice) : msg.getHead();
		if (!isFinishing()) {
			new AlertDialogBuilder(this).setTitle(title).setMessage(msg.getBody()).create().show();
		}
	}

	/** The contact tab and the main screen show whether a message is unread. */
	void updateMessageTips() {
		// Each screen is looked up and may not exist, and a missing one is skipped.
		ContactActivity contactActivity = App.activityManager.findActivity(ContactActivity.class);
		if (contactActivity != null) {
			contactActivity.updateMessageTip();
		}
		MainActivity mainActivity = App.activityManager.findActivity(MainActivity.class);
		if (mainActivity != null) {
			mainActivity.updateMessageTip();
		}
	}

	/** Whether the message was sent by the user. */
	static boolean isOwnMessage(Msg msg) {
		// A message counts as the user's own when its from field equals the current uid. The
		// adapter uses this to choose the side of the row.
		return StringUtils.isEqual(msg.getFrom(), AppConfig.getUid());
	}

	/**
	 * The newest stored message of the account; with none, a blank message (its empty id asks
	 * message/log for the whole log).
	 */
	public static Msg findLatestMessage() {
		// All nine fields are empty strings. This blank is returned when there is no uid or no
		// stored row.
		Msg blank = new Msg("", "", "", "", "", "", "", "", "");
		String uid = AppConfig.getUid();
		if (StringUtils.isEmpty(uid)) {
			return blank;
		}
		// Rows are sorted by whentime with the newest first, so row 0 is the latest. The whole
		// matching set is loaded to take that one row.
		List<Msg> rows = App.DatabaseDao.findAllByWhere(Msg.class,
				"uid = ? ORDER BY whentime DESC", uid);
		return rows.isEmpty() ? blank : rows.get(0);
	}

	/** How many stored messages of the account are unread (Msg rows with read "0"). */
	public static int getUnreadCount() {
		String uid = AppConfig.getUid();
		if (StringUtils.isEmpty(uid)) {
			return 0;
		}
		// Loads every unread row of the account and counts them.
		return App.DatabaseDao.findAllByWhere(Msg.class,
				"uid = ? AND read = '0'", uid).size();
	}
}
