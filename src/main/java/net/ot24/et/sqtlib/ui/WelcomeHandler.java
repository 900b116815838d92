/*
 * Handler for WelcomeActivity's splash timer: message 1 ends the splash through onDelayFinished,
 * and any other code goes to the default Handler handling.
 */
package net.ot24.et.sqtlib.ui;

import android.os.Handler;
import android.os.Message;

class WelcomeHandler extends Handler {

  final WelcomeActivity activity;

  WelcomeHandler(WelcomeActivity activity) {
    this.activity = activity; 

  }

  public void handleMessage(Message msg) {
    switch (msg.what) {
      case 1: {
        activity.onDelayFinished();
      }
        break;
      default:
        super.handleMessage(msg);
    }
  }
}
