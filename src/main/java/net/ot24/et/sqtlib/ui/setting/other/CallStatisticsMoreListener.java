/*
 * Click handler for the call estimate's "more" button. It keeps the activity only to build and
 * start the shop intent.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.content.Intent;
import android.view.View;

import net.ot24.et.sqtlib.ui.setting.shop.ShopLocalActivity;

/**
 * "More" on the call estimate: opens the local shop's packages, telling it where the user came
 * from.
 */
class CallStatisticsMoreListener implements View.OnClickListener {
	final CallStatistics activity;

	CallStatisticsMoreListener(CallStatistics activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(activity, ShopLocalActivity.class);
		// The key and the value are plain strings, so the shop side must read them with exactly
		// this spelling.
		intent.putExtra("from", "CallStatistics");
		activity.startActivity(intent);
	}
}
