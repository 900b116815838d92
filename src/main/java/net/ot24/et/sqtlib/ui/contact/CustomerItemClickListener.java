/*
 * Passes the tapped position to showDetail, which checks it against the message list and then asks
 * the server for that message's detail.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.view.View;
import android.widget.AdapterView;

/**
 * A tapped message: its detail is shown.
 */
class CustomerItemClickListener implements AdapterView.OnItemClickListener {

	final CustomerActivity activity;

	CustomerItemClickListener(CustomerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.showDetail(position);
	}
}
