/*
 * Callback for the request that sends a registration verify code. An error shows the resend link
 * and an alert dialog with the server's title and message. A result shows a tip dialog chosen by
 * the verify flag and starts the captcha countdown, but only if the activity is not finishing.
 * Each dialog carries its own ActionCode ordinal and listener.
 */
package net.ot24.et.sqtlib.ui.login;

import android.text.InputType;
import android.widget.EditText;

import net.ot24.et.App;
import net.ot24.et.logic.request.RegManuCallback;
import net.ot24.et.sqtlib.ActionCode;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.StringUtils;

class RegisterVerifyCallback implements RegManuCallback {
	final RegisterVerifyActivity activity;

	RegisterVerifyCallback(RegisterVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	/**
	 * 请求验证码失败时显示重新发送并提示错误
	 * 
	 */
	@Override
	public void onError(String code, String title, String msg) {
		// 显示重新发送
		this.activity.showResendLink();
		App.DialogHelper.show(ActionCode.RegisterVerifyActivity_StartRegisterManuTask_OnError.ordinal(),
				new AlertDialogBuilder(this.activity).setTitle(title).setMessage(msg).setListener(new VerifyErrorDialogListener(this)));
	}

	@Override
	public void onRegManuResult(String message, String verify) {

		// Skipping a finishing activity keeps dialogs and a new timer off a screen that is
		// closing.
		if (!this.activity.isFinishing()) {

			EditText editText = new EditText(this.activity);
			editText.setInputType(InputType.TYPE_CLASS_PHONE);
			// Verify "0" shows the resend link. Any other value resets the verify state instead.
			// Both branches show the same verify_captcha_send text.
			if (StringUtils.isEqual("0", verify)) {
				// 显示重新发送
				this.activity.showResendLink();
				App.DialogHelper.show(ActionCode.RegisterVerifyActivity_StartRegisterManuTask_OnSuccess_Verify_True.ordinal(),
						new AlertDialogBuilder(this.activity)
								.setTitle(this.activity.getString(R.string.common_tip))
								.setMessage(this.activity.getString(R.string.verify_captcha_send))
								.setListener(new VerifySuccessDialogListener(this)));

			} else {
				this.activity.resetVerifyState();
				App.DialogHelper
						.show(ActionCode.RegisterVerifyActivity_StartRegisterManuTask_OnSuccess_Verify_ELSE.ordinal(),
								new AlertDialogBuilder(this.activity).setTitle(this.activity.getString(R.string.common_tip)).setMessage(
										this.activity.getString(R.string.verify_captcha_send)).setListener(
										new VerifyFailDialogListener(this)));
			}
			// The countdown starts in both branches. Its ticks set resendText to GONE, so in the
			// "0" branch the countdown tip takes over from the resend link shown above.
			this.activity.startCountDown();
		}

	}

}
