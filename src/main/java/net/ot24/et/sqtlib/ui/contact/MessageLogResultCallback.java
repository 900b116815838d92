/*
 * Delivers the fetched log to the activity to be stored and shown. On onFinish it hides the
 * loading view that refreshMessageList showed.
 */
package net.ot24.et.sqtlib.ui.contact;

import java.util.List;

import net.ot24.et.logic.entity.Msg;
import net.ot24.et.logic.request.MessageLogCallback;

/**
 * The message log has come: the customer service screen shows it.
 */
class MessageLogResultCallback implements MessageLogCallback {

	final CustomerActivity activity;

	MessageLogResultCallback(CustomerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void showLogs(List<Msg> logs) {
		activity.showLogs(logs);
	}

	@Override
	public void onFinish() {
		activity.hideLoading();
	}
}
