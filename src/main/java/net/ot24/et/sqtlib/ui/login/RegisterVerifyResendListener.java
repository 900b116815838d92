/*
 * Resend button handler that calls RegisterVerifyActivity.requestCode with the activity's
 * phoneNumber field as it stands at click time.
 */
package net.ot24.et.sqtlib.ui.login;

import android.view.View;

class RegisterVerifyResendListener implements View.OnClickListener {
	final RegisterVerifyActivity activity;

	RegisterVerifyResendListener(RegisterVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.requestCode(this.activity.phoneNumber);
	}
}
