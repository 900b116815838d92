package net.ot24.et.sqtlib.ui.setting.account;

import android.view.View;

/**
 * The title's right area queries the balance again, as its button does.
 */
class BalanceTitleRightLayoutClickListener implements View.OnClickListener {
    final BalanceActivity activity;

    BalanceTitleRightLayoutClickListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.queryBalance();
    }
}
