/*
 * Confirm handler for the logout-or-cancel dialog that logs the account out through App.account
 * when the user confirms.
 */
package net.ot24.et.logic.request;

import net.ot24.et.App;
import net.ot24.et.ui.dialog.ConfirmCallback;

/**
 * 选择[注销|取消]事件的监听类
 */
class LogoutDialogListener implements ConfirmCallback {

    final BaseRequest owner;

    LogoutDialogListener(BaseRequest baseRequest) {
        owner = baseRequest;
    }

    @Override
    public void onConfirm() {
        App.account.logout();
    }
}
