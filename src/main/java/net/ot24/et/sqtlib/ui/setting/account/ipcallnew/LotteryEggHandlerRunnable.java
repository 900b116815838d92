/*
 * When run, sends an empty message with what 1 to the egg activity's handler, so the work happens
 * on that handler's thread.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

class LotteryEggHandlerRunnable
implements Runnable {
    final LotteryEggActivity activity;

    LotteryEggHandlerRunnable(LotteryEggActivity lotteryEggActivity) {
        this.activity = lotteryEggActivity;
    }

    @Override
    public void run() {
        this.activity.handler.sendEmptyMessage(1);
    }
}
