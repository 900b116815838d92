/*
 * Receives the message text after a bind request with a verification code is answered.
 */
package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

public interface BindSqt001Callback extends BaseCallback {

	void showMessage(String msg);

}
