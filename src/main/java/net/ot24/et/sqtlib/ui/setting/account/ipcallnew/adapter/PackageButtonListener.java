/*
 * Handles buy and delete clicks for every package row, finding the row by the button's tag.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import net.ot24.et.logic.entity.MyPackage;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.AppLogger;

class PackageButtonListener implements OnClickListener {
	final PackageListAdapter adapter;

	PackageButtonListener(PackageListAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		// The tag is the Integer group position that getGroupView set.
		final int index = (Integer) v.getTag();
		AppLogger.log("OnClickListener position === " + index);
		MyPackage pack = adapter.packages.get(index);
		if (v.getId() == R.id.view_package_buy_img) {
			adapter.openPackageShop();
		} else if (v.getId() == R.id.view_package_del_img) {
			// Delete only asks for confirmation; nothing is removed until the dialog is confirmed.
			adapter.confirmCancel(pack, index);
		}
	}
}
