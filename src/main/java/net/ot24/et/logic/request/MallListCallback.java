/*
 * Receives a SkinPack built from the whole mall.list reply.
 */
package net.ot24.et.logic.request;

import net.ot24.et.logic.entity.skin.SkinPack;

import net.ot24.et.callback.BaseCallback;

public interface MallListCallback extends BaseCallback {
	void showMallList(SkinPack skinPack);
}
