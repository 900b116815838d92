/*
 * Receives the result of loading one product's details. Success binds the item into the detail
 * activity and cancel shows a toast. An error either closes the page or shows a dialog.
 */
package net.ot24.et.sqtlib.ui.setting.shop;

import net.ot24.et.App;
import net.ot24.et.logic.entity.skin.SkinItem;
import net.ot24.et.logic.request.MallDetailCallback;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.AppLogger;

class ShopDetailLoadCallback implements MallDetailCallback {
	
	final ShopLocalDetailActivity activity;
	
	ShopDetailLoadCallback(ShopLocalDetailActivity activity){
		this.activity = activity;
	}

	// -----------------------------------------------------------------------------------------------
	// CALLBACK
	// -----------------------------------------------------------------------------------------------
	@Override
	public void onCancel() {
        AppLogger.showToast(activity.context, "已取消");
	}

	@Override
	public void onError(String result_id, String result_message, String result) {
        // Result ids -1 and -2 close the detail page without a dialog. Any other id, including
        // null, shows the server title and message.
        if("-2".equals(result_id)||"-1".equals(result_id)){
        	activity.finish();
        }else{
        	App.DialogHelper.show(0, new AlertDialogBuilder(activity.context).setTitle(result_message).setMessage(result).create());
        }
	}
	
	@Override
	public void showMallDetail(SkinItem info) {
		activity.bindDetail(info);
	}
	
}
