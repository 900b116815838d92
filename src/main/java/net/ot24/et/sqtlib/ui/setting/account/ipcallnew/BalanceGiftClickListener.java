/*
 * Opens GiftActivity from the balance screen with request code 1, so the result comes back to the
 * balance activity's onActivityResult.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.content.Intent;
import android.view.View;

/*package*/ class BalanceGiftClickListener implements View.OnClickListener {

	final BalanceIpcallActivity balanceActivity;

	BalanceGiftClickListener(BalanceIpcallActivity balanceActivity) {
		this.balanceActivity = balanceActivity;
	}

	@Override
	public void onClick(View view) {
		Intent intent = new Intent(balanceActivity, GiftActivity.class);
		balanceActivity.startActivityForResult(intent, 1);
	}
}
