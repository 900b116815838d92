package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

/**
 * Receives the "msg" text from a reg.auto response.
 */
public interface AutoRegCallback extends BaseCallback {
	void onAutoRegResult(String message);
}
