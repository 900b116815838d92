/*
 * Countdown for the registration verify screen. Each tick rewrites verifyTip with the seconds
 * left, placed between two string resources, and hides the resend text. The finish shows the
 * resend link and clears the activity's countDownTimer field.
 */
package net.ot24.et.sqtlib.ui.login;

import android.os.CountDownTimer;
import android.view.View;

import net.ot24.et.sqtlib.R;

/**
 * 倒计时
 * 
 */
class CaptchaCountDownTimer extends CountDownTimer {

	final RegisterVerifyActivity activity;

	CaptchaCountDownTimer(RegisterVerifyActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		this.activity.verifyTip.setText(this.activity.getString(R.string.verify_captcha_one) + (millisUntilFinished / 1000)
				+ this.activity.getString(R.string.verify_captcha_two));
		this.activity.resendText.setVisibility(View.GONE);

	}

	@Override
	public void onFinish() {
		// 显示重新获取
		this.activity.showResendLink();
		// timer结束
		this.activity.countDownTimer.cancel();
		// Clearing the field leaves the activity holding no reference to the finished timer.
		this.activity.countDownTimer = null;
	}

}
