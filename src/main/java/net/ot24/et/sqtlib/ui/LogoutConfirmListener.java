/*
 * Button listener for the "301" login-error dialog: any click logs out the current account through
 * App.account.
 */
package net.ot24.et.sqtlib.ui;

import android.content.DialogInterface;

import net.ot24.et.App;

// 301
class LogoutConfirmListener implements DialogInterface.OnClickListener {
  final LoginErrorHandler owner;

  LogoutConfirmListener(LoginErrorHandler owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    App.account.logout();
  }

}
