/*
 * Opens the in-package recharge screen for the tapped row's package, passing the package's id and
 * name, and waits for a result.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree.adapter;

import android.content.Intent;
import android.view.View;

import net.ot24.et.logic.entity.MyPackage;
import net.ot24.et.sqtlib.ui.setting.account.vthree.packageCharge.PackageInChargeActivity;

class PackageRechargeListener implements View.OnClickListener {
    final PackageListAdapter adapter;

    PackageRechargeListener(PackageListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag is the row index that getGroupView set on the renew view; it must still match
        // the packages list.
        int position = (Integer) v.getTag();
        MyPackage mp = adapter.packages.get(position);
        String pid = mp.getComboId();

        Intent intent = new Intent(adapter.activity, PackageInChargeActivity.class);
        intent.putExtra("pid", pid);
        intent.putExtra("pname", mp.getComName());
        adapter.activity
                .startActivityForResult(intent, 222);
    }
}
