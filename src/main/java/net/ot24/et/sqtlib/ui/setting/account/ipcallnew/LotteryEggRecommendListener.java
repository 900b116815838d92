/*
 * Confirm action of the 1106 error dialog on the egg screen: it opens RecommedTipActivity from the
 * egg activity, which is not finished and stays below it.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.content.Intent;

import net.ot24.et.sqtlib.ui.setting.other.RecommedTipActivity;
import net.ot24.et.ui.dialog.ConfirmCallback;

class LotteryEggRecommendListener
implements ConfirmCallback {
    final LotteryEggCallback callback;

    LotteryEggRecommendListener(LotteryEggCallback lotteryEggCallback) {
        this.callback = lotteryEggCallback;
    }

    public void onConfirm() {
        Intent intent = new Intent(this.callback.activity, RecommedTipActivity.class);
        this.callback.activity.startActivity(intent);
    }
}
