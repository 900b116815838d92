/*
 * One step of the spring-back. Each run moves MyScrollView.pull toward zero by a fixed step and
 * posts itself again until the pull is gone.
 */
package net.ot24.et.sqtlib.ui.view;

/**
 * One step of a released pull springing back; it posts the next step until the content is back
 * in its place.
 */
class BounceBackTask implements Runnable {
	final MyScrollView view;

	BounceBackTask(MyScrollView view) {
		this.view = view;
	}

	@Override
	public void run() {
		// With no child there is nothing to move, so the task stops without posting again.
		if (view.getChildAt(0) == null) {
			return;
		}
		// The step depends only on releasedPull, so every step is the same size. Example:
		// releasedPull 200 with speed 0.0068 and interval 17 gives 200 × 0.0068 × 17 ≈ 23.1 px,
		// which returns the content in 9 steps (about 150 ms).
		float step = (float) (Math.abs(view.releasedPull) * view.returnSpeed * view.interval);
		float pull = view.pull;
		// The last step snaps to 0 so the content does not overshoot past its place.
		if (Math.abs(pull) <= step) {
			view.setPull(0);
			return;
		}
		view.setPull(pull > 0 ? pull - step : pull + step);
		view.postDelayed(this, view.interval);
	}
}
