/*
 * Forwards a popup item's click to AlipyActivity.onSpinnerItemSelected.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.view.View;

/**
 * An item of the online payment screen's charge style popup: hands its view id to the screen.
 */
class DefaultSpinnerItemListener implements View.OnClickListener {

	final AlipyActivity activity;
	/**
	 * The id is fixed when the listener is made, so the activity gets this id rather than the
	 * clicked view's id.
	 */
	final int viewId;

	DefaultSpinnerItemListener(AlipyActivity activity, int viewId) {
		this.activity = activity;
		this.viewId = viewId;
	}

	public void onClick(View v) {
		activity.onSpinnerItemSelected(viewId);
	}
}
