package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

/**
 * Callback that receives the hasGift string after SqtUserInfoTask saves the user details.
 */
public interface SqtUserInfoCallback extends BaseCallback {
	void onSqtUserInfoResult(String hasGift);
}
