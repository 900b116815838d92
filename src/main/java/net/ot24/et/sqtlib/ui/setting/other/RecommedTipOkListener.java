/*
 * Click handler for the tip's OK button. It forwards to writeRecommendSms on the activity it
 * holds.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;

/**
 * OK on the recommend tip writes the recommending SMS.
 */
class RecommedTipOkListener implements View.OnClickListener {
	final RecommedTipActivity activity;

	RecommedTipOkListener(RecommedTipActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.writeRecommendSms();
	}
}
