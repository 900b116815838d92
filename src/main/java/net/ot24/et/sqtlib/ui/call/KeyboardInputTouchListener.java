/*
 * Set on the input layout in DialActivity.setupKeypad; returning true means the layout's own
 * onTouchEvent never runs for any event.
 */
package net.ot24.et.sqtlib.ui.call;

import android.view.MotionEvent;
import android.view.View;

/** 拦截拨号输入区域的所有触摸事件 */
class KeyboardInputTouchListener implements View.OnTouchListener {
	final DialActivity activity;

	KeyboardInputTouchListener(DialActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return true;
	}
}
