/*
 * Receives the description text and jump target from a mall recommendation reply.
 */
package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;

public interface MallRecommendCallback extends BaseCallback {
	void showRecommend(String describe, String jump);
}
