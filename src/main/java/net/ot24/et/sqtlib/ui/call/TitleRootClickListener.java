/*
 * Each click looks up the sliding drawer by its id in the dial activity and toggles it, opening it
 * when it is closed and closing it when it is open.
 */
package net.ot24.et.sqtlib.ui.call;

import android.view.View;
import android.widget.SlidingDrawer;

import net.ot24.et.sqtlib.R;

/** Tapping the title opens or closes the balance drawer. */
class TitleRootClickListener implements View.OnClickListener {
	final DialActivity activity;

	TitleRootClickListener(DialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		((SlidingDrawer) activity.findViewById(R.id.detial_layout)).toggle();
	}
}
