/*
 * Receives the outcome of the AlipayRequest started in VipExtendActivity.createOrder. An error
 * opens an alert with the given title and message, and payment info is handed to startAlipay to
 * launch the payment.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree.vipin;

import net.ot24.et.App;
import net.ot24.et.logic.request.AlipayCallback;
import net.ot24.et.sqtlib.ActionCode;
import net.ot24.et.ui.dialog.AlertDialogBuilder;

class PayCallback implements AlipayCallback {
    final VipExtendActivity activity;

    PayCallback(VipExtendActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onError(String code, String title, String msg) {
        App.DialogHelper.show(ActionCode.AlipyActivity_SetCharge_OnError.ordinal(),
                new AlertDialogBuilder(activity.context).setTitle(title)
                        .setMessage(msg)
                        .setListener(new PayErrorDialogListener(this)));
    }

    @Override
    public void onPayInfo(String msg, String resp) {
        // resp must be Base64 text, because startAlipay decodes it before paying.
        activity.startAlipay(resp);
    }

}
