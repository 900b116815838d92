/*
 * A runnable that calls the dial screen's computeCallCost, so that work can be posted or
 * scheduled.
 */
package net.ot24.et.sqtlib.ui.call;

/** After a call: works out its cost from the call log and may ask for feedback. */
class CallFeedbackTask implements Runnable {
	final DialActivity activity;

	CallFeedbackTask(DialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.computeCallCost();
	}
}
