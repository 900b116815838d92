/*
 * Click handler that hides MainActivity's dial buttons and then toggles its dial pad, in that
 * order.
 */
package net.ot24.et.sqtlib.ui;

import android.view.View;

class TabResetListener implements View.OnClickListener {

  final MainActivity activity;

  TabResetListener(MainActivity activity) {
    this.activity = activity; 
  }

  @Override
  public void onClick(View view) {
    activity.hideDialButtons();
    activity.toggleDialPad();
  }
}
