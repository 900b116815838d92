/*
 * Callback for the saved-account login that WelcomeActivity starts. Start and error do nothing,
 * and a message from the request clears the saved account and password, so autoLogin will not try
 * them again.
 */
package net.ot24.et.sqtlib.ui;

import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.request.AutoLoginSqt001Callback;

class LoginCallback implements AutoLoginSqt001Callback {
  final WelcomeActivity activity;

  LoginCallback(WelcomeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onStart() {
  }

  @Override
  public void onError(String code, String title, String message) {
  }

  @Override
  public void showMessage(String msg) {
    AppConfig.setSavedAccount("");
    AppConfig.setSavedPassword("");
  }
}
