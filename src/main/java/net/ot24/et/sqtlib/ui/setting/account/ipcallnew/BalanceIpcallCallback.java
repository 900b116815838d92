/*
 * Receives the reply to a user-info query for the balance screen and redraws the screen's view
 * when the query ends with a result or is cancelled.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import net.ot24.et.logic.request.SqtUserInfoCallback;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.AppLogger;

class BalanceIpcallCallback
implements SqtUserInfoCallback {
    final BalanceIpcallActivity activity;

    BalanceIpcallCallback(BalanceIpcallActivity balanceIpcallActivity) {
        this.activity = balanceIpcallActivity;
    }

    @Override
    public void onError(String code, String title, String message) {
        // Errors are only printed to standard output; the view is not redrawn.
        System.out.println("code = " + code + ", msg = " + message);
    }

    @Override
    public void onCancel() {
        AppLogger.showToast(this.activity.context, this.activity.getString(R.string.balance_cancel));
        this.activity.refreshView();
    }

    @Override
    public void onSqtUserInfoResult(String hasGift) {
        // The hasGift value is not used; every result only triggers a redraw.
        this.activity.refreshView();
    }
}
