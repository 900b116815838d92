/*
 * Starts BindNumActivity from the login screen, passing the stored uid and password as extras.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.Intent;
import android.view.View;

import net.ot24.et.logic.db.AppConfig;

/**
 * "Bind now" link of the login screen: opens the number binding for the stored account, with the
 * same extras as the other screens that open it.
 */
class LoginBindNumClickListener implements View.OnClickListener {
	final LoginActivity activity;

	LoginBindNumClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(this.activity, BindNumActivity.class);
		// These keys must match, letter for letter, the ones SettingActivity.openBindNumActivity
		// uses for the same screen.
		intent.putExtra("INTENT_MOBLIE", AppConfig.getUid());
		intent.putExtra("INTENT_PASSSWORD", AppConfig.getPwd());
		this.activity.startActivity(intent);
	}
}
