package net.ot24.mwall.request;

import net.ot24.et.callback.BaseCallback;

/**
 * callback when event action
 * 
 */
public interface EventCallback extends BaseCallback {

	
	/**
	 * When event the callback.
	 * 
	 * @param action
	 *           download , install
	 * 
	 * @param packageName
	 *            the package name
	 */
	void onEventResult(String action, String packageName);
}
