package net.ot24.et.sqtlib.ui.contact;

import android.view.View;

/**
 * The title's back button: closes the customer service screen.
 */
class CustomerBackListener implements View.OnClickListener {

	final CustomerActivity activity;

	CustomerBackListener(CustomerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
