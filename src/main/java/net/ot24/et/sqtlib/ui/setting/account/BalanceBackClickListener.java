package net.ot24.et.sqtlib.ui.setting.account;

import android.view.View;

/**
 * Closes the balance screen from the title's back button.
 */
class BalanceBackClickListener implements View.OnClickListener {
    final BalanceActivity activity;

    BalanceBackClickListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
