/*
 * Receives the message text once the sqt001 automatic-login reply has been handled.
 */
package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

public interface AutoLoginSqt001Callback extends BaseCallback {
	void showMessage(String msg);
}
