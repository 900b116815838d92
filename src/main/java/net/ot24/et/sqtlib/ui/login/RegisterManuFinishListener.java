/*
 * Finish button handler that closes the RegisterManuActivity it was built with, the same action as
 * its back listener.
 */
package net.ot24.et.sqtlib.ui.login;

import android.view.View;

class RegisterManuFinishListener implements View.OnClickListener {
	final RegisterManuActivity activity;

	RegisterManuFinishListener(RegisterManuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 关闭该Activity
		this.activity.finish();
	}
}
