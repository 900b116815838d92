/*
 * Tab-change handler for MainActivity: it schedules the tab's statistics event for one second
 * later on the activity's handler. It then sets the panel to OTHER for every tab except dial, and
 * toggles the dial pad when the dial tab is chosen.
 */
package net.ot24.et.sqtlib.ui;

import android.widget.TabHost;

import net.ot24.et.sqtlib.ui.tab.PanelVisibility;
import net.ot24.et.sqtlib.ui.tab.TabTag;

class TabChangeListener implements TabHost.OnTabChangeListener {

  final MainActivity activity;

  TabChangeListener(MainActivity activity) {
    this.activity = activity; 
  }

  @Override
  public void onTabChanged(String tabId) {
    // 延时1秒后统计选项卡的切换
    activity.handler.postDelayed(new TabAnalyticsTask(this,
        tabId), 1000);

    if (!tabId.equals(TabTag.DIAL.name())) {
      activity.setPanelVisibility(PanelVisibility.OTHER);
    } else {
      activity.toggleDialPad();
    }
  }
}
