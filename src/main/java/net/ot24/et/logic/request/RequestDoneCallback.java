/*
 * Callback carrying only a no-argument completion signal.
 */
package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

public interface RequestDoneCallback extends BaseCallback{
	void onDone();
}
