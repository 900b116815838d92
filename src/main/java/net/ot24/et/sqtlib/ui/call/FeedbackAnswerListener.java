/*
 * Shared by every rating answer: it shows a short thank-you toast and finishes the feedback
 * screen, whichever answer was tapped.
 */
package net.ot24.et.sqtlib.ui.call;

import android.view.View;
import android.widget.Toast;

import net.ot24.et.sqtlib.R;

/** An answer of the call feedback: thanks, and the screen closes. */
class FeedbackAnswerListener implements View.OnClickListener {
	final CallFeekback activity;

	FeedbackAnswerListener(CallFeekback activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Toast.makeText(activity, R.string.calla_yhank_you, Toast.LENGTH_SHORT).show();
		activity.finish();
	}
}
