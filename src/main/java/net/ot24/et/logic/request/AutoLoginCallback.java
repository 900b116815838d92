package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

/**
 * Receives the server "msg", only after any returned user is saved.
 */
public interface AutoLoginCallback extends BaseCallback {
	void showMessage(String msg);
}
