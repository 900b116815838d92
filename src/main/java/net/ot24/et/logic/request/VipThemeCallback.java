/*
 * Callback that receives the grouped theme skins loaded by the theme request.
 */
package net.ot24.et.logic.request;

import net.ot24.et.callback.BaseCallback;
import net.ot24.et.logic.entity.skin.SkinGroup;

/**
 * 全部主题界面
 * 
 */
public interface VipThemeCallback extends BaseCallback {
	void onVipThemeLoaded(SkinGroup skinGroup);
}
