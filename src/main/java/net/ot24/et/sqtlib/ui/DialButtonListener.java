/*
 * Click handler that looks up the activity that MainActivity's local activity manager holds under
 * the dial tab's tag and asks it to dial the number typed there. The activity under that tag must
 * be a DialActivity for the cast to hold.
 */
package net.ot24.et.sqtlib.ui;

import android.app.LocalActivityManager;
import android.view.View;

import net.ot24.et.sqtlib.ui.call.DialActivity;
import net.ot24.et.sqtlib.ui.tab.TabTag;

class DialButtonListener implements View.OnClickListener {

  final MainActivity activity;

  DialButtonListener(MainActivity activity) {

    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    LocalActivityManager activityManager = activity.getLocalActivityManager();
    DialActivity dialActivity = (DialActivity) activityManager.getActivity(TabTag.DIAL.name());
    dialActivity.dialInputNumber();
  }

}
