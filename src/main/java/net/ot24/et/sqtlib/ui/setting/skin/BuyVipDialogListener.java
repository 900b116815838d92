/*
 * Confirm callback for the lapsed-VIP dialog: on confirm it opens Vip2VThreeActivity from the skin
 * activity held by the item click listener, using that activity's G field as the context.
 */
package net.ot24.et.sqtlib.ui.setting.skin;

import android.content.Intent;

import net.ot24.et.sqtlib.ui.setting.account.vthree.Vip2VThreeActivity;
import net.ot24.et.ui.dialog.ConfirmCallback;

class BuyVipDialogListener implements ConfirmCallback {

	final SkinItemClickListener clickListener;

	BuyVipDialogListener(SkinItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onConfirm() {
		clickListener.activity.startActivity(new Intent(clickListener.activity.G,
				Vip2VThreeActivity.class));
	}
}
