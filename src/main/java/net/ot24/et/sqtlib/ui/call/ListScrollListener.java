/*
 * Hides the dial pad as soon as the user starts dragging either list. Fling and idle states are
 * ignored, so scrolls not begun by a finger leave the pad alone.
 */
package net.ot24.et.sqtlib.ui.call;

import android.widget.AbsListView;

/** Scrolling either list puts the dial pad away. */
class ListScrollListener implements AbsListView.OnScrollListener {
	final DialActivity activity;

	ListScrollListener(DialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
			activity.onDialPanelHidden();
		}
	}

	/**
	 * Only the start of a drag matters, so scroll positions are not used.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
	}
}
