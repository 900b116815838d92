/*
 * Signals that a message's detail has been loaded into the Msg passed to the request.
 */
package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

public interface MessageDetailCallback extends BaseCallback {
	void onDone();
}
