/*
 * Connects the title's right controls to BalanceActivity.queryBalance; whichever view is tapped,
 * the same query runs.
 */
package net.ot24.et.sqtlib.ui.setting.account;

import android.view.View;

/**
 * The title's right button and area query the balance again.
 */
class BalanceTitleRightClickListener implements View.OnClickListener {
    final BalanceActivity activity;

    BalanceTitleRightClickListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.queryBalance();
    }
}
