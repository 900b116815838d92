/*
 * Confirm handler that calls App.account.relogin when the user confirms the retry dialog.
 */
package net.ot24.et.logic.request;

import net.ot24.et.App;
import net.ot24.et.ui.dialog.ConfirmCallback;

class RetryDialogListener implements ConfirmCallback {

	final BaseRequest owner;

	RetryDialogListener(BaseRequest baseRequest) {
		owner = baseRequest;
	}

	@Override
	public void onConfirm() {
		App.account.relogin();
	}

}
