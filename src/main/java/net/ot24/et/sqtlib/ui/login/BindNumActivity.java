/*
 * Lets the user bind a phone number to the account whose mobile and password arrive as intent
 * extras, then shows the result. checkBindInput validates the stored mobile and password and the
 * typed number, then sends a BindSmsRequest. checkVerifyInput validates the number and the typed
 * code, then sends a BindSqt001Request. The string fields mobile, password, bindNumber and
 * verifyCode carry these values from one request to the next. showBindSuccess reads the stored
 * User to fill the success texts. countDownTimer is created at most once by startCountDown and is
 * cancelled in onDestroy.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.App;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.request.BindSmsRequest;
import net.ot24.et.logic.request.BindSqt001Request;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.StringUtils;

public class BindNumActivity extends BaseActivity {
	LinearLayout verifyLayout;
	private EditText numEdit;
	private Button bindNumButton;
	private TextView verifyText, verifyTip;
	private EditText codeEdit;
	Button codeButton;
	CountDownTimer countDownTimer;
	private TextView successTip;
	private Button successButton;
	LinearLayout successTipLayout;

	private TextView successAccountTip, successPwdTip, bindNumTip;

	TextView titleView;
	LinearLayout titleRightLayout;
	LinearLayout titleBackLayout;
	Button titleBackButton;
	Button titleRightButton;

	String account = "", mobile = "", password = "", bindNumber = "",
			verifyCode = "";
	User user = null;

	/**
	 * Looks up every view this screen touches, so it must run after setContentView; initTitleBar
	 * and initListeners rely on these fields being set.
	 */
	public void initViews() {
		titleView = (TextView) findViewById(R.id.view_title);
		titleRightLayout = (LinearLayout) findViewById(R.id.view_title_right_lyt);
		titleBackLayout = (LinearLayout) findViewById(R.id.view_title_back_lyt);
		titleBackButton = (Button) findViewById(R.id.view_title_back);
		titleRightButton = (Button) findViewById(R.id.view_title_right);

		verifyLayout = (LinearLayout) findViewById(R.id.bind_verify_layout);
		numEdit = (EditText) findViewById(R.id.bind_verify_num_edit);
		bindNumButton = (Button) findViewById(R.id.bind_num_btn);
		verifyTip = (TextView) findViewById(R.id.bind_verify_tip);
		verifyText = (TextView) findViewById(R.id.bind_verify_text);
		codeEdit = (EditText) findViewById(R.id.bind_verify_code_edit);
		codeButton = (Button) findViewById(R.id.bind_verify_code_btn);
		successTipLayout = (LinearLayout) findViewById(R.id.bind_success_tip_layout);
		successTip = (TextView) findViewById(R.id.bind_success_tip);
		successAccountTip = (TextView) findViewById(R.id.bind_success_account_tip);
		successPwdTip = (TextView) findViewById(R.id.bind_success_pwd_tip);
		bindNumTip = (TextView) findViewById(R.id.bind_num_tip);
		successButton = (Button) findViewById(R.id.bind_success_btn);
	}

	BindSmsRequest bindTask;
	BindSqt001Request bindVerifyTask;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// the content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_bindnum);
		initViews();
		Intent intent = getIntent();
		// The extras are read under these exact key spellings, so the launching screen must use
		// the same strings.
		mobile = (String) intent.getSerializableExtra("INTENT_MOBLIE");
		password = (String) intent
				.getSerializableExtra("INTENT_PASSSWORD");
		// The screen opens in its input state, with the verify section shown and the success
		// section hidden.
		verifyLayout.setVisibility(View.VISIBLE);
		successTipLayout.setVisibility(View.GONE);
		initTitleBar();
		initListeners();
	}

	private void initTitleBar() {
		titleView.setText("绑定");
		titleRightLayout.setVisibility(View.GONE);
		titleBackButton.setText(getString(R.string.btn_back));

		// The back layout and the back button get different listeners, so tapping the text and
		// tapping the area around it can act differently.
		titleBackLayout.setOnClickListener(new BindNumBackListener(this));
		titleBackButton.setOnClickListener(new BindNumCloseListener(this));

	}

	private void initListeners() {
		bindNumButton.setOnClickListener(new BindNumVerifyOpenListener(this));
		codeButton.setOnClickListener(new BindNumSubmitListener(this));
		successButton.setOnClickListener(new BindNumCloseListener(this));
	}

	/**
	 * Checks run in order: stored mobile, stored password, typed number. The first one that fails
	 * shows a tip dialog and returns, and requestBind runs only when all three pass.
	 */
	protected void checkBindInput() {
		// Trimmed so that spaces typed around the number are not sent.
		bindNumber = numEdit.getText().toString().trim();
		if (StringUtils.isEmpty(mobile)) {
			App.DialogHelper
					.show(0,
							new AlertDialogBuilder(BindNumActivity.this)
									.setTitle(getString(R.string.common_tip))
									.setMessage("账号不能为空")
									.setListener(new BindNumDialogListener(this)));
			return;
		}
		if (StringUtils.isEmpty(password)) {
			App.DialogHelper
					.show(0,
							new AlertDialogBuilder(BindNumActivity.this)
									.setTitle(getString(R.string.common_tip))
									.setMessage("密码不能为空")
									.setListener(new BindNumDialogCloseListener(this)));
			return;
		}

		if (StringUtils.isEmpty(bindNumber)) {
			App.DialogHelper
					.show(0,
							new AlertDialogBuilder(BindNumActivity.this)
									.setTitle(getString(R.string.common_tip))
									.setMessage("绑定号码不能为空")
									.setListener(new BindNumDialogCancelListener(this)));
			return;
		} else {
			requestBind();
		}
	}

	private void requestBind() {
		// Sends the literal "CN" with mobile, password and number. BindNumVerifyCallback receives
		// the answer, and the returned task is kept in bindTask.
		bindTask = (BindSmsRequest) new BindSmsRequest(this, "CN", mobile,
				password, bindNumber).execute(new BindNumVerifyCallback(this));
	}

	protected void checkVerifyInput() {
		// Reads the number again instead of reusing the value from checkBindInput, so a number
		// edited after the SMS request is the one that gets verified.
		bindNumber = numEdit.getText().toString().trim();
		if (StringUtils.isEmpty(bindNumber)) {
			App.DialogHelper
					.show(0,
							new AlertDialogBuilder(BindNumActivity.this)
									.setTitle(getString(R.string.common_tip))
									.setMessage("绑定号码不能为空")
									.setListener(new BindNumCancelDialogListener(this)));
			return;
		} else {
			verifyCode = codeEdit.getText().toString().trim();

			if (StringUtils.isEmpty(verifyCode)) {
				App.DialogHelper
						.show(0,
								new AlertDialogBuilder(BindNumActivity.this)
										.setTitle(getString(R.string.common_tip))
										.setMessage("验证码不能为空")
										.setListener(new BindNumDialogRetryListener(this)));
				return;
			} else {
				requestBindVerify();
			}

		}

	}

	private void requestBindVerify() {
		// Unlike requestBind, this sets a progress indicator while the request runs, and
		// BindNumCallback handles the answer.
		bindVerifyTask = (BindSqt001Request) new BindSqt001Request(this, "CN",
				mobile, password, bindNumber, verifyCode).setShowProgress(true)
				.execute(new BindNumCallback(this));
	}

	protected void showBindSuccess() {
		// Account and password come from the User stored in the database, not from the fields. The
		// local account shadows the field of the same name.
		user = User.getFromDB();
		String account = user.getPhone();
		String pwd = user.getPwd();
		titleView.setText("绑定成功");
		successTip.setText("恭喜，绑定成功！");
		successAccountTip.setText("您的账号为：" + account);
		successPwdTip.setText("您的密码为：" + pwd);
		bindNumTip.setText("您的绑定手机号为唯一登录账号，请妥善保存您的密码");
	}

	final void startCountDown() {
		// only one countdown at a time: 60 s, ticking every second
		if (countDownTimer == null) {
			countDownTimer = new BindNumCountDownTimer(this, 60 * 1000L,
					1 * 1000L);
			countDownTimer.start();
		}
	}

	/**
	 * Ends a running countdown, which makes the code button clickable again.
	 */
	final void resetBindState() {
		if (countDownTimer != null) {
			countDownTimer.onFinish();
		}
	}

	@Override
	protected void onDestroy() {
		if (countDownTimer != null) {
			// Cancelling stops further ticks from reaching this activity's views once it is gone.
			countDownTimer.cancel();
		}
		super.onDestroy();
	}
}
