/*
 * Click listener that finishes the given activity on any click.
 */
package net.ot24.et.sqtlib.ui.util;

import android.app.Activity;
import android.view.View;

public final class BackClickListener implements View.OnClickListener {
	final Activity activity;

	public BackClickListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
