/*
 * Verifies the code sent to the number passed in under "INTENT_NUMBER". The shared
 * App.RequestParams value "verify" selects the initial state: "0" shows the limit text with the
 * service phone, and any other value starts a 60-second resend timer that hides the resend link.
 * An SMS broadcast receiver is registered in onCreate and removed in onDestroy, and the
 * smsReceiverRegistered flag keeps both calls to one each. submitCode sends the typed code through
 * a RegVerifyTask. requestCode restarts the timer and asks for a new code through a RegManuTask.
 * finishRegister shows the guide screen once, based on the stored guide flag, and otherwise shows
 * a toast.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.App;
import net.ot24.et.logic.request.MallListRequest;
import net.ot24.et.logic.request.RegManuTask;
import net.ot24.et.logic.request.RegVerifyTask;
import net.ot24.et.sqtlib.ActionCode;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.MainActivity;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.AppLogger;
import net.ot24.et.utils.AppUtils;
import net.ot24.et.utils.StringUtils;

public class BindNumVerifyActivity extends BaseActivity {
	TextView titleView;
	LinearLayout titleRightLayout;
	LinearLayout titleBackLayout;
	Button titleBackButton;
	Button titleRightButton;

	String phoneNumber;
	CountDownTimer resendTimer;
	boolean canResend = true;
	TextView verifyTip;
	EditText codeEdit;
	TextView resendText;

	public void initViews() {
		titleView = (TextView) findViewById(R.id.view_title);
		titleRightLayout = (LinearLayout) findViewById(R.id.view_title_right_lyt);
		titleBackLayout = (LinearLayout) findViewById(R.id.view_title_back_lyt);
		titleBackButton = (Button) findViewById(R.id.view_title_back);
		titleRightButton = (Button) findViewById(R.id.view_title_right);

		verifyTip = (TextView) findViewById(R.id.bindnum_verify_tip);
		resendText = (TextView) findViewById(R.id.bindnum_verify_text);
		codeEdit = (EditText) findViewById(R.id.bindnum_verify_num_edit);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_bindnum_verify);
		initViews();
		initTitleBar();
		phoneNumber = (String) getIntent().getSerializableExtra(
				"INTENT_NUMBER");
		initVerifyButton();
		// Example: with "verify" equal to "0", showResendLink writes the limit message and hides
		// the resend text. With "1", startResendTimer hides the resend text and starts the
		// countdown.
		if (StringUtils.isEqual("0", (String) App.RequestParams.get("verify"))) {
			showResendLink();
		} else {
			startResendTimer();
		}
		registerSmsReceiver();
	}

	private void initTitleBar() {
		titleView.setText(getString(R.string.manu_yan));
		titleRightLayout.setVisibility(View.GONE);
		titleBackButton.setText(getString(R.string.btn_back));

		titleBackLayout.setOnClickListener(new BindNumVerifyBackListener(this));
		titleBackButton.setOnClickListener(new BindNumVerifyCloseListener(this));

	}

	boolean smsReceiverRegistered = false;

	void registerSmsReceiver() {
		// The flag matters because Android throws when a receiver is unregistered without having
		// been registered, and double registration would deliver each SMS twice.
		if (smsReceiverRegistered)
			return;

		final IntentFilter intentFilter = new IntentFilter(
				"android.provider.Telephony.SMS_RECEIVED");
		// The highest priority places this receiver early among the ordered receivers for incoming
		// SMS.
		intentFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
		registerReceiver(smsReceiver, intentFilter);
		AppLogger.log("registerReceiver(smsReceiver,intentFilter);");

		smsReceiverRegistered = true;
		Log.i("see", "beginWaitSms !!!");
	}

	void unregisterSmsReceiver() {
		if (!smsReceiverRegistered)
			return;

		unregisterReceiver(smsReceiver);
		smsReceiverRegistered = false;
	}

	/**
	 * Built when the activity object is constructed, so the receiver already exists when onCreate
	 * registers it.
	 */
	BroadcastReceiver smsReceiver = new SmsVerifyReceiver(this);

	void goToMain() {
		Intent intent = new Intent(BindNumVerifyActivity.this,
				MainActivity.class);
		startActivity(intent);
		finish();
	}

	private void initVerifyButton() {
		((Button) BindNumVerifyActivity.this.findViewById(R.id.bindnum_verify_btn))
				.setOnClickListener(new VerifyClickListener(this));
	}

	protected void submitCode() {
		// The code is taken as typed, without trimming.
		String code = codeEdit.getText().toString();
		if (StringUtils.isEmpty(code)) {
			App.DialogHelper
					.show(ActionCode.RegisterVerifyActivity_CheckNum_IsEmpty
							.ordinal(), new AlertDialogBuilder(
							BindNumVerifyActivity.this)
							.setTitle(getString(R.string.common_tip))
							.setMessage(getString(R.string.verify_captcha_null))
							.setListener(new NoopDialogListener(this)));
		} else {
			verifyCode(code);

			// 统计
			App.StatisticsReporter.endEvent(this, "sqt010");
			App.StatisticsReporter.startEvent(this, "sqt011");
		}
	}

	private void verifyCode(String code) {
		verifyPhoneCode(phoneNumber, code);
	}

	/**
	 * The "verify" check is repeated here so that a caller reaching this method directly still
	 * gets the limit text when the value is "0".
	 */
	void startResendTimer() {
		if (StringUtils.isEqual("0", (String) App.RequestParams.get("verify"))) {
			showResendLink();
		} else {
			resendText.setVisibility(View.GONE);
			// At most one timer is created; a second call while resendTimer is set does not
			// restart the count.
			if (resendTimer == null) {
				resendTimer = new BindVerifyResendTimer(this, 60 * 1000L,
						1 * 1000L);
				resendTimer.start();
			}
		}
	}

	final void requestCode(String number) {
		// The timer starts before the request goes out, so the resend link stays hidden while the
		// new code is requested.
		startResendTimer();

		new RegManuTask(
				BindNumVerifyActivity.this, "CN", number)
				.execute(new BindVerifyCodeRequestListener(this));
	}

	final void fetchMallList() {
		MallListRequest mallListTask = new MallListRequest(appContext);
		mallListTask.setShowProgress(false).setShowError(false);
		mallListTask.execute(new ShopListCallback(this));

	}

	/**
	 * Evaluated at construction, before onCreate, so AppUtils.getContext() must already return a
	 * usable context.
	 */
	String successMessage = AppUtils.getContext().getString(R.string.register_re_success);

	final void finishRegister() {
		// Only the stored value "false" opens the guide, and the flag is then set to "true", so
		// later successes show a toast instead. Both branches finish this screen.
		if (StringUtils.isEqual("false", AppConfig.getGuideFlag())) {
			Intent intent = new Intent(BindNumVerifyActivity.this,
					RegistedGuideActivity.class);
			startActivity(intent);
			AppConfig.setGuideFlag("true");
		} else {
			AppLogger.showToast(BindNumVerifyActivity.this, successMessage);
		}
		finish();
	}

	RegVerifyTask verifyTask = null;

	private void verifyPhoneCode(final String phoneNumber,
			final String verifyCode) {
		verifyTask = (RegVerifyTask) new RegVerifyTask(
				BindNumVerifyActivity.this, "CN", phoneNumber, verifyCode)
				.execute(new RegisterCallback(this));
	}

	final void showResendLink() {
		if (StringUtils.isEqual("0", (String) App.RequestParams.get("verify"))) {
			// When "verify" is "0", the text is the limit message followed by the service phone,
			// and no resend link is offered.
			verifyTip.setText(getString(R.string.verify_captcha_max)
					+ getString(R.string.common_service_phone));
			resendText.setVisibility(View.GONE);
		} else {
			verifyTip.setText(getString(R.string.verify_captcha_no));
			resendText.setVisibility(View.VISIBLE);
			// The <a><u> markup underlines the label, and LinkMovementMethod makes it react to
			// touch; the click itself is handled by the listener set below.
			resendText.setText(Html.fromHtml("<a><u>"
					+ getString(R.string.verify_captcha_again) + "</u></a>"));
			resendText.setMovementMethod(LinkMovementMethod.getInstance());
			resendText.setTextColor(Color.BLUE);

			resendText.setOnClickListener(new BindNumVerifyResendListener(this));
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (resendTimer != null) {
			resendTimer.cancel();
		}
		unregisterSmsReceiver();
	}

}
