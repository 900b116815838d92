/*
 * Click handler that passes each press to BindNumActivity.checkVerifyInput, adding no logic of its
 * own.
 */
package net.ot24.et.sqtlib.ui.login;

import android.view.View;

class BindNumVerifyOpenListener implements View.OnClickListener {
	final BindNumActivity activity;

	BindNumVerifyOpenListener(BindNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.checkVerifyInput();

	}
}
