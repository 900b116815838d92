package net.ot24.et.sqtlib.ui.setting.account.ipcallnew.adapter;

import android.view.View;
import android.view.View.OnClickListener;

import net.ot24.et.App;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.entity.MyPackage;
import net.ot24.et.utils.AppLogger;

/**
 * Acts on adapter.holder, the last row built, not necessarily the row tapped. When that box is
 * checked, pkg becomes the user's package and the rows rebind.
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

		if (!adapter.holder.checkBox.isChecked()) {
			adapter.holder.checkBox.setChecked(false);

			AppLogger.debug("checked states for false ......");
		} else {
			AppLogger.debug("checked true states ......");
			adapter.holder.checkBox.setChecked(true);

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
