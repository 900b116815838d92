/*
 * Opens VipnumActivity from the VIP screen with a plain intent, passing no extras.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree;

import android.content.Intent;
import android.view.View;

import net.ot24.et.sqtlib.ui.setting.account.ipcallnew.VipnumActivity;

class VipNumClickListener implements View.OnClickListener {
    final VipVThreeActivity activity;

    VipNumClickListener(VipVThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, VipnumActivity.class);
        activity.startActivity(intent);
    }
}
