/*
 * Receives the server's message after a manual login as another user.
 */
package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

public interface SwitchUserCallback extends BaseCallback {
	void showMessage(String msg);
}
