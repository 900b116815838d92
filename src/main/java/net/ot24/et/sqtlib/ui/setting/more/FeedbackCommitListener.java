/*
 * Passes the commit button's click to FeedbackActivity.commit, which checks the fields and sends
 * them.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.view.View;

/**
 * The commit button sends the feedback.
 */
class FeedbackCommitListener implements View.OnClickListener {
	final FeedbackActivity activity;

	FeedbackCommitListener(FeedbackActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.commit();
	}
}
