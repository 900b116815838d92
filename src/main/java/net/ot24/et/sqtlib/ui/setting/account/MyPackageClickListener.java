/*
 * Opens PackageIpcallNewActivity from the balance screen and expects a result.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.content.Intent;
import android.view.View;

import net.ot24.et.sqtlib.ui.setting.account.ipcallnew.PackageIpcallNewActivity;

/**
 * The "my package" row opens the package list; its result comes back to onActivityResult.
 */
class MyPackageClickListener implements View.OnClickListener {
    final BalanceActivity activity;

    MyPackageClickListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Request code 1 is how onActivityResult recognises this screen's result; any other launch
        // from here with code 1 would look the same.
        activity.startActivityForResult(new Intent(activity, PackageIpcallNewActivity.class), 1);
    }
}
