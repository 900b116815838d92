/*
 * Passes the OK button's click to GetPwdActivity.findPassword, which reads and checks the typed
 * number itself.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.view.View;

/**
 * OK button of the password recovery: asks for the password of the typed number.
 */
class GetPwdClickListener implements View.OnClickListener {
	final GetPwdActivity activity;

	GetPwdClickListener(GetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.findPassword();
	}
}
