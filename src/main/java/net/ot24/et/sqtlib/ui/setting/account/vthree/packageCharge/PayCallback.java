/*
 * Receives the outcome of the AlipayRequest started by requestPayment. Order info is passed to
 * startAlipay, and errors are shown in a dialog with the server's title and message.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree.packageCharge;

import net.ot24.et.App;
import net.ot24.et.logic.request.AlipayCallback;
import net.ot24.et.sqtlib.ActionCode;
import net.ot24.et.ui.dialog.AlertDialogBuilder;

class PayCallback implements AlipayCallback {
	final PackageInChargeActivity activity;
	PayCallback(final PackageInChargeActivity activity)
	{
		this.activity = activity;
	}
	@Override
	public void onPayInfo(String msg, String orderPayload) {
		activity.startAlipay(orderPayload);
	}
	@Override
	public void onError(String code, String title, String msg) {
		// The ordinal of the AlipyActivity_SetCharge_OnError action code is used as the dialog's
		// id.
		App.DialogHelper.show(ActionCode.AlipyActivity_SetCharge_OnError.ordinal(), 
				new AlertDialogBuilder(activity.context).setTitle(title).setMessage(msg)
				.setListener(new PayErrorDialogListener(this)));
	}
	@Override
	public void onStart() {
	}
}
