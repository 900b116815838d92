/*
 * Callback that ChangePwdTask invokes with the msg from its reply.
 */
package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

public interface ChangePwdCallback extends BaseCallback {
	void onPwdChanged(String message);
}
