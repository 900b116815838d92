/*
 * Opens the detail page for a tapped product-grid cell, using the cell view's tag as the product
 * id. It appends _a or _b to the source label, depending on which tab is currently selected.
 */
package net.ot24.et.sqtlib.ui.setting.shop;

import android.view.View;
import android.widget.AdapterView;

/**
 * 产品包列表项点击，进入详情页
 */
class GridItemClickListener implements AdapterView.OnItemClickListener {

	final ShopLocalActivity activity;

	GridItemClickListener(ShopLocalActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// 如果选择的是A表格,那么为view设置A的id
		if (activity.shop_local_package_a.isSelected()) {
			activity.startDetail((String) view.getTag(), activity.fromSource + "_a");
		}
		// 如果不是A,那么选择的就是B表格
		else {
			activity.startDetail((String) view.getTag(), activity.fromSource + "_b");
		}
	}
}
