/*
 * One shared click handler for the buy and delete buttons of all package rows. The row index comes
 * from the view's tag, which getGroupView sets.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree.adapter;

import android.view.View;

import net.ot24.et.logic.entity.MyPackage;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.AppLogger;

class PackageButtonListener implements View.OnClickListener {
    final PackageListAdapter adapter;

    PackageButtonListener(PackageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer; each button gets its groupPosition when the row is built.
        int position = (Integer) v.getTag();
        AppLogger.log("OnClickListener position === " + position);
        // The package is looked up before the id check, so its position must still be valid even
        // for a buy tap.
        MyPackage mp = adapter.packages.get(position);
        if (v.getId() == R.id.view_package_buy_img) {
            // Buying opens the package shop, whichever row was tapped.
            adapter.openPackageShop();
        } else if (v.getId() == R.id.view_package_del_img) {
            adapter.confirmCancel(mp, position);
        }
    }
}
