/*
 * Shows the registered account's details in a dialog when the guide's tip link is tapped.
 */
package net.ot24.et.sqtlib.ui.login;

import android.view.View;

import net.ot24.et.App;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.dialog.AlertDialogBuilder;

/**
 * Tip link of the guide: shows the new account and its password, read from the stored user when
 * the guide opened.
 */
class GuideTipClickListener implements View.OnClickListener {
	final RegistedGuideActivity activity;

	GuideTipClickListener(RegistedGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// The uid and password fill the string's two format arguments in that order. user is read
		// at each click, so it must be set before the link can be tapped.
		App.DialogHelper.show(0, new AlertDialogBuilder(this.activity)
				.setTitle(this.activity.getString(R.string.registed_guide_tip))
				.setMessage(this.activity.getString(R.string.registed_account_guide,
						this.activity.user.getUid(), this.activity.user.getPwd())));
	}
}
