package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

/**
 * Callback that receives the title and msg strings GiftGetTask reads from its reply.
 */
public interface GiftGetCallback extends BaseCallback {
	void onGiftResult(String title, String result);

}
