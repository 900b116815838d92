package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;

/**
 * Cancel button of the migrate screen: closes it.
 */
class MigrateCancelListener implements View.OnClickListener {
	final MigrateActivity activity;

	MigrateCancelListener(MigrateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.finish();
	}
}
