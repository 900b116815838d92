/*
 * Receives a SkinItem filled from a mall.detail reply.
 */
package net.ot24.et.logic.request;

import net.ot24.et.logic.entity.skin.SkinItem;

import net.ot24.et.callback.BaseCallback;

public interface MallDetailCallback extends BaseCallback {
	void showMallDetail(SkinItem skinItem);
}
