/*
 * Runnable posted by TabChangeListener that reports a statistics event for the tab it was built
 * with, using the owner's activity as the context. The contact, recharge, setting and dial tabs
 * report "sqt022", "sqt023", "sqt024" and "sqt021"; any other tag reports nothing.
 */
package net.ot24.et.sqtlib.ui;

import net.ot24.et.App;
import net.ot24.et.sqtlib.ui.tab.TabTag;

class TabAnalyticsTask implements Runnable {

  final TabChangeListener owner;
  final String tabTag;

  TabAnalyticsTask(TabChangeListener owner, String tabTag) {
    this.owner = owner;
    this.tabTag = tabTag;
  }


  @Override
  public void run() {
    if (tabTag.equals(TabTag.CONTACT.name())) {
      App.StatisticsReporter.reportEvent(owner.activity, "sqt022");// contact
    } else if (tabTag.equals(TabTag.RECHARGE.name())) {
      App.StatisticsReporter.reportEvent(owner.activity,
          "sqt023");// recharge
    } else if (tabTag.equals(TabTag.SETTING.name())) {
      App.StatisticsReporter.reportEvent(owner.activity, "sqt024");// setting
    } else if (tabTag.equals(TabTag.DIAL.name())) {
      App.StatisticsReporter.reportEvent(owner.activity, "sqt021");// dial
    }
  }
}
