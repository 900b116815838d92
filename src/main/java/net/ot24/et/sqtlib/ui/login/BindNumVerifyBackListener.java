/*
 * Back button handler that finishes the BindNumVerifyActivity it was built with, closing that
 * verify screen.
 */
package net.ot24.et.sqtlib.ui.login;

import android.view.View;

class BindNumVerifyBackListener implements View.OnClickListener {
	final BindNumVerifyActivity activity;
	
	BindNumVerifyBackListener(BindNumVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		//关闭该Activity
		this.activity.finish();
	}
}
