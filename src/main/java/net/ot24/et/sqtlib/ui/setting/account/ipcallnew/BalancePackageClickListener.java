/*
 * Opens the package screen with request code 1 when clicked, so its result comes back to the
 * balance activity under that code.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.content.Intent;
import android.view.View;

class BalancePackageClickListener
implements View.OnClickListener {
    final BalanceIpcallActivity activity;

    BalancePackageClickListener(BalanceIpcallActivity balanceIpcallActivity) {
        this.activity = balanceIpcallActivity;
    }

    public void onClick(View view) {
        this.activity.startActivityForResult(new Intent(this.activity, PackageIpcallNewActivity.class), 1);
    }
}
