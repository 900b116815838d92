/*
 * Callback that FindPwdTask notifies, with no data, for each reply.
 */
package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

public interface FindPwdCallback extends BaseCallback {
	void onPwdFound();
}
