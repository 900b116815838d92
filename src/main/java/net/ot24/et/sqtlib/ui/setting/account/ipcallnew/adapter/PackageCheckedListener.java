/*
 * Activates a package when its row's check box is checked; after the id is stored, rebinding marks
 * that row checked and disabled and unchecks the rest.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew.adapter;

import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;

import net.ot24.et.App;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.entity.MyPackage;
import net.ot24.et.utils.AppLogger;

class PackageCheckedListener implements OnCheckedChangeListener {

	final PackageListAdapter adapter;
	final MyPackage pkg;

	PackageCheckedListener(PackageListAdapter adapter, MyPackage pkg) {
		this.adapter = adapter;
		this.pkg = pkg;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

		if (!isChecked) {
			// setChecked with the box's current value does not fire this listener again, so there
			// is no loop.
			buttonView.setChecked(false);

			AppLogger.log("checked states for false ......");
		} else {
			AppLogger.log("checked true states ......");
			buttonView.setChecked(true);

			// 完了设置一下在数据库中，与当前设置用户的套餐id保持一致
			adapter.user.setPackageId(pkg.getComboId());
			// 备份一下数据
			AppConfig.savePackageId(pkg.getComboId());
			// Writes the updated user to the database.
			App.DatabaseDao.update(adapter.user);

			// 当前立即生产效果
			adapter.notifyDataSetChanged();
		}

	}

}
