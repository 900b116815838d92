/*
 * Accepting the server's question lets the held call continue through CallManager's goOn; the
 * screen stays open.
 */
package net.ot24.et.sqtlib.ui.call;

import net.ot24.et.ui.dialog.ConfirmCallback;

/** The user goes on with the call that the server asked about. */
class CallAskConfirmListener implements ConfirmCallback {
	final CallActivity activity;

	CallAskConfirmListener(CallActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.call.goOn();
	}
}
