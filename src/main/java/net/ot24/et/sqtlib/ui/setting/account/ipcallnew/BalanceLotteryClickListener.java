/*
 * Starts an egg query when the lottery button is clicked and stores the running request in the
 * activity's eggRequest field.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.view.View;

import net.ot24.et.logic.request.EggGetRequest;

class BalanceLotteryClickListener
implements View.OnClickListener {
    final BalanceIpcallActivity activity;

    BalanceLotteryClickListener(BalanceIpcallActivity balanceIpcallActivity) {
        this.activity = balanceIpcallActivity;
    }

    public void onClick(View view) {
        // Each click starts a new request and overwrites eggRequest.
        this.activity.eggRequest = (EggGetRequest)new EggGetRequest(this.activity).execute(new BalanceLotteryCallback(this));
    }
}
