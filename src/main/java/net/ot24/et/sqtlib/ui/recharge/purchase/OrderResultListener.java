/*
 * Receives the pay request's outcome and reaches the activity through the OkClickListener that
 * created it. Paycode "1" continues to sendOrder with the returned order id; any other paycode, or
 * an error, shows a dialog.
 */
package net.ot24.et.sqtlib.ui.recharge.purchase;

import android.util.Log;

import net.ot24.et.App;
import net.ot24.et.logic.request.MmarketPayCallback;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.StringUtils;

class OrderResultListener implements MmarketPayCallback {

	final OkClickListener clickListener;

	OrderResultListener(OkClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onError(String code, String title, String message) {
		// The error dialog shows the title and the message as its body.
		App.DialogHelper.show(0,
				new AlertDialogBuilder(clickListener.activity).setTitle(title).setMessage(
						message).create());
	}

	@Override
	public void onMmarketPay(String paycode, String orderid) {

		// Only the exact string "1" counts as success; the logged product code is the one
		// sendOrder passes on.
		if (StringUtils.isEqual("1", paycode)) {
			Log.i("see", "startChargeTask(orderid)");
			Log.i("see", "mPayCode is " + clickListener.activity.productCode);

			clickListener.activity.sendOrder(orderid);
		} else
			App.DialogHelper.show(0, new AlertDialogBuilder(
					clickListener.activity).setTitle(
					clickListener.activity.getString(R.string.sms_tips)).setMessage(
					clickListener.activity.getString(R.string.sms_context))
					.create());
	}

	@Override
	public void onFinish() {

	}

}
