package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

/**
 * Callback that UserInfoTask notifies, with no data, after writing the refreshed user info.
 */
public interface UserInfoCallback extends BaseCallback {
	void onUserInfoUpdated();
}
