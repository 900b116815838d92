/*
 * Login screen. It validates the typed account and password and sends a SwitchUserRequest, whose
 * answer goes to LoginRequestListener. onLoginSuccess fetches the mall list, opens MainActivity
 * and closes any registration screens still on the ActivityStack. The intent extra "ACCOUNT"
 * prefills the account field, and "hide_back" hides the back button. The register tip is shown
 * only while no uid is stored, and the register and bind links are rendered as underlined blue
 * text.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.App;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.request.MallListRequest;
import net.ot24.et.logic.request.SwitchUserRequest;
import net.ot24.et.sqtlib.ActionCode;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.MainActivity;
import net.ot24.et.sqtlib.ui.setting.more.GetPwdActivity;
import net.ot24.et.ui.base.ActivityStack;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.StringUtils;

public class LoginActivity extends BaseActivity {

	EditText accountInput;
	private EditText passwordInput;
	private Button backButton, loginButton, forgetPwdButton;
	private LinearLayout registerTipLayout;
	private TextView registerLink, loginTip;
	private LinearLayout bindNumLayout;
	private TextView bindNumLink;
	String account, savedAccount, accountName, password;

	public void initViews() {
		accountInput = (EditText) findViewById(R.id.login_name_input);
		passwordInput = (EditText) findViewById(R.id.login_pwd_input);
		backButton = (Button) findViewById(R.id.balance_back);
		loginButton = (Button) findViewById(R.id.login_login_btn);
		forgetPwdButton = (Button) findViewById(R.id.login_forget_pwd_btn);
		registerTipLayout = (LinearLayout) findViewById(R.id.login_register_tip_layout);
		registerLink = (TextView) findViewById(R.id.login_register);
		loginTip = (TextView) findViewById(R.id.login_tip);
		bindNumLayout = (LinearLayout) findViewById(R.id.login_bind_num_layout);
		bindNumLink = (TextView) findViewById(R.id.login_bind_num);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_login);
		initViews();
		if (StringUtils.isNotEmpty("ACCOUNT")) {
			// The account passed in is kept in savedAccount; fillSavedAccount later copies it into
			// the input.
			savedAccount = (String) getIntent().getSerializableExtra(
					"ACCOUNT");
		}

		readAccountInput();
		initAll();

		// Comparing from the literal side gives false without throwing when the extra is absent.
		// Only the exact value "hide_back" hides the button.
		if ("hide_back"
				.equals(getIntent().getStringExtra("hide_back"))) {
			backButton.setVisibility(View.GONE);
		}
	}

	private void readAccountInput() {
		account = accountInput.getText().toString();
	}

	/**
	 * Fills the saved account before wiring the listeners, so the field already holds it when the
	 * screen appears.
	 */
	void initAll() {
		fillSavedAccount();
		setBackListener();
		setLoginListener();
		setForgetListener();
		setupRegisterLink();
		setupBindLink();
		updateRegisterTip();
	}

	private void setBackListener() {
		backButton.setOnClickListener(new LoginBackClickListener(this));
	}

	private void updateRegisterTip() {
		// A stored uid means an account exists on this device, so the register tip is hidden and
		// the login tip is shown instead.
		if (StringUtils.isNotEmpty(AppConfig.getUid())) {
			registerTipLayout.setVisibility(View.GONE);
			loginTip.setText(R.string.login_login_tip);
		} else {
			registerTipLayout.setVisibility(View.VISIBLE);
			loginTip.setText(R.string.login_register_tip);
		}
	}

	private void fillSavedAccount() {
		if (StringUtils.isNotEmpty(savedAccount)) {
			accountInput.setText(savedAccount);
		}
	}

	private void setForgetListener() {
		forgetPwdButton.setOnClickListener(new LoginForgetPwdClickListener(this));
	}

	final void goToForgetPwd() {
		// Sends the account exactly as currently typed to GetPwdActivity under the same "ACCOUNT"
		// key this screen reads.
		account = accountInput.getText().toString();
		Intent intent = new Intent(LoginActivity.this, GetPwdActivity.class);
		intent.putExtra("ACCOUNT", account);
		startActivity(intent);

		// 统计
		App.StatisticsReporter.endEvent(this, "sqt018");
	}

	private void setLoginListener() {
		loginButton.setOnClickListener(new LoginButtonClickListener(this));
	}

	SwitchUserRequest loginTask = null;

	/**
	 * Checks the account first and reads the password only if the account passes. Each failure
	 * shows one tip dialog, identified by its ActionCode ordinal, and no request is sent.
	 */
	final void doLogin() {

		accountName = accountInput.getText().toString();
		if (!isValidAccount(accountName)) {
			App.DialogHelper
					.show(ActionCode.LoginActivity_OnLoginBtnClick_ValidateLoginName
							.ordinal(), new AlertDialogBuilder(
							LoginActivity.this)
							.setTitle(getString(R.string.common_tip))
							.setMessage(getString(R.string.number_format_err))
							.setListener(new NoopDialogListener(this)));
		} else {
			password = passwordInput.getText().toString();
			if (!isValidPassword(password)) {
				App.DialogHelper
						.show(ActionCode.LoginActivity_OnLoginBtnClick_validateLoginPwd
								.ordinal(), new AlertDialogBuilder(
								LoginActivity.this)
								.setTitle(getString(R.string.common_tip))
								.setMessage(getString(
										R.string.modify_password_length_error))
								.setListener(new NoopDialogListener(this)));
			} else {
				// 登录
				loginTask = (SwitchUserRequest) new SwitchUserRequest(
						LoginActivity.this, "CN", accountName, password)
						.execute(new LoginRequestListener(this));
			}
		}
	}

	final void fetchMallList() {
		// Progress and error display are both switched off, so this refresh runs without visible
		// UI.
		MallListRequest mallListTask = new MallListRequest(appContext);
		mallListTask.setShowProgress(false).setShowError(false);
		mallListTask.execute(new ShopListCallback(this));
	}

	private boolean isValidAccount(String account) {
		// The length range is inclusive, 5 to 13: an 11-character account passes if the format
		// check does, while "1234" fails on length.
		return StringUtils.isValidFormat(account) && account.length() >= 5
				&& account.length() <= 13;
	}

	private boolean isValidPassword(String pwd) {
		// The inclusive range is 6 to 12: a 12-character password passes, and a 13-character one
		// fails.
		return StringUtils.isValidFormat(pwd) && pwd.length() >= 6 && pwd.length() <= 12;
	}

	/**
	 * The stored account has changed: the data kept for it (the mall list) is fetched again.
	 */
	final void refreshUserState() {
		fetchMallList();
	}

	final void onLoginSuccess() {
		refreshUserState();

		Intent intent = new Intent(LoginActivity.this, MainActivity.class);
		startActivity(intent);

		// close the registration screens that may still be open
		RegisterManuActivity manuActivity = ActivityStack
				.getInstance().findActivity(RegisterManuActivity.class);
		if (manuActivity != null) {
			manuActivity.finish();
		}
		RegisterVerifyActivity regVerifyActivity = ActivityStack
				.getInstance()
				.findActivity(RegisterVerifyActivity.class);
		if (regVerifyActivity != null) {
			regVerifyActivity.finish();
		}
		finish();
	}

	private void setupRegisterLink() {
		// The <a><u> markup underlines the link text, and the listener attached below handles the
		// tap.
		registerLink.setText(Html.fromHtml("<a><u>立即注册</u></a>"));
		registerLink.setMovementMethod(LinkMovementMethod.getInstance());
		registerLink.setTextColor(Color.BLUE);
		attachRegisterClick(registerLink);
	}

	private void attachRegisterClick(TextView view) {
		view.setOnClickListener(new LoginRegisterClickListener(this));
	}

	private void setupBindLink() {
		bindNumLink.setText(Html.fromHtml("<a><u>立即绑定</u></a>"));
		bindNumLink.setMovementMethod(LinkMovementMethod.getInstance());
		bindNumLink.setTextColor(Color.BLUE);
		attachBindClick(bindNumLink);
	}

	private void attachBindClick(TextView view) {
		view.setOnClickListener(new LoginBindNumClickListener(this));

	}

}
