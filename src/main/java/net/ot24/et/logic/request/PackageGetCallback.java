/*
 * Signals that the user's package list has been refreshed and stored.
 */
package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

public interface PackageGetCallback extends BaseCallback {
	void onDone();
}
