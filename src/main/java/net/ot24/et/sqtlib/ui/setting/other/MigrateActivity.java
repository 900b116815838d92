/*
 * Takes an old account and its password, typed twice. OK runs submitMigrate through
 * MigrateSubmitListener, and Cancel goes back. The forgot-password link opens recovery for the
 * account typed so far. A valid submit sends a MigrateRequest, and its result reaches
 * MigrateResultCallback, which closes this screen.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import net.ot24.et.logic.request.MigrateRequest;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.util.BackClickListener;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.AppLogger;
import net.ot24.et.utils.StringUtils;

/**
 * Moves an old account (its balance, gifts, points and packages) into the account now stored:
 * migrate.migrate with the old account and its password, typed twice.
 */
public class MigrateActivity extends BaseActivity {
	/**
	 * Package-private so that MigrateForgetPwdListener can read the typed account.
	 */
	EditText accountInput;
	private EditText pwdInput, pwdAgainInput;
	private Button okButton, cancelButton;
	private TextView forgetPwdLink;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_migrate);
		accountInput = (EditText) findViewById(R.id.migrate_account_input);
		pwdInput = (EditText) findViewById(R.id.migrate_pwd_input);
		pwdAgainInput = (EditText) findViewById(R.id.migrate_pwd_input_again);
		okButton = (Button) findViewById(R.id.migrate_ok_btn);
		cancelButton = (Button) findViewById(R.id.migrate_cancel_btn);
		forgetPwdLink = (TextView) findViewById(R.id.migrate_pwd_forget_pwd);

		okButton.setOnClickListener(new MigrateSubmitListener(this));
		cancelButton.setOnClickListener(new BackClickListener(this));
		forgetPwdLink.setOnClickListener(new MigrateForgetPwdListener(this));
	}

	/**
	 * The checks run in order and stop at the first failure, which shows a single toast: empty
	 * account, then empty password, then a repeat that differs. Example: account "abc", password
	 * "x" and repeat "y" show migrate_pwd_dif and send nothing.
	 */
	final void submitMigrate() {
		// Only the account is trimmed. The passwords are compared exactly as typed, so " pw" and
		// "pw" differ.
		String account = accountInput.getText().toString().trim();
		String pwd = pwdInput.getText().toString();
		if (StringUtils.isEmpty(account)) {
			AppLogger.showToast(this, getString(R.string.migrate_usedid_empty));
		} else if (StringUtils.isEmpty(pwd)) {
			AppLogger.showToast(this, getString(R.string.migrate_pwd_empty));
		} else if (!pwd.equals(pwdAgainInput.getText().toString())) {
			AppLogger.showToast(this, getString(R.string.migrate_pwd_dif));
		} else {
			// Every valid click builds and sends a new request, and the outcome comes back through
			// MigrateResultCallback.
			new MigrateRequest(this, account, pwd, true).execute(new MigrateResultCallback(this));
		}
	}
}
