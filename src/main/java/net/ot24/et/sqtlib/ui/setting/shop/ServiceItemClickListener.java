/*
 * Opens the detail page for a tapped service-list item, using its view tag as the product id and
 * appending _c to the page's source label.
 */
package net.ot24.et.sqtlib.ui.setting.shop;

import android.view.View;
import android.widget.AdapterView;

/**
 * 服务列表项点击，进入详情页
 */
class ServiceItemClickListener implements AdapterView.OnItemClickListener {

	final ShopLocalActivity activity;

	ServiceItemClickListener(ShopLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		activity.startDetail((String) view.getTag(), activity.fromSource + "_c");
	}
}
