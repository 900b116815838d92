/*
 * Handles a user-info reply for the balance screen in the same way as BalanceIpcallCallback, but a
 * successful result may also start a balance charge check.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import net.ot24.et.logic.request.SqtUserInfoCallback;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.AppLogger;

class BalancePurchaseCallback
implements SqtUserInfoCallback {
    final BalanceIpcallActivity activity;

    BalancePurchaseCallback(BalanceIpcallActivity balanceIpcallActivity) {
        this.activity = balanceIpcallActivity;
    }

    @Override
    public void onError(String code, String title, String message) {
        // Errors are only printed; there is no redraw and no charge check.
        System.out.println("code = " + code + ", msg = " + message);
    }

    @Override
    public void onCancel() {
        AppLogger.showToast(this.activity.context, this.activity.getString(R.string.balance_cancel));
        this.activity.refreshView();
    }

    @Override
    public void onSqtUserInfoResult(String hasGift) {
        this.activity.refreshView();
        // The check runs only when the config_purchaseCharge string equals exactly "true"; any
        // other value, including "True", skips it.
        if ("true".equals(this.activity.context.getString(R.string.config_purchaseCharge))) {
            this.activity.checkBalanceCharge();
        }
    }
}
