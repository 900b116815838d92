/*
 * Set on the dial pad's first row in DialActivity.setupKeypad; returning true makes the row's own
 * onTouchEvent never run.
 */
package net.ot24.et.sqtlib.ui.call;

import android.view.MotionEvent;
import android.view.View;

class FirstRowTouchListener implements View.OnTouchListener {
	final DialActivity activity;

	FirstRowTouchListener(DialActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
