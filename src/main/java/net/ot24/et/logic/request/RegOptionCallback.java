package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

/**
 * Callback that receives msg after RegOptionTask has stored the returned options.
 */
public interface RegOptionCallback extends BaseCallback {
	void onRegOptionResult(String message);
}
