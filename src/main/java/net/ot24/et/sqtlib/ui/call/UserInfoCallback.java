/*
 * Follows the same flow as the other balance callback. Every end of the user info request redraws
 * the account info, and only a successful update first sets balanceLoaded to true.
 */
package net.ot24.et.sqtlib.ui.call;

/** The balance query of the drawer: redraws the balance when it ends. */
class UserInfoCallback implements net.ot24.et.logic.request.UserInfoCallback {
	final DialActivity activity;

	UserInfoCallback(DialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onUserInfoUpdated() {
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
