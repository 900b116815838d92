/*
 * Switches the product grid between its two tabs. It marks the tapped tab selected and the other
 * unselected, then rebuilds the grid from the shop data the activity already holds.
 */
package net.ot24.et.sqtlib.ui.setting.shop;

import android.view.View;

/**
 * 切换产品包列表的A/B Tab
 */
class PackageTabClickListener implements View.OnClickListener {

	final ShopLocalActivity activity;

	PackageTabClickListener(ShopLocalActivity activity) {
		this.activity = activity;
	}

	// -----------------------------------------------------------------------------------------------
	// CALLBACK
	// -----------------------------------------------------------------------------------------------
	@Override
	public void onClick(View v) {
		if (v == activity.shop_local_package_a) {
			activity.shop_local_package_a.setSelected(true);
			activity.shop_local_package_b.setSelected(false);
		} else if (v == activity.shop_local_package_b) {
			activity.shop_local_package_a.setSelected(false);
			activity.shop_local_package_b.setSelected(true);
		}
		// refreshList reads the selection state set just above, so it must run after the
		// setSelected calls. A tap from any other view changes no selection but still refreshes.
		activity.refreshList(activity.shopInfo);
	}
}
