package net.ot24.et.sqtlib.ui.setting.account;

import net.ot24.et.logic.request.UserInfoCallback;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.AppLogger;

/**
 * Result of the first balance query: the view is redrawn, then a low balance may lead to the SMS
 * charge. Errors are only printed and leave the view as it is.
 */
class BalanceQueryListener implements UserInfoCallback {
    final BalanceActivity activity;

    BalanceQueryListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String code, String title, String message) {
        System.out.println("code = " + code + ", msg = " + message);
    }

    @Override
    public void onCancel() {
        AppLogger.showToast(activity.context, activity.getString(R.string.balance_cancel));
        activity.refreshBalanceView();
    }

    @Override
    public void onUserInfoUpdated() {
        activity.refreshBalanceView();
        activity.checkSmsCharge();
    }
}
