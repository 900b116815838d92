/*
 * Callback for the bind screen's SMS code request. An error becomes an alert dialog from the
 * server's title and message. A reported message shows a toast, locks the code button and starts
 * the countdown.
 */
package net.ot24.et.sqtlib.ui.login;

import android.widget.Toast;

import net.ot24.et.App;
import net.ot24.et.logic.request.BindSmsCallback;
import net.ot24.et.ui.dialog.AlertDialogBuilder;

class BindNumVerifyCallback implements BindSmsCallback {
	final BindNumActivity activity;

	BindNumVerifyCallback(BindNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onError(String code, String title, String msg) {
		App.DialogHelper.show(0,
				new AlertDialogBuilder(this.activity).setTitle(title).setMessage(msg).setListener(new BindNumVerifyErrorDialogListener(this)));
	}

	@Override
	public void showMessage(String message) {
		Toast.makeText(this.activity, "\u9a8c\u8bc1\u77ed\u4fe1\u5df2\u53d1\u51fa\uff0c\u8bf7\u6ce8\u610f\u67e5\u6536", Toast.LENGTH_LONG).show();
		// The button stays locked until BindNumCountDownTimer.onFinish makes it clickable again.
		this.activity.codeButton.setClickable(false);
		this.activity.startCountDown();

	}
}
