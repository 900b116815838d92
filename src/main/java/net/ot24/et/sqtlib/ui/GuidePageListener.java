/*
 * Guide pager listener that reports each selected page to MainActivity with an event id chosen by
 * position; scroll callbacks are ignored.
 */
package net.ot24.et.sqtlib.ui;

import net.ot24.et.sqtlib.ui.guide.OnGuidePageChangeListener;

class GuidePageListener implements OnGuidePageChangeListener {

  final MainActivity activity;

  GuidePageListener(MainActivity activity) {
    this.activity = activity; 
  }

  @Override
  public void onPageSelected(int position) {

    // Positions 0 to 3 map to "sqt002" to "sqt005" in order; any other position is still reported,
    // with an empty id.
    String eventId = "";
    if (position == 3) {
      eventId = "sqt005";
    } else if (position == 2) {
      eventId = "sqt004";
    } else if (position == 1) {
      eventId = "sqt003";
    } else if (position == 0) {
      eventId = "sqt002";
    }

    activity.reportGuidePage(position, eventId);
  }

  @Override
  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
  }

  @Override
  public void onPageScrollStateChanged(int state) {
  }
}
