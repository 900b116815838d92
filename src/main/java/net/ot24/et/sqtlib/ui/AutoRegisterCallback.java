/*
 * Listener passed to AutoRegister.start by WelcomeActivity; its completion callback does nothing,
 * so no follow-up step runs after registration.
 */
package net.ot24.et.sqtlib.ui;

import net.ot24.et.logic.request.tasks.AutoRegisterListener;

class AutoRegisterCallback implements AutoRegisterListener {
  final WelcomeActivity activity;

  AutoRegisterCallback(WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onComplete() {
  }
}
