/*
 * Declining the server's question hangs up and closes the call screen through CallActivity.hangUp.
 */
package net.ot24.et.sqtlib.ui.call;

import net.ot24.et.ui.dialog.CancelCallback;

/** The user does not go on with the call that the server asked about: it ends. */
class CallAskCancelListener implements CancelCallback {
	final CallActivity activity;

	CallAskCancelListener(CallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCancel() {
		activity.hangUp();
	}
}
