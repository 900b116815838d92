/*
 * Finishes the egg screen on any click, taking nothing from the view.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.view.View;

class LotteryEggCloseListener
implements View.OnClickListener {
    final LotteryEggActivity activity;

    LotteryEggCloseListener(LotteryEggActivity lotteryEggActivity) {
        this.activity = lotteryEggActivity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
