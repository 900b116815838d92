/*
 * Redraws the dial activity's account info whenever the user info request ends, whether by result,
 * error or cancel. Only a result sets balanceLoaded first.
 */
package net.ot24.et.sqtlib.ui.call;

/** The balance query of the drawer ("ipcallnew" builds): redraws the balance when it ends. */
class SqtUserInfoCallback implements net.ot24.et.logic.request.SqtUserInfoCallback {
	final DialActivity activity;

	SqtUserInfoCallback(DialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSqtUserInfoResult(String hasGift) {
		// Set before the redraw, so refreshAccountInfo already reads the flag as true.
		activity.balanceLoaded = true;
		activity.refreshAccountInfo();
	}

	@Override
	public void onError(String code, String title, String message) {
		activity.refreshAccountInfo();
	}

	@Override
	public void onCancel() {
		activity.refreshAccountInfo();
	}
}
