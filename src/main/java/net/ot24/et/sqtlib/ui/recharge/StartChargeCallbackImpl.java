/*
 * Serves both as the card payment callback and as the listener of the success dialog that it
 * opens, so one object leads from the reply to closing ChargeEntryActivity.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.app.Activity;
import android.content.DialogInterface;

import net.ot24.et.App.DialogHelper;
import net.ot24.et.logic.request.CardPayCallback;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.AlertDialogBuilder;

/**
 * Reply to a recharge card payment. A refusal is shown by the request itself (the server's
 * reason) and the entry screen stays open; an accepted card shows the server's message, and its
 * OK closes the entry screen with RESULT_OK for the screens that wait for it.
 */
class StartChargeCallbackImpl implements CardPayCallback, DialogInterface.OnClickListener {

	final ChargeEntryActivity activity;

	StartChargeCallbackImpl(ChargeEntryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCardPay(String msg) {
		// The result is set before the dialog is shown, so RESULT_OK stands even if the screen is
		// closed some way other than the OK button.
		activity.setResult(Activity.RESULT_OK);
		DialogHelper.show(0, new AlertDialogBuilder(activity, false)
				.setTitle(R.string.charge_success_title).setMessage(msg).setListener(this));
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// Any button of the success dialog closes the entry screen, which delivers the result set
		// earlier.
		activity.finish();
	}
}
