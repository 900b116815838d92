/*
 * Puts the dial activity's call log menu icon back to its up arrow image each time the popup
 * window it is attached to is dismissed.
 */
package net.ot24.et.sqtlib.ui.call;

import android.widget.PopupWindow;

import net.ot24.et.sqtlib.R;

/** The filter menu closed: its arrow points up again. */
class MenuDismissListener implements PopupWindow.OnDismissListener {
	final DialActivity activity;

	MenuDismissListener(DialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismiss() {
		activity.callLogMenuIcon.setImageResource(R.drawable.call_log_popup_up_img);
	}
}
