/*
 * Close button handler that finishes its BindNumActivity, the same action the back listener takes.
 */
package net.ot24.et.sqtlib.ui.login;

import android.view.View;

class BindNumCloseListener implements View.OnClickListener {
	final BindNumActivity activity;

	BindNumCloseListener(BindNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 关闭该Activity
		this.activity.finish();
	}
}
