/*
 * Button listener for the "302" login-error dialog: whichever button is pressed, it starts
 * LoginActivity from the handler's MainActivity so the user can sign in again.
 */
package net.ot24.et.sqtlib.ui;

import android.content.DialogInterface;
import android.content.Intent;

import net.ot24.et.sqtlib.ui.login.LoginActivity;

class LoginRedirectListener implements DialogInterface.OnClickListener {
  final LoginErrorHandler owner;

  LoginRedirectListener(LoginErrorHandler owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    Intent in = new Intent(owner.activity, LoginActivity.class);
    owner.activity.startActivity(in);
  }
}
