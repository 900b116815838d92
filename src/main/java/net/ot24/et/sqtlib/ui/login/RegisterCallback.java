/*
 * Callback for the registration verify request made from BindNumVerifyActivity. An error becomes
 * an alert dialog keyed by an ActionCode ordinal. A result stops the activity's SMS listening and
 * closes any manual registration and login screens still on the ActivityStack. It then branches on
 * the stored register flag, either finishing registration or showing a message and going to the
 * main screen.
 */
package net.ot24.et.sqtlib.ui.login;

import net.ot24.et.App;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.request.RegVerifyCallback;
import net.ot24.et.sqtlib.ActionCode;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.ActivityStack;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.AppLogger;
import net.ot24.et.utils.StringUtils;

class RegisterCallback implements RegVerifyCallback {
	final BindNumVerifyActivity activity;

	RegisterCallback(BindNumVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onError(String code, String title, String msg) {
		App.DialogHelper.show(ActionCode.RegisterVerifyActivity_StartRegverifyTask_OnError.ordinal(),
				new AlertDialogBuilder(this.activity).setTitle(title).setMessage(msg).setListener(new RegisterErrorDialogListener(this)));
	}

	@Override
	public void onRegVerifyResult(String msg) {

		// 关闭监听
		this.activity.unregisterSmsReceiver();

		RegisterManuActivity manuActivity = ActivityStack.getInstance().findActivity(
				RegisterManuActivity.class);
		if (manuActivity != null) {
			manuActivity.finish();
		}

		LoginActivity loginActivity = ActivityStack.getInstance().findActivity(LoginActivity.class);
		if (loginActivity != null) {
			loginActivity.finish();
		}
		// 根据注册标志决定后续流程
		String register = AppConfig.getRegisterFlag();
		// Only the exact string "false" takes the finishRegister path. Any other flag value shows
		// the message; an empty msg falls back to register_re_success before goToMain.
		if (StringUtils.isEqual("false", register)) {
			this.activity.finishRegister();
		} else {
			String message = msg;
			if (StringUtils.isEmpty(message)) {
				message = this.activity.getString(R.string.register_re_success);
			}
			AppLogger.showLongToast(this.activity, message);
			this.activity.goToMain();
		}

	}
}
