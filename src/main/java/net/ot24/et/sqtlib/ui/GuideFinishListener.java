/*
 * Callback for the end of the guide pages; it makes MainActivity check the user's registration.
 */
package net.ot24.et.sqtlib.ui;

import net.ot24.et.sqtlib.ui.guide.OnGuideFinishListener;

class GuideFinishListener implements OnGuideFinishListener {

  final MainActivity activity;

  GuideFinishListener(MainActivity activity) {
    this.activity = activity; 
  }

  @Override
  public void onFinish() {
    activity.checkRegistration();
  }
}
