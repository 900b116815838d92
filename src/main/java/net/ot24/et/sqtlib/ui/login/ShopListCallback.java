/*
 * Mall list callback that stores a delivered SkinPack in SDB under the key shop_list. Its start
 * and error callbacks change nothing.
 */
package net.ot24.et.sqtlib.ui.login;

import android.app.Activity;

import net.ot24.et.db.SDB;
import net.ot24.et.logic.entity.skin.SkinPack;
import net.ot24.et.logic.request.MallListCallback;

class ShopListCallback implements MallListCallback {
	final Activity activity;

	ShopListCallback(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onError(String code, String title, String msg) {

	}

	@Override
	public void showMallList(SkinPack skinPack) {
		// 将列表信息存入本地db中
		SDB.put("shop_list", skinPack);
	}

}
