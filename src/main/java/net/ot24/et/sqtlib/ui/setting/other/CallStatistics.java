/*
 * Reads the system call log for outgoing calls, keeps those dated in the last 30 days, and shows
 * their count and billed minutes in the message line. onCreate counts once, on the main thread, so
 * the figures stay fixed until the screen is made again. The "more" button's click goes to
 * CallStatisticsMoreListener.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.CallLog;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.util.TitleBarHelper;
import net.ot24.et.ui.base.BaseActivity;

/**
 * 通话估算: counts the calls made from the phone's call log in the last 30 days and their minutes
 * (each call rounded up to whole minutes, as calls are billed), so that a package can be chosen
 * to fit; "more" opens the local shop's packages.
 */
public class CallStatistics extends BaseActivity {

	/**
	 * The 30L literal keeps the product in long arithmetic; 30 days is 2,592,000,000 ms, which is
	 * more than Integer.MAX_VALUE.
	 */
	static final long DAYS_30_MS = 30L * 24 * 60 * 60 * 1000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds the content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_call_statistics);
		TitleBarHelper.setupTitleBar(this, getString(R.string.call_estimates_tools),
				getString(R.string.btn_back), null, null);
		TextView titleText = (TextView) findViewById(R.id.statis_title);
		TextView messageText = (TextView) findViewById(R.id.statis_message);
		Button moreButton = (Button) findViewById(R.id.statis_more);
		titleText.setText(R.string.call_statistics_period);
		// counted[0] is the number of calls and counted[1] the minutes, in the order
		// call_estimatesa formats them.
		int[] counted = countOutgoingCalls(System.currentTimeMillis() - DAYS_30_MS);
		messageText.setText(getString(R.string.call_estimatesa, counted[0], counted[1]));
		moreButton.setOnClickListener(new CallStatisticsMoreListener(this));
	}

	/** The number of calls made since the given time, and their minutes. */
	int[] countOutgoingCalls(long since) {
		int calls = 0;
		int minutes = 0;
		// The query keeps only OUTGOING_TYPE rows, and the loop filters by date. Column 0 is DATE
		// and column 1 is DURATION, in the projection's order.
		Cursor c = getContentResolver().query(CallLog.Calls.CONTENT_URI,
				new String[] { CallLog.Calls.DATE, CallLog.Calls.DURATION },
				CallLog.Calls.TYPE + "=?",
				new String[] { String.valueOf(CallLog.Calls.OUTGOING_TYPE) }, null);
		// A null cursor gives zero calls and zero minutes.
		if (c == null) {
			return new int[] { 0, 0 };
		}
		try {
			while (c.moveToNext()) {
				if (c.getLong(0) < since) {
					continue;
				}
				calls++;
				long seconds = c.getLong(1);
				// Rounds up to whole minutes: 61 s gives (61+59)/60 = 2, 60 s gives 1, and 0 s
				// gives 0. A call that lasted zero seconds still adds to calls.
				minutes += (int) ((seconds + 59) / 60);
			}
		} finally {
			// Closing in finally releases the cursor even when reading a row throws.
			c.close();
		}
		return new int[] { calls, minutes };
	}
}
