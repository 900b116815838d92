/*
 * Handles the reply to the egg query started by the balance screen's lottery button: a result
 * opens the egg screen, while errors and cancels do nothing.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.content.Intent;

import net.ot24.et.logic.request.EggGetCallback;

class BalanceLotteryCallback
implements EggGetCallback {
    final BalanceLotteryClickListener listener;

    BalanceLotteryCallback(BalanceLotteryClickListener balanceLotteryClickListener) {
        this.listener = balanceLotteryClickListener;
    }

    /**
     * Errors and cancels show no message, so the user stays on the balance screen with no
     * feedback.
     */
    public void onError(String code, String title, String message) {
    }

    public void onCancel() {
    }

    /**
     * Only freeTimes, integral and last go to the egg screen as extras; the rule is not
     * passed.
     */
    public void showEggResult(String freeTimes, String integral, String rule, String last) {
        // The intent is built on the balance activity reached through the click listener, so the
        // egg screen starts on top of that screen.
        Intent intent = new Intent(this.listener.activity, LotteryEggActivity.class);
        intent.putExtra("freetimes", freeTimes);
        intent.putExtra("integral", integral);
        intent.putExtra("last", last);
        this.listener.activity.startActivity(intent);
    }
}
