/*
 * Charge button on the detail page's title bar. It starts ChargeActivity with the extra hasback
 * set to the string true, the same launch the shop home page's charge button makes.
 */
package net.ot24.et.sqtlib.ui.setting.shop;

import android.content.Intent;
import android.view.View;

import net.ot24.et.sqtlib.ui.recharge.ChargeActivity;

/**
 * 在购买套餐商城详情页面，点击充值按钮
 */
class ShopLocalDetailChargeListener implements View.OnClickListener {

	final ShopLocalDetailActivity activity;

	ShopLocalDetailChargeListener(ShopLocalDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity.context, ChargeActivity.class);
		i.putExtra("hasback", "true");
		activity.startActivity(i);
	}
}
