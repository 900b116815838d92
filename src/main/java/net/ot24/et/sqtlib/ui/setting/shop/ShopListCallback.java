/*
 * Receives the result of the shop home-page list request, and every outcome hides the progress bar
 * that loadShop made visible. On success the pack is saved under the key shop_list, the key
 * onCreate reads to show data before a request answers. The pack is then bound to the page.
 */
package net.ot24.et.sqtlib.ui.setting.shop;

import android.view.View;

import net.ot24.et.App;
import net.ot24.et.db.SDB;
import net.ot24.et.logic.entity.skin.SkinPack;
import net.ot24.et.logic.request.MallListCallback;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.AppLogger;

class ShopListCallback implements MallListCallback {

	final ShopLocalActivity activity;

	ShopListCallback(ShopLocalActivity activity) {
		this.activity = activity;
	}

	// -----------------------------------------------------------------------------------------------
	// CALLBACK
	// -----------------------------------------------------------------------------------------------
	@Override
	public void onCancel() {
		activity.shop_local_progressBar.setVisibility(View.GONE);
		AppLogger.showToast(activity.context, "已取消");
	}

	@Override
	public void onError(String result_id, String result_message, String result) {
		activity.shop_local_progressBar.setVisibility(View.GONE);
		// Ids -1 and -2 end silently; any other id, null included, gets a dialog with the server
		// title and message.
		if (!"-2".equals(result_id) && !"-1".equals(result_id)) {
			App.DialogHelper.show(0, new AlertDialogBuilder(activity.context).setTitle(result_message).setMessage(result).create());
		}
	}

	// 列表加载成功，缓存并展示
	@Override
	public void showMallList(SkinPack info) {
		activity.shop_local_progressBar.setVisibility(View.GONE);
		SDB.put("shop_list", info);
		activity.bindShop(info);
	}
}
