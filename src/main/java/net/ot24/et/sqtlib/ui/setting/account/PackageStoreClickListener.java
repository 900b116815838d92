/*
 * A click on the balance screen's store button starts PackageShopActivity with a plain explicit
 * intent that carries no extras and asks for no result.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.content.Intent;
import android.view.View;

/**
 * The package store button opens the package shop.
 */
class PackageStoreClickListener implements View.OnClickListener {
    final BalanceActivity activity;

    PackageStoreClickListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PackageShopActivity.class));
    }
}
