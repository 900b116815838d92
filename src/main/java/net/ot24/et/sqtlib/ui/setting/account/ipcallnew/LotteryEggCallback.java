/*
 * Handles the reply to opening an egg on the egg screen. Each outcome stops and hides the hammer
 * animation and sets backEnabled to true; an error also resets the egg, and a result shows the
 * message and the new counts.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.view.View;

import net.ot24.et.App.DialogHelper;
import net.ot24.et.logic.request.EggOpenCallback;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.StringUtils;

class LotteryEggCallback
implements EggOpenCallback {
    final LotteryEggActivity activity;

    LotteryEggCallback(LotteryEggActivity lotteryEggActivity) {
        this.activity = lotteryEggActivity;
    }

    public void onError(String code, String title, String message) {
        // Code 1106 also shows a dialog whose confirm button, with its own text, opens the
        // recommend screen; the reset below runs for every error code.
        if (StringUtils.isEqual("1106", code)) {
            DialogHelper.show(0, new AlertDialogBuilder(this.activity).setTitle(title).setMessage(message).setConfirmText("\u8d5a\u53d6").setCallbacks(new LotteryEggRecommendListener(this), new LotteryEggCancelListener(this)));
        }
        this.activity.hammerImage.clearAnimation();
        this.activity.hammerImage.setVisibility(View.GONE);
        this.activity.backEnabled = true;
        this.activity.resetEgg();
        // The egg's click handler is set back to the activity so the user can try again.
        this.activity.eggImage.setOnClickListener(this.activity);
    }

    /**
     * Cancel leaves the egg as it is and does not rebind its click.
     */
    public void onCancel() {
        this.activity.backEnabled = true;
        this.activity.hammerImage.clearAnimation();
        this.activity.hammerImage.setVisibility(View.GONE);
    }

    public void showEggStatus(String msg, String freeTimes, String integral, String rule, String last) {
        this.activity.bindClicks();
        this.activity.eggImage.setOnClickListener(this.activity);
        this.activity.resultMessage = msg;
        this.activity.showResult();
        this.activity.hammerImage.clearAnimation();
        this.activity.hammerImage.setVisibility(View.GONE);
        this.activity.backEnabled = true;
        // The rule argument is not passed on; only the free times, integral and last values reach
        // the view.
        this.activity.showResultState(freeTimes, integral, last);
    }
}
