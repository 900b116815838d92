package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

/**
 * Callback that receives msg after RegSmsTask has saved the returned user.
 */
public interface RegSmsCallback extends BaseCallback {
	void onRegSmsResult(String message);
}
