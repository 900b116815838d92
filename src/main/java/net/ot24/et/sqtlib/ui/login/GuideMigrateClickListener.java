/*
 * Ties the guide's migrate button to MigrateActivity with a plain explicit intent, using the guide
 * activity as the launching context.
 */
package net.ot24.et.sqtlib.ui.login;

import android.content.Intent;
import android.view.View;

import net.ot24.et.sqtlib.ui.setting.other.MigrateActivity;

/**
 * Migrate button of the guide: opens the migrate screen; the guide stays below it.
 */
class GuideMigrateClickListener implements View.OnClickListener {
	final RegistedGuideActivity activity;

	GuideMigrateClickListener(RegistedGuideActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// No finish() follows, so pressing back on the migrate screen returns to the guide.
		this.activity.startActivity(new Intent(this.activity, MigrateActivity.class));
	}
}
