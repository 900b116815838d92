package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

/**
 * Callback that receives msg after RegWapTask has saved the returned user.
 */
public interface RegWapCallback extends BaseCallback {
	void onRegWapResult(String message);
}
