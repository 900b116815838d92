/*
 * Carries the exact unread list sent to the server, so that on onDone the activity marks those
 * same Msg objects read and stores them.
 */
package net.ot24.et.sqtlib.ui.contact;

import java.util.List;

import net.ot24.et.logic.entity.Msg;
import net.ot24.et.logic.request.MessageAsReadCallback;

/**
 * The server has marked the messages read: so are the stored ones.
 */
class MessageReadCallback implements MessageAsReadCallback {

	final CustomerActivity activity;
	final List<Msg> messages;

	MessageReadCallback(CustomerActivity activity, List<Msg> messages) {
		this.activity = activity;
		this.messages = messages;
	}

	@Override
	public void onDone() {
		activity.onMessagesRead(messages);
	}
}
