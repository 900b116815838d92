/*
 * Countdown for the bind screen's code button. Each tick writes the whole seconds left into the
 * label; the finish restores the label, makes the button clickable and clears the activity's
 * countDownTimer field.
 */
package net.ot24.et.sqtlib.ui.login;

import android.os.CountDownTimer;

/**
 * 倒计时
 * 
 */
class BindNumCountDownTimer extends CountDownTimer {

	final BindNumActivity activity;

	BindNumCountDownTimer(BindNumActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division drops the fraction, so 59999 ms left shows 59.
		this.activity.codeButton.setText((millisUntilFinished / 1000) + "秒后重新获取");
	}

	@Override
	public void onFinish() {
		this.activity.codeButton.setClickable(true);
		this.activity.codeButton.setText("获取验证码");
		this.activity.countDownTimer.cancel();
		this.activity.countDownTimer = null;
	}

}
