/*
 * Holds the tapped message, so that when the detail request ends with onDone the activity can mark
 * that same object read and show its body.
 */
package net.ot24.et.sqtlib.ui.contact;

import net.ot24.et.logic.entity.Msg;
import net.ot24.et.logic.request.MessageDetailCallback;

/**
 * The message's detail has come: the customer service screen shows it.
 */
class MessageDetailResultCallback implements MessageDetailCallback {

	final CustomerActivity activity;
	final Msg msg;

	MessageDetailResultCallback(CustomerActivity activity, Msg msg) {
		this.activity = activity;
		this.msg = msg;
	}

	@Override
	public void onDone() {
		activity.onDetailLoaded(msg);
	}
}
