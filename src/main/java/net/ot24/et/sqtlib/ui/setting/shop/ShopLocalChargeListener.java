/*
 * Charge button on the shop home title bar. It opens ChargeActivity with the extra hasback set to
 * the string true.
 */
package net.ot24.et.sqtlib.ui.setting.shop;

import android.content.Intent;
import android.view.View;

import net.ot24.et.sqtlib.ui.recharge.ChargeActivity;

/**
 * 点击充值按钮触发事件
 */
class ShopLocalChargeListener implements View.OnClickListener {

	final ShopLocalActivity activity;

	ShopLocalChargeListener(ShopLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent i = new Intent(activity.context, ChargeActivity.class);
		i.putExtra("hasback", "true");
		activity.startActivity(i);
	}
}
