/*
 * Click handler for the forgot-password link. It opens GetPwdActivity with the account field's
 * current text.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.content.Intent;
import android.view.View;

import net.ot24.et.sqtlib.ui.setting.more.GetPwdActivity;

/**
 * "Forgot password" link of the migrate screen: opens the password recovery for the old account
 * typed so far.
 */
class MigrateForgetPwdListener implements View.OnClickListener {
	final MigrateActivity activity;

	MigrateForgetPwdListener(MigrateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.activity, GetPwdActivity.class);
		// Passes the account untrimmed and possibly empty. GetPwdActivity has to read it under the
		// same "ACCOUNT" key.
		intent.putExtra("ACCOUNT", this.activity.accountInput.getText().toString());
		this.activity.startActivity(intent);
	}
}
