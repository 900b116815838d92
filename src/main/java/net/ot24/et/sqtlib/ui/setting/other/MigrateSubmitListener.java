/*
 * Forwards the OK click to submitMigrate, which does all the validation and the sending.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.view.View;

/**
 * OK button of the migrate screen: checks the input and sends the migration.
 */
class MigrateSubmitListener implements View.OnClickListener {
	final MigrateActivity activity;

	MigrateSubmitListener(MigrateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		this.activity.submitMigrate();
	}
}
