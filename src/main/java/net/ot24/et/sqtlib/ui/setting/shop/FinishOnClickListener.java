/*
 * Dialog button listener that closes the detail page by finishing the activity held by the
 * purchase callback it was given.
 */
package net.ot24.et.sqtlib.ui.setting.shop;

import android.content.DialogInterface;

/**
 * 点击对话框按钮后关闭详情页
 */
class FinishOnClickListener implements DialogInterface.OnClickListener {
	
	final ShopDetailCallback detailCallback;
	
	FinishOnClickListener(ShopDetailCallback detailCallback){
		this.detailCallback = detailCallback;
	}

	@Override
	public void onClick(DialogInterface dialog, int id) {
		detailCallback.activity.finish();
	}
}
