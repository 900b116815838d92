/*
 * Submit button handler that passes every click to BindNumActivity.checkBindInput, with no checks
 * of its own.
 */
package net.ot24.et.sqtlib.ui.login;

import android.view.View;

class BindNumSubmitListener implements View.OnClickListener {
	final BindNumActivity activity;

	BindNumSubmitListener(BindNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.checkBindInput();
	}
}
