/*
 * onDone closes the screen through onFeedbackSent; onFinish re-enables the commit button that
 * commit disabled, which is why that field is package-visible.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import net.ot24.et.logic.request.MessageSendCallback;

/**
 * The feedback is sent: the screen thanks the user and closes. The commit button works again
 * once the request has ended, so a failed send can be tried again.
 */
class FeedbackSendCallback implements MessageSendCallback {
	final FeedbackActivity activity;

	FeedbackSendCallback(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDone() {
		activity.onFeedbackSent();
	}

	@Override
	public void onFinish() {
		activity.commitButton.setEnabled(true);
	}
}
