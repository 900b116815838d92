/*
 * Adapts BindNumVerifyActivity to the registration step by adding members that forward to the
 * inherited SMS receiver and resend timer.
 */
package net.ot24.et.sqtlib.ui.login;

import android.os.CountDownTimer;

/**
 * Second step of the registration: BindNumVerifyActivity's screen (the SMS code sent to
 * INTENT_NUMBER, reg.verify, resend with reg.manu). The members below are the names that the
 * registration's own listeners (RegisterVerifyCallback, CaptchaCountDownTimer) use.
 */
public class RegisterVerifyActivity extends BindNumVerifyActivity {
	CountDownTimer countDownTimer;

	/**
	 * Waits for the SMS with the code again.
	 */
	void resetVerifyState() {
		// Registers the receiver again, so a fresh code can be caught after a resend.
		registerSmsReceiver();
	}

	final void startCountDown() {
		// Forwards to startResendTimer, so registration uses the same countdown as binding.
		startResendTimer();
	}
}
