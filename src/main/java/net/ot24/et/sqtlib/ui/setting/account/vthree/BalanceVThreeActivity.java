package net.ot24.et.sqtlib.ui.setting.account.vthree;

import net.ot24.et.sqtlib.ui.setting.account.BalanceActivity;

/**
 * The balance screen opened by the EJump://activity.balance link: the account balance screen as
 * it is.
 */
public class BalanceVThreeActivity extends BalanceActivity {
}
