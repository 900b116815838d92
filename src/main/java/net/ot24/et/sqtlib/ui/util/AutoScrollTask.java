package net.ot24.et.sqtlib.ui.util;

/**
 * Scrolls one pixel per scrollInterval; once getScrollY stops changing, it waits pauseTime (posted
 * on the handler, whose thread goes on) and jumps back to the top.
 */
class AutoScrollTask implements Runnable {
	
	final AutoScrollView view;

	AutoScrollTask(AutoScrollView v) {
		view = v;
	}

	@Override
	public void run() {

		if (view.running) {

			if (view.lastScrollY == view.getScrollY()) {
				// At the end it waits pauseTime (offset 0 marks the wait), then jumps back to the
				// top and waits again.
				if (view.offset == 0) {
					view.scrollTo(0, 0);
				}

				view.offset = 0;
				view.handler.postDelayed(this, view.pauseTime);
			} else {

				view.lastScrollY = view.getScrollY();
				view.handler.postDelayed(this, view.scrollInterval);
				view.offset++;
				view.scrollTo(0, view.offset);
			}

		}

	}
}
