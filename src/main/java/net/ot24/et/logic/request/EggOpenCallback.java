/*
 * Receives the open result message together with the refreshed egg-activity values.
 */
package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

public interface EggOpenCallback extends BaseCallback {
	void showEggStatus(String msg, String freeTimes, String integral,
			String rule, String last);
}
