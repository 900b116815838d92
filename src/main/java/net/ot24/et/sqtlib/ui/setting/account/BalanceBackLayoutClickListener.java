package net.ot24.et.sqtlib.ui.setting.account;

import android.view.View;

/**
 * Closes the balance screen from the title's back area.
 */
class BalanceBackLayoutClickListener implements View.OnClickListener {
    final BalanceActivity activity;

    BalanceBackLayoutClickListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
