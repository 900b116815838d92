/*
 * Handles the bind request's callbacks for BindNumActivity. An error is shown as an alert dialog
 * built from the server's title and message. A reported message closes the login and registration
 * screens still on the ActivityStack, then switches the bind screen from its verify form to the
 * success tip.
 */
package net.ot24.et.sqtlib.ui.login;

import android.view.View;

import net.ot24.et.App;
import net.ot24.et.logic.request.BindSqt001Callback;
import net.ot24.et.ui.base.ActivityStack;
import net.ot24.et.ui.dialog.AlertDialogBuilder;

class BindNumCallback implements BindSqt001Callback {
	final BindNumActivity activity;

	BindNumCallback(BindNumActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onError(String code, String title, String msg) {
		App.DialogHelper.show(0,
				new AlertDialogBuilder(this.activity).setTitle(title).setMessage(msg).setListener(new BindNumErrorDialogListener(this)));
	}

	@Override
	public void showMessage(String message) {
		// 关闭登录及注册页面
		LoginActivity loginActivity = ActivityStack.getInstance().findActivity(LoginActivity.class);
		if (loginActivity != null) {
			loginActivity.finish();
		}

		RegisterManuActivity manuActivity = ActivityStack.getInstance().findActivity(
				RegisterManuActivity.class);
		if (manuActivity != null) {
			manuActivity.finish();
		}

		RegisterVerifyActivity verifyActivity = ActivityStack.getInstance().findActivity(
				RegisterVerifyActivity.class);
		if (verifyActivity != null) {
			verifyActivity.finish();
		}

		this.activity.resetBindState();
		this.activity.verifyLayout.setVisibility(View.GONE);
		this.activity.successTipLayout.setVisibility(View.VISIBLE);

		this.activity.showBindSuccess();
	}

}
