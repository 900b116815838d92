/*
 * Resend button handler that calls BindNumVerifyActivity.requestCode with the activity's
 * phoneNumber field as it stands at click time.
 */
package net.ot24.et.sqtlib.ui.login;

import android.view.View;

class BindNumVerifyResendListener implements View.OnClickListener {
	final BindNumVerifyActivity activity;

	BindNumVerifyResendListener(BindNumVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.requestCode(this.activity.phoneNumber);
	}
}
