package net.ot24.et.sqtlib.ui.util;

/**
 * Scrolls one pixel per scrollInterval; once getScrollY stops changing, it sleeps pauseTime on the
 * handler's thread and jumps back to the top.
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
				try {
					Thread.sleep(view.pauseTime);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				view.offset = 0;
				view.scrollTo(0, 0);
				view.handler.postDelayed(this, view.pauseTime);
			} else {

				view.lastScrollY = view.getScrollY();
				view.handler.postDelayed(this, view.scrollInterval);
				view.offset++;
				view.scrollTo(0, view.offset * 1);
			}

		}

	}
}
