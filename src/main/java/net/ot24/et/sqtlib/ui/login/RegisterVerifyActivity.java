package net.ot24.et.sqtlib.ui.login;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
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
import net.ot24.et.logic.request.RegManuTask;
import net.ot24.et.logic.request.RegVerifyTask;
import net.ot24.et.sqtlib.ActionCode;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.MainActivity;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.AppLogger;
import net.ot24.et.utils.StringUtils;

/**
 * Second step of the registration: the SMS code sent to phoneNumber (extra INTENT_NUMBER) is typed
 * or filled in from the incoming SMS and checked with reg.verify. A new code can be asked for
 * (reg.manu) once the countdown has run out. Works as BindNumVerifyActivity does.
 */
public class RegisterVerifyActivity extends BaseActivity {
	TextView titleView;
	LinearLayout titleBackLayout;
	Button titleBackButton;

	String phoneNumber;
	CountDownTimer countDownTimer;
	TextView verifyTip;
	EditText codeEdit;
	TextView resendText;

	public void initViews() {
		titleView = (TextView) findViewById(R.id.view_title);
		titleBackLayout = (LinearLayout) findViewById(R.id.view_title_back_lyt);
		titleBackButton = (Button) findViewById(R.id.view_title_back);

		verifyTip = (TextView) findViewById(R.id.register_verify_tip);
		resendText = (TextView) findViewById(R.id.register_verify_text);
		codeEdit = (EditText) findViewById(R.id.register_verify_num_edit);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_register_verify);
		initViews();

		titleView.setText(getString(R.string.manu_yan));
		titleBackButton.setText(getString(R.string.btn_back));
		titleBackLayout.setOnClickListener(new RegisterVerifyBackListener(this));
		titleBackButton.setOnClickListener(new RegisterVerifyCloseListener(this));

		phoneNumber = getIntent().getStringExtra("INTENT_NUMBER");
		((Button) findViewById(R.id.register_verify_btn))
				.setOnClickListener(new RegisterVerifySubmitListener(this));
		// The code was asked for on the previous screen; startCountDown shows the service-phone tip
		// instead when the shared "verify" value is "0".
		startCountDown();
		resetVerifyState();
	}

	boolean smsReceiverRegistered = false;

	BroadcastReceiver smsReceiver = new SmsCodeReceiver(this);

	/**
	 * Waits for the SMS with the code again. The flag keeps the receiver from being registered
	 * twice.
	 */
	void resetVerifyState() {
		if (smsReceiverRegistered)
			return;

		IntentFilter intentFilter = new IntentFilter("android.provider.Telephony.SMS_RECEIVED");
		intentFilter.setPriority(1000);
		registerReceiver(smsReceiver, intentFilter);
		smsReceiverRegistered = true;
	}

	void unregisterSmsReceiver() {
		if (!smsReceiverRegistered)
			return;

		unregisterReceiver(smsReceiver);
		smsReceiverRegistered = false;
	}

	protected void submitCode() {
		String code = codeEdit.getText().toString();
		if (StringUtils.isEmpty(code)) {
			App.DialogHelper.show(ActionCode.RegisterVerifyActivity_CheckNum_IsEmpty.ordinal(),
					new AlertDialogBuilder(this)
							.setTitle(getString(R.string.common_tip))
							.setMessage(getString(R.string.verify_captcha_null))
							.setListener(new RegisterVerifyDialogListener(this)));
		} else {
			new RegVerifyTask(this, "CN", phoneNumber, code).execute(new RegisterCallback(this));

			// 统计
			App.StatisticsReporter.endEvent(this, "sqt010");
			App.StatisticsReporter.startEvent(this, "sqt011");
		}
	}

	/**
	 * 60 s countdown with a tick every second; one at a time.
	 */
	final void startCountDown() {
		if (StringUtils.isEqual("0", (String) App.RequestParams.get("verify"))) {
			showResendLink();
		} else {
			resendText.setVisibility(View.GONE);
			if (countDownTimer == null) {
				countDownTimer = new CaptchaCountDownTimer(this, 60 * 1000L, 1 * 1000L);
				countDownTimer.start();
			}
		}
	}

	final void requestCode(String number) {
		startCountDown();
		new RegManuTask(this, "CN", number).execute(new RegisterVerifyCallback(this));
	}

	/**
	 * The account is new: the mall list is fetched for it, quietly.
	 */
	private void fetchShopList() {
		MallListRequest mallListTask = new MallListRequest(appContext);
		mallListTask.setShowProgress(false).setShowError(false);
		mallListTask.execute(new ShopListCallback(this));
	}

	void goToMain() {
		fetchShopList();
		startActivity(new Intent(this, MainActivity.class));
		finish();
	}

	/**
	 * The guide opens after the first registration only; later ones show a toast.
	 */
	final void finishRegister() {
		fetchShopList();
		if (StringUtils.isEqual("false", AppConfig.getGuideFlag())) {
			startActivity(new Intent(this, RegistedGuideActivity.class));
			AppConfig.setGuideFlag("true");
		} else {
			AppLogger.showToast(this, getString(R.string.register_re_success));
		}
		finish();
	}

	final void showResendLink() {
		if (StringUtils.isEqual("0", (String) App.RequestParams.get("verify"))) {
			verifyTip.setText(getString(R.string.verify_captcha_max)
					+ getString(R.string.common_service_phone));
			resendText.setVisibility(View.GONE);
		} else {
			verifyTip.setText(getString(R.string.verify_captcha_no));
			resendText.setVisibility(View.VISIBLE);
			resendText.setText(Html.fromHtml("<a><u>" + getString(R.string.verify_captcha_again)
					+ "</u></a>"));
			resendText.setMovementMethod(LinkMovementMethod.getInstance());
			resendText.setTextColor(Color.BLUE);
			resendText.setOnClickListener(new RegisterVerifyResendListener(this));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterSmsReceiver();
	}
}
