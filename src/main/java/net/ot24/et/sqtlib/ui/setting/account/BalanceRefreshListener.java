package net.ot24.et.sqtlib.ui.setting.account;

import net.ot24.et.logic.request.UserInfoCallback;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.AppLogger;

/**
 * Result of the query made when a child screen returns: only the view is redrawn. Errors are only
 * logged and leave the view as it is.
 */
class BalanceRefreshListener implements UserInfoCallback {
    final BalanceActivity activity;

    BalanceRefreshListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String code, String title, String message) {
        AppLogger.log("balance query: " + code + " " + message);
    }

    @Override
    public void onCancel() {
        AppLogger.showToast(activity.context, activity.getString(R.string.balance_cancel));
        activity.refreshBalanceView();
    }

    @Override
    public void onUserInfoUpdated() {
        activity.refreshBalanceView();
    }
}
