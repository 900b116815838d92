/*
 * Handles the outcome of a purchase request started from the detail page. Cancel shows a toast,
 * and an error shows a dialog titled with the server message. A result message shows a dialog
 * whose button finishes the detail page through FinishOnClickListener.
 */
package net.ot24.et.sqtlib.ui.setting.shop;

import net.ot24.et.App;
import net.ot24.et.logic.request.MallBuyCallback;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.AppLogger;

class ShopDetailCallback  implements MallBuyCallback {
	
	final ShopLocalDetailActivity activity;
	
	ShopDetailCallback(ShopLocalDetailActivity activity){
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
		App.DialogHelper.show(0, new AlertDialogBuilder(activity.context).setTitle(result_message).setMessage(result).create());
	}
	
	@Override
	public void showMessage(String message) {
		// FinishOnClickListener reads this callback's activity field, so the page that closes is
		// the one that started the purchase.
		App.DialogHelper.show(0, new AlertDialogBuilder(activity.context).setTitle("温馨提示").setMessage(message).setListener(new FinishOnClickListener(this)).create());
	}
	
}
