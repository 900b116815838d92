/*
 * Adds no behavior of its own; its constructors pass straight to ProgressBar, and inflation from a
 * layout uses the (Context, AttributeSet) one.
 */
package net.ot24.et.sqtlib.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The charge pages' loading bar, which their layouts name; a plain ProgressBar.
 */
public class MyProgress extends ProgressBar {

	public MyProgress(Context context) {
		super(context);
	}

	public MyProgress(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyProgress(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
