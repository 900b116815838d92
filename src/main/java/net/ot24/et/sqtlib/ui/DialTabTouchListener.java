/*
 * Touch handler that toggles MainActivity's dial pad and consumes the event, but only while the
 * dial tab is current and only on a finger-down event. Every other touch returns false, so normal
 * handling goes ahead.
 */
package net.ot24.et.sqtlib.ui;

import android.view.MotionEvent;
import android.view.View;
import android.widget.TabHost;

import net.ot24.et.sqtlib.ui.tab.TabTag;

class DialTabTouchListener implements View.OnTouchListener {

  final MainActivity activity;

  DialTabTouchListener(MainActivity activity) {
    this.activity = activity; 
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    boolean result = false;

    TabHost tabHost = activity.tabHost;
    if (tabHost.getCurrentTabTag().equals(TabTag.DIAL.name()) && event.getAction() == MotionEvent.ACTION_DOWN) {
      activity.toggleDialPad();
      result = true;
    }
    return result;
  }

}
