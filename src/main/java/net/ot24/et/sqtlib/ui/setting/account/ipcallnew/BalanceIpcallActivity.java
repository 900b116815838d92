/*
 * Shows the account's balances and sends its rows to other screens. onCreate binds the views and
 * listeners, fills the four texts at once from the stored User, and then starts the server query.
 * A later return from another screen can start a second query with a different callback. The row
 * listeners hold only this activity and call its package-private methods, such as openVipActivity.
 * refreshView and checkBalanceCharge are also package-private, so the listeners and callbacks in
 * this package can call them. balanceTask always refers to the most recently started account
 * request.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.request.EggGetRequest;
import net.ot24.et.logic.request.SqtUserInfoTask;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.setting.account.BalanceActivity;
import net.ot24.et.ui.base.BaseActivity;

/**
 * The balance screen of the "ipcallnew" build: base account (wallet), gift account (amount),
 * points and VIP level, with the gift, package, lottery and VIP entries.
 */
public class BalanceIpcallActivity extends BaseActivity {
	TextView walletText;
	TextView amountText;
	TextView pointText;
	TextView vipText;
	/** The latest egg request started from the points row. */
	EggGetRequest eggRequest = null;
	SqtUserInfoTask balanceTask = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_balance_ipcall);
		// The views must be bound before refreshView, which writes into these four fields; in the
		// other order those fields would still be null.
		bindViews();
		((TextView) findViewById(R.id.view_title)).setText(getString(R.string.balance_title));
		// The stored values appear at once, before the server answers; with no stored user, the
		// texts keep whatever the layout gives them.
		refreshView();
		queryBalance();
	}

	private void bindViews() {
		walletText = (TextView) findViewById(R.id.balance_total_amount_item);
		amountText = (TextView) findViewById(R.id.balance_mypackage_item);
		pointText = (TextView) findViewById(R.id.balance_point_lv_item);
		vipText = (TextView) findViewById(R.id.balance_vip_lv_item);
		// The back and right buttons of the title bar each have an outer layout and an inner view,
		// and each of these four gets its own listener.
		findViewById(R.id.view_title_back_lyt).setOnClickListener(new BalanceCloseListener(this));
		findViewById(R.id.view_title_back).setOnClickListener(new BalanceFinishListener(this));
		findViewById(R.id.view_title_right_lyt).setOnClickListener(new BalanceReloadListener(this));
		findViewById(R.id.view_title_right).setOnClickListener(new BalanceRetryListener(this));
		findViewById(R.id.balance_mypackage_layout).setOnClickListener(new BalancePackageClickListener(this));
		findViewById(R.id.balance_point_lv_layout).setOnClickListener(new BalanceLotteryClickListener(this));
		findViewById(R.id.balance_vip_lv_layout).setOnClickListener(new BalanceVipClickListener(this));
		findViewById(R.id.get_gift_ipcall).setOnClickListener(new BalanceGiftClickListener(this));
	}

	/**
	 * Shows the stored account's values.
	 */
	final void refreshView() {
		// Reads the account from the local database on every call, so the screen shows whatever
		// was stored there last.
		User user = User.getFromDB();
		if (user == null) {
			return;
		}
		// Each line is a label string followed by the raw value; for example, a wallet of 12.5
		// gives the base-amount label followed by 12.5.
		walletText.setText(getString(R.string.setting_check_basis_amount) + user.getWallet());
		amountText.setText(getString(R.string.setting_check_gift_amount) + user.getAmount());
		pointText.setText(getString(R.string.balance_score) + user.getPoint());
		vipText.setText(getString(R.string.setting_vip_level) + user.getVip());
	}

	/**
	 * Not logged in: opens the login and closes this screen. Otherwise the account is queried;
	 * its result redraws the screen and runs the charge check.
	 */
	final void queryBalance() {
		// With no login, the screen closes right after it starts the login, so no request is made
		// and this screen is not reopened by this code.
		if (User.isNoLogin(this)) {
			User.login(this);
			finish();
		} else {
			// The task is kept in balanceTask; the cast assumes that execute returns the task
			// itself.
			balanceTask = (SqtUserInfoTask) new SqtUserInfoTask(this, true).execute(new BalancePurchaseCallback(this));
		}
	}

	/**
	 * The balance screen's SMS charge check.
	 */
	final void checkBalanceCharge() {
		// Delegates to the static check in BalanceActivity and passes this activity as its
		// context.
		BalanceActivity.checkSmsCharge(this);
	}

	/**
	 * Opens the VIP (family number) screen.
	 */
	final void openVipActivity() {
		startActivity(new Intent(this, VipnumActivity.class));
	}

	/**
	 * The gift and package screens return result 1; then, as on RESULT_OK, the account is queried
	 * again and only the view is redrawn.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A resultCode of 1 is Activity.RESULT_FIRST_USER. RESULT_CANCELED and every other code
		// leave the screen as it is, and the request code is never checked.
		if (resultCode == 1 || resultCode == Activity.RESULT_OK) {
			// Unlike queryBalance, a missing login here neither opens the login nor closes the
			// screen; the refresh is simply skipped.
			if (!User.isNoLogin(this)) {
				balanceTask = (SqtUserInfoTask) new SqtUserInfoTask(this, false).execute(new BalanceIpcallCallback(this));
			}
		}
	}
}
