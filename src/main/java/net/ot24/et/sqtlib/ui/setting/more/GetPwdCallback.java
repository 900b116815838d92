/*
 * Shows GetPwdActivity's tipLayout on success but never hides it; findPassword hides it again
 * before each new request.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.view.View;

import net.ot24.et.sqtlib.net.FindPwdCallback;

/**
 * The server has sent the password: the tip that says so is shown. Errors are shown by the
 * request.
 */
class GetPwdCallback implements FindPwdCallback {
	final GetPwdActivity activity;

	GetPwdCallback(GetPwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFindPwdSuccess() {
		this.activity.tipLayout.setVisibility(View.VISIBLE);
	}
}
