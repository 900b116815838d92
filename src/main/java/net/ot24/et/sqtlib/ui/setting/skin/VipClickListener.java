/*
 * Handler for the VIP button in the skin screen's title bar; a tap opens Vip2VThreeActivity with
 * the activity's G field as context.
 */
package net.ot24.et.sqtlib.ui.setting.skin;

import android.content.Intent;
import android.view.View;

import net.ot24.et.sqtlib.ui.setting.account.vthree.Vip2VThreeActivity;

class VipClickListener implements View.OnClickListener {

	final SkinActivity activity;

	VipClickListener(SkinActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity.G,
				Vip2VThreeActivity.class));
	}
}
