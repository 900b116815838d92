/*
 * Timer task that fires on the timer's thread and sends a message carrying the given what code to
 * WelcomeActivity's handler, which handles it on the handler's own thread.
 */
package net.ot24.et.sqtlib.ui;

import android.os.Message;

import java.util.TimerTask;

class DelayedMessageTask extends TimerTask {
  final WelcomeActivity activity;
  final int what;

  DelayedMessageTask(WelcomeActivity activity, int what) {
    this.activity = activity;
    this.what = what;
  }

  @Override
  public void run() {
    Message message = new Message();
    message.what = what;
    activity.mHandler.sendMessage(message);
  }
}
