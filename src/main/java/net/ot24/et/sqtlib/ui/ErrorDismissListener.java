/*
 * Button listener for the generic login-error dialog that LoginErrorHandler builds; its click adds
 * no action of its own.
 */
package net.ot24.et.sqtlib.ui;

import android.content.DialogInterface;

class ErrorDismissListener implements DialogInterface.OnClickListener {

  final LoginErrorHandler owner;

  ErrorDismissListener(LoginErrorHandler owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }

}
