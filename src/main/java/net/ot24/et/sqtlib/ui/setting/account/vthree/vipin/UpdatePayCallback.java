/*
 * Handles the payment-order request made for VipUpdateActivity. onStart does nothing. An error
 * shows a dialog through App.DialogHelper, and that dialog's button listener also holds this
 * callback. When the order info arrives, it is passed to the activity's startAlipay, and the msg
 * argument is ignored.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree.vipin;

import net.ot24.et.App;
import net.ot24.et.logic.request.AlipayCallback;
import net.ot24.et.sqtlib.ActionCode;
import net.ot24.et.ui.dialog.AlertDialogBuilder;

/**
 * 支付回调
 */
class UpdatePayCallback implements AlipayCallback {
    final VipUpdateActivity activity;

    UpdatePayCallback(VipUpdateActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(String errorCode, String errorTitle,
                        String errorContent) {
        // The dialog is keyed by the ActionCode ordinal; its title and text come straight from the
        // error arguments.
        App.DialogHelper.show(ActionCode.AlipyActivity_SetCharge_OnError
                .ordinal(), new AlertDialogBuilder(activity.context).setTitle(
                errorTitle).setMessage(errorContent).setListener(
                new ErrorDialogClickListener(this)));
    }

    @Override
    public void onPayInfo(String msg, String orderInfo) {
        // 启动支付宝
        activity.startAlipay(orderInfo);
    }

}
