/*
 * On onDone the activity clears the input and reloads the log, and on onFinish it enables the send
 * button again. The sent text is held and passed to onMessageSent.
 */
package net.ot24.et.sqtlib.ui.contact;

import net.ot24.et.logic.request.MessageSendCallback;

/**
 * The message is sent: the customer service screen reads the log again.
 */
class MessageSendResultCallback implements MessageSendCallback {

	final CustomerActivity activity;
	final String text;

	MessageSendResultCallback(CustomerActivity activity, String text) {
		this.activity = activity;
		this.text = text;
	}

	@Override
	public void onDone() {
		activity.onMessageSent(text);
	}

	@Override
	public void onFinish() {
		activity.onSendFinished();
	}
}
