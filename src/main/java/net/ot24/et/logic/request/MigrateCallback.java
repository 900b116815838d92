/*
 * Receives the server's message after an account migration attempt.
 */
package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

public interface MigrateCallback extends BaseCallback {
	void showMessage(String msg);
}
