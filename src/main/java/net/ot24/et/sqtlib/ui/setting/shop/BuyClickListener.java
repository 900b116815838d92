/*
 * Forwards a tap on the detail page's buy button to the activity's purchase method. It passes the
 * product id that the activity read from its launching intent.
 */
package net.ot24.et.sqtlib.ui.setting.shop;

import android.view.View;

/**
 * 点击购买按钮
 */
class BuyClickListener implements View.OnClickListener {
	
	final ShopLocalDetailActivity activity;

	BuyClickListener(ShopLocalDetailActivity activity){
		this.activity = activity;
	}
	
	// -----------------------------------------------------------------------------------------------
	// CALLBACK
	// -----------------------------------------------------------------------------------------------
	@Override
	public void onClick(View v) {
			activity.purchase(activity.shopId);
	}

}
