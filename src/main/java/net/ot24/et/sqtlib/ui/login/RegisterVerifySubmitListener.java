/*
 * Submit button handler that passes every click to RegisterVerifyActivity.submitCode, with no
 * checks of its own.
 */
package net.ot24.et.sqtlib.ui.login;

import android.view.View;

class RegisterVerifySubmitListener implements View.OnClickListener {
	final RegisterVerifyActivity activity;

	RegisterVerifySubmitListener(RegisterVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.submitCode();

	}
}
