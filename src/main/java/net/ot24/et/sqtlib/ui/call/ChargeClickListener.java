package net.ot24.et.sqtlib.ui.call;

import android.view.View;

import net.ot24.et.logic.entity.User;
import net.ot24.et.sqtlib.ui.tab.TabTag;
import net.ot24.et.utils.StringUtils;

/**
 * 充值: an account without a bound phone is asked to bind one first, as the recharge screen does;
 * otherwise the recharge tab opens.
 */
class ChargeClickListener implements View.OnClickListener {
	final DialActivity activity;

	ChargeClickListener(DialActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (User.isNoLogin(activity)) {
			User.login(activity);
			return;
		}
		User user = User.getFromDB();
		// A missing user record is treated like an unbound phone.
		if (user == null || StringUtils.isEmpty(user.getPhone())) {
			activity.showBindPhoneDialog();
		} else {
			activity.parentTabHost.getTabHost().setCurrentTabByTag(TabTag.RECHARGE.name());
		}
	}
}
