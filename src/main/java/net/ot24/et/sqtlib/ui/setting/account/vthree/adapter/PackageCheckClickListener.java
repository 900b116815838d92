/*
 * Handles a tap on the area around a package row's check box. It finds the box inside the tapped
 * view and, when that box is checked, saves the package as the user's selection in the user
 * object, AppConfig and the database. It then redraws the list.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree.adapter;

import android.view.View;
import android.widget.CheckBox;

import net.ot24.et.App;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.entity.MyPackage;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.AppLogger;

/**
 * Tap on a row's check area. It reads and sets the check box of the tapped row.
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
        // The check box is looked up inside the tapped layout, so the layout must contain
        // view_package_check.
        CheckBox checkBox = (CheckBox) v.findViewById(R.id.view_package_check);
        if (!checkBox.isChecked()) {
            checkBox.setChecked(false);
            AppLogger.log("checked states for false ......");
        } else {
            AppLogger.log("checked true states ......");
            checkBox.setChecked(true);
            adapter.currentUser.setPackageId(pkg.getComboId());
            AppConfig.savePackageId(pkg.getComboId());
            App.DatabaseDao
                    .update(adapter.currentUser);
            // Redrawing lets getGroupView show the new selection, because each row compares its
            // combo id with currentUser.
            adapter.notifyDataSetChanged();
        }
    }
}
