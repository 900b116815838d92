/*
 * Dialog button listener held by a DialogHost; its click adds no action of its own.
 */
package net.ot24.et.sqtlib.ui;

import android.content.DialogInterface;

class DialogDismissListener implements DialogInterface.OnClickListener {
  final DialogHost owner;

  DialogDismissListener(DialogHost owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
  }

}
