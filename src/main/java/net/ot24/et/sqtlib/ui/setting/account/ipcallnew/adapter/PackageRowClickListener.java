package net.ot24.et.sqtlib.ui.setting.account.ipcallnew.adapter;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;

import net.ot24.et.App;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.entity.MyPackage;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.AppLogger;

/**
 * Acts on the check box of the tapped row. When that box is checked, pkg becomes the user's
 * package and the rows rebind.
 */
class PackageRowClickListener implements OnClickListener {

	final PackageListAdapter adapter;
	final MyPackage pkg;

	PackageRowClickListener(PackageListAdapter adapter, MyPackage pkg) {
		this.adapter = adapter;
		this.pkg = pkg;
	}

	@Override
	public void onClick(View v) {
		CheckBox checkBox = (CheckBox) v.findViewById(R.id.view_package_check);
		if (!checkBox.isChecked()) {
			checkBox.setChecked(false);

			AppLogger.log("checked states for false ......");
		} else {
			AppLogger.log("checked true states ......");
			checkBox.setChecked(true);

			// 完了设置一下在数据库中，与当前设置用户的套餐id保持一致
			adapter.user.setPackageId(pkg.getComboId());
			// 备份一下数据
			AppConfig.savePackageId(pkg.getComboId());
			App.DatabaseDao.update(adapter.user);

			// 当前立即生产效果
			adapter.notifyDataSetChanged();
		}

	}

}
