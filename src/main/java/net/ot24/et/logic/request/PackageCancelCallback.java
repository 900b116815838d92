/*
 * Receives the server's message after a package cancellation.
 */
package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

public interface PackageCancelCallback extends BaseCallback {
	void showMessage(String msg);
}
