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

/**
 * Result of reg.verify on BindNumVerifyActivity, as RegisterCallback handles it on
 * RegisterVerifyActivity.
 */
class BindVerifyCheckRequestListener implements RegVerifyCallback {
	final BindNumVerifyActivity activity;

	BindVerifyCheckRequestListener(BindNumVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String code, String title, String msg) {
		App.DialogHelper.show(ActionCode.RegisterVerifyActivity_StartRegverifyTask_OnError.ordinal(),
				new AlertDialogBuilder(this.activity).setTitle(title).setMessage(msg).setListener(new NoopDialogListener(this.activity)));
	}

	@Override
	public void onRegVerifyResult(String msg) {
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

		if (StringUtils.isEqual("false", AppConfig.getRegisterFlag())) {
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
