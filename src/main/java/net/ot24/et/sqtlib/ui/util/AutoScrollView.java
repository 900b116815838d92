/*
 * Drives automatic scrolling from the view's lifecycle. Attaching sets running and posts the task
 * after pauseTime, and detaching clears running and removes the posted task. The fields are
 * package-private state that the task reaches through the reference it is given.
 */
package net.ot24.et.sqtlib.ui.util;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that scrolls its content up by itself while it is on screen, one pixel every
 * scrollInterval ms; at the end it pauses and starts again from the top (see AutoScrollTask).
 */
public class AutoScrollView extends ScrollView {

	/**
	 * True only between onAttachedToWindow and onDetachedFromWindow.
	 */
	boolean running = false;
	int lastScrollY = -1;
	/**
	 * Also delays the first step after attaching: 1000 ms by default.
	 */
	long pauseTime = 1000;
	int offset = 0;
	/**
	 * Handler() binds to the looper of the thread that builds the view, which is the UI thread for
	 * inflated views.
	 */
	Handler handler = new Handler();
	long scrollInterval = 50;

	private final AutoScrollTask task = new AutoScrollTask(this);

	public AutoScrollView(Context context) {
		super(context);
	}

	public AutoScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public AutoScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		running = true;
		// Without this post nothing scrolls, because attaching is the only place the task gets
		// started.
		handler.postDelayed(task, pauseTime);
	}

	@Override
	protected void onDetachedFromWindow() {
		running = false;
		// Removing the pending task stops it from running again after the view has left the
		// window.
		handler.removeCallbacks(task);
		super.onDetachedFromWindow();
	}
}
