/*
 * Login link handler on the manual registration screen. It copies the typed phone number into the
 * activity's account field, opens LoginActivity with that number as the ACCOUNT extra and reports
 * a statistics event.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.Intent;
import android.view.View;

import net.ot24.et.App;

class RegisterManuLoginListener implements View.OnClickListener {
	final RegisterManuActivity activity;

	RegisterManuLoginListener(RegisterManuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.account = this.activity.phoneEdit.getText().toString();
		Intent intent = new Intent(this.activity, LoginActivity.class);
		intent.putExtra("ACCOUNT", this.activity.account);
		this.activity.startActivity(intent);
		App.StatisticsReporter.reportEvent(this.activity, "sqt016");
	}
}
