package net.ot24.et.sqtlib.ui.login;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputType;
import android.widget.EditText;

import net.ot24.et.App;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.StringUtils;

/**
 * Dialog button handler: a verify flag of "0" moves on to code verification, and any other value
 * shows a message instead.
 */
class RegisterCodeSendListener implements DialogInterface.OnClickListener {
	final LoginDialogHost parent;
	final String verify;
	final String message;

	RegisterCodeSendListener(LoginDialogHost host, String verify,
			String message) {
		this.parent = host;
		this.verify = verify;
		this.message = message;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// The test uses the reply's verify flag; the number sent to the verify screen is the host's
		// account.
		if (StringUtils.isEqual("0", verify)) {
			// 跳转Activity
			EditText editText = new EditText(parent.activity);
			editText.setInputType(InputType.TYPE_CLASS_PHONE);
			Intent intent = new Intent(parent.activity, RegisterVerifyActivity.class);
			intent.putExtra("INTENT_NUMBER", parent.account);
			parent.activity.startActivity(intent);
			App.StatisticsReporter.reportEvent(parent.activity, "sqt008");
			App.StatisticsReporter.reportEvent(parent.activity, "sqt011");

		} else {
			// A null or empty message falls back to the register_re_success string.
			String msg = message;
			if (StringUtils.isEmpty(msg)) {
				msg = parent.activity.getString(R.string.register_re_success);
			}
			// The text is stored on the activity first because showMessageDialog takes no
			// argument.
			parent.activity.message = msg;
			parent.activity.showMessageDialog();
		}

	}
}
