/*
 * Receives the tip text after a bind-by-SMS request has been answered.
 */
package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

public interface BindSmsCallback extends BaseCallback {
	void showMessage(String msg);
}
