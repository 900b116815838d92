/*
 * Dialog button handler that opens LoginActivity from the host's activity. It passes the host's
 * account under the ACCOUNT extra, so the login screen receives that number.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.DialogInterface;
import android.content.Intent;

/**
 * 切换登录
 * 
 */
class LoginRedirectListener implements DialogInterface.OnClickListener {
	
	 final LoginDialogHost parent;

	LoginRedirectListener(LoginDialogHost host) {
		this.parent = host;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(parent.activity, LoginActivity.class);
		intent.putExtra("ACCOUNT", parent.account);
		parent.activity.startActivity(intent);
	}

}
