/*
 * Ends AlipyActivity when its back button is pressed; the clicked view is not used.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.view.View;

/**
 * The back button of the online payment screen: closes it.
 */
class AlipyFinishListener implements View.OnClickListener {

	final AlipyActivity activity;

	AlipyFinishListener(AlipyActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		activity.finish();
	}
}
