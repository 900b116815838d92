/*
 * Signals that a mark-as-read request has been answered.
 */
package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

public interface MessageAsReadCallback extends BaseCallback {
	void onDone();
}
