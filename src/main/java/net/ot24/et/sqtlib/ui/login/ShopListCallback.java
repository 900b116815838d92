package net.ot24.et.sqtlib.ui.login;

import net.ot24.et.db.SDB;
import net.ot24.et.logic.entity.skin.SkinPack;
import net.ot24.et.logic.request.MallListCallback;

/**
 * Stores the mall list; the start and error callbacks do nothing.
 */
class ShopListCallback implements MallListCallback {
	final RegisterVerifyActivity activity;

	ShopListCallback(RegisterVerifyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onMallStart() {
	}

	@Override
	public void onMallError(String code, String title, String msg) {

	}

	/**
	 * Saved under the "shop_list" key, so readers must use the same key.
	 */
	@Override
	public void showMallList(SkinPack skinPack) {
		// 将列表信息存入本地db中
		SDB.put("shop_list", skinPack);
	}

}
