/*
 * Signals that a message.send request has been answered.
 */
package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

public interface MessageSendCallback extends BaseCallback{
	void onDone();
}
