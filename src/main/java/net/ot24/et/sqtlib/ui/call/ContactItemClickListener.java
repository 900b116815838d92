/*
 * Forwards the tapped row's position to the dial screen's onContactItemClick; the row id is not
 * used.
 */
package net.ot24.et.sqtlib.ui.call;

import android.view.View;
import android.widget.AdapterView;

/** A matched contact was tapped: it is called. */
class ContactItemClickListener implements AdapterView.OnItemClickListener {
	final DialActivity activity;

	ContactItemClickListener(DialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.onContactItemClick(position);
	}
}
