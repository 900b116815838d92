/*
 * Back button handler that finishes the RegisterVerifyActivity it was built with, closing that
 * verify screen.
 */
package net.ot24.et.sqtlib.ui.login;

import android.view.View;

class RegisterVerifyBackListener implements View.OnClickListener {
	final RegisterVerifyActivity activity;

	RegisterVerifyBackListener(RegisterVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 关闭该Activity
		this.activity.finish();
	}
}
