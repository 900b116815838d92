/*
 * When the dialog is confirmed, starts the number-binding screen in a new task and passes the dial
 * screen's uid and password as intent extras.
 */
package net.ot24.et.sqtlib.ui.call;

import android.content.Intent;

import net.ot24.et.sqtlib.ui.login.BindNumActivity;
import net.ot24.et.ui.dialog.ConfirmCallback;

/** Confirm action that opens the number-binding screen with the saved uid and password. */
class BindPhoneDialogListener implements ConfirmCallback {
	final DialActivity activity;

	BindPhoneDialogListener(DialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		Intent intent = new Intent(activity.context, BindNumActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// These extra keys are used exactly as spelled, so the binding screen has to read the same
		// keys.
		intent.putExtra("INTENT_MOBLIE", activity.uid);
		intent.putExtra("INTENT_PASSSWORD", activity.password);
		activity.startActivity(intent);
	}
}
