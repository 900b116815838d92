package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

/**
 * Callback that receives msg after RegVerifyTask has handled the verify code.
 */
public interface RegVerifyCallback extends BaseCallback {
	void onRegVerifyResult(String message);
}
