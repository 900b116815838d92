/*
 * Confirm handler for the login-or-retry dialog that starts a fresh login through App.account when
 * the user confirms.
 */
package net.ot24.et.logic.request;

import net.ot24.et.App;
import net.ot24.et.ui.dialog.ConfirmCallback;

/**
 * 请选择[登录|重试]的监听类
 */
class ReloginDialogListener implements ConfirmCallback {

    final BaseRequest owner;

    ReloginDialogListener(BaseRequest baseRequest) {
        owner = baseRequest;
    }

    @Override
    public void onConfirm() {
        App.account.relogin();
    }

}
