/*
 * Receives the four egg-activity values read from an activity.egg.get reply.
 */
package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

public interface EggGetCallback extends BaseCallback {
	void showEggResult(String freeTimes, String integral,
			String rule, String last);
}
