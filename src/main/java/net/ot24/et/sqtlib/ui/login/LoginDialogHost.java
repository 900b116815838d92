/*
 * Turns a reg.manu reply into one dialog with three choices. It keeps the activity and the number
 * so that each button's listener can reach them through this host.
 */
package net.ot24.et.sqtlib.ui.login;

import android.app.AlertDialog;
import android.content.DialogInterface;

import net.ot24.et.App;
import net.ot24.et.logic.request.RegManuCallback;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.AlertDialogBuilder;

/**
 * Reply to reg.manu for the number typed on RegisterManuActivity. The reply's message is shown
 * with three buttons: go on to the code (RegisterCodeSendListener, which goes on when verify is
 * "0"), log in with this number instead (LoginRedirectListener), or cancel. Errors are shown by
 * the request.
 */
class LoginDialogHost implements RegManuCallback {
	final RegisterManuActivity activity;
	/** The number that was sent. */
	final String account;

	LoginDialogHost(RegisterManuActivity activity, String account) {
		this.activity = activity;
		this.account = account;
	}

	@Override
	public void onRegManuResult(String message, String verify) {
		// The builder's listener is the positive choice. It is given both verify and message, so
		// the decision to go on is made when the button is pressed, not here.
		AlertDialog dialog = (AlertDialog) new AlertDialogBuilder(activity)
				.setTitle(activity.getString(R.string.common_tip))
				.setMessage(message)
				.setListener(new RegisterCodeSendListener(this, verify, message))
				.create();
		// The neutral and negative buttons are set on the created AlertDialog, next to the
		// builder's own button, and each listener is given this host.
		dialog.setButton(DialogInterface.BUTTON_NEUTRAL, activity.getString(R.string.register_login),
				new LoginRedirectListener(this));
		dialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.getString(R.string.et_dlg_cancel),
				new AccountDialogCancelListener(this));
		App.DialogHelper.show(0, dialog);
	}
}
