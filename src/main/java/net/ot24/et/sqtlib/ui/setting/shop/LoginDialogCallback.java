/*
 * Confirm handler for the login prompt shown before buying; confirming asks the app's account
 * object to log in again.
 */
package net.ot24.et.sqtlib.ui.setting.shop;

import net.ot24.et.App;
import net.ot24.et.ui.dialog.ConfirmCallback;

class LoginDialogCallback implements ConfirmCallback{

	final ShopLocalDetailActivity activity;
	
	LoginDialogCallback(ShopLocalDetailActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onConfirm() {
        App.account.relogin();
	}
}
