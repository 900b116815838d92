package net.ot24.et.sqtlib.ui.setting.account.vthree.adapter;

import android.view.View;

import net.ot24.et.App;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.entity.MyPackage;
import net.ot24.et.utils.AppLogger;

/**
 * Tap on a row's check area. It reads and sets adapter.groupHolder, which holds the views of the
 * last group row built.
 */
class PackageCheckClickListener implements View.OnClickListener {
    final PackageListAdapter adapter;
    final MyPackage pkg;

    PackageCheckClickListener(PackageListAdapter adapter, MyPackage pkg) {
        this.adapter = adapter;
        this.pkg = pkg;
    }

    @Override
    public void onClick(View v) {
        if (!adapter.groupHolder.checkBox.isChecked()) {
            adapter.groupHolder.checkBox.setChecked(false);
            AppLogger.log("checked states for false ......");
        } else {
            AppLogger.log("checked true states ......");
            adapter.groupHolder.checkBox.setChecked(true);
            // A checked box makes this package current in the user entity, AppConfig and the
            // database. The list then redraws so only it shows as checked.
            adapter.currentUser.setPackageId(pkg.getComboId());
            AppConfig.savePackageId(pkg.getComboId());
            App.db
                    .update(adapter.currentUser);
            adapter.notifyDataSetChanged();
        }
    }
}
