/*
 * Receives the server's message after a mall purchase attempt.
 */
package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

public interface MallBuyCallback extends BaseCallback {
	void showMessage(String msg);
}
