/*
 * Shows a finished call's cost and length from the intent's string extras; a missing extra leaves
 * its text empty. It offers three ratings, and all three are handled alike by one listener that
 * thanks the user and finishes. The close button goes back.
 */
package net.ot24.et.sqtlib.ui.call;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.util.BackClickListener;
import net.ot24.et.ui.base.BaseActivity;

/**
 * 通话反馈: after a call, shows what it cost ("useMoney") and how long it was ("useTime") and asks
 * how good it was. Any answer, or close, ends the screen.
 */
public class CallFeekback extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_call_feedback);
		((TextView) findViewById(R.id.call_feedback_pay_text)).setText(getIntent()
				.getStringExtra("useMoney"));
		((TextView) findViewById(R.id.call_feedback_time_text)).setText(getIntent()
				.getStringExtra("useTime"));

		// One listener serves all the answers, since each ends the screen the same way.
		View.OnClickListener answer = new FeedbackAnswerListener(this);
		findViewById(R.id.call_feedback_good_layout).setOnClickListener(answer);
		findViewById(R.id.call_feedback_normal_layout).setOnClickListener(answer);
		findViewById(R.id.call_feedback_bad_layout).setOnClickListener(answer);
		findViewById(R.id.call_feedback_close_btn).setOnClickListener(new BackClickListener(this));
	}
}
