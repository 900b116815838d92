/*
 * Extends the balance refresh result with an SMS charge check.
 */
package net.ot24.et.sqtlib.ui.setting.account;

/**
 * Result of the first balance query: the view is redrawn, then a low balance may lead to the SMS
 * charge.
 */
class BalanceQueryListener extends BalanceRefreshListener {

    BalanceQueryListener(BalanceActivity activity) {
        super(activity);
    }

    @Override
    public void onUserInfoUpdated() {
        super.onUserInfoUpdated();
        // Runs after super.onUserInfoUpdated, so the view is redrawn before any charge screen can
        // open.
        BalanceActivity.checkSmsCharge(activity);
    }
}
