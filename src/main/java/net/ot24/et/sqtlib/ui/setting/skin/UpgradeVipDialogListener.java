/*
 * Confirm callback for the dialog shown when a skin needs a higher VIP level than the user's; it
 * opens Vip2VThreeActivity using the skin activity's G field as the context.
 */
package net.ot24.et.sqtlib.ui.setting.skin;

import android.content.Intent;

import net.ot24.et.sqtlib.ui.setting.account.vthree.Vip2VThreeActivity;
import net.ot24.et.ui.dialog.ConfirmCallback;

class UpgradeVipDialogListener implements ConfirmCallback {

	final SkinItemClickListener clickListener;

	UpgradeVipDialogListener(SkinItemClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void onConfirm() {
		clickListener.activity.startActivity(new Intent(clickListener.activity.G,
				Vip2VThreeActivity.class));
	}
}
