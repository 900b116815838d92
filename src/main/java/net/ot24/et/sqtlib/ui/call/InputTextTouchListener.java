/*
 * Returning true for every touch event means the input view's own touch handling never runs.
 */
package net.ot24.et.sqtlib.ui.call;

import android.view.MotionEvent;
import android.view.View;

/** 拦截拨号输入框的触摸事件，不弹出输入法和光标 */
class InputTextTouchListener implements View.OnTouchListener {
	final DialActivity activity;

	InputTextTouchListener(DialActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Digits come only from the dial pad.
		return true;
	}
}
