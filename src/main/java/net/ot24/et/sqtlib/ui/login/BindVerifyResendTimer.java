/*
 * Counts down the wait before a bind verification code may be resent. Each tick writes the whole
 * seconds left into the activity's verifyTip, and the end hands control back to the activity.
 */
package net.ot24.et.sqtlib.ui.login;

import android.os.CountDownTimer;

import net.ot24.et.sqtlib.R;

class BindVerifyResendTimer extends CountDownTimer {
    final BindNumVerifyActivity activity;

    BindVerifyResendTimer(BindNumVerifyActivity activity, long millisInFuture, long countDownInterval) {
        // millisInFuture is the whole wait and countDownInterval is the spacing between ticks; for
        // example, 60,000 and 1,000 give about sixty ticks, one per second.
        super(millisInFuture, countDownInterval);
        this.activity = activity;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Shows whole seconds left. Integer division rounds down, so 59,900 ms shows 59.
        activity.verifyTip.setText(activity.getString(R.string.verify_captcha_one) + (millisUntilFinished/1000) + activity.getString(R.string.verify_captcha_two));
    }

    @Override
    public void onFinish() {
        // When the countdown ends, the resend link reappears and the activity's timer reference is
        // set to null.
        activity.showResendLink();
        activity.resendTimer.cancel();
        activity.resendTimer = null;
    }
}
