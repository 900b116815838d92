/*
 * Reacts to a package row's check box changing. Checking a box makes that package the user's
 * selected one, in memory, in AppConfig and in the database, and then redraws the list.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree.adapter;

import android.widget.CompoundButton;

import net.ot24.et.App;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.entity.MyPackage;
import net.ot24.et.utils.AppLogger;

class PackageCheckChangeListener implements CompoundButton.OnCheckedChangeListener {
    final PackageListAdapter adapter;
    final MyPackage pkg;

    PackageCheckChangeListener(PackageListAdapter adapter, MyPackage pkg) {
        this.adapter = adapter;
        this.pkg = pkg;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            // The box is set to the state it already has, so this causes no further change event.
            buttonView.setChecked(false);
            AppLogger.log("checked states for false ......");
        } else {
            AppLogger.log("checked true states ......");
            buttonView.setChecked(true);
            // All three stores receive the same combo id so that the user object, the config and
            // the database agree.
            adapter.currentUser.setPackageId(pkg.getComboId());
            AppConfig.savePackageId(pkg.getComboId());
            App.DatabaseDao
                    .update(adapter.currentUser);
            // Redrawing rebuilds every row, so the new selection is shown checked and disabled and
            // the old one unchecked.
            adapter.notifyDataSetChanged();
        }
    }
}
