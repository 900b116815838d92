/*
 * Receives the migration's result message from the request and ends the migrate screen.
 */
package net.ot24.et.sqtlib.ui.setting.other;

import net.ot24.et.logic.request.MigrateCallback;
import net.ot24.et.utils.AppLogger;

/**
 * The migration is done: the server's message is shown and the screen closes. Errors are shown
 * by the request.
 */
class MigrateResultCallback implements MigrateCallback {
	final MigrateActivity activity;

	MigrateResultCallback(MigrateActivity activity) {
		this.activity = activity;
	}

	@Override
	public void showMessage(String msg) {
		// The long toast is shown before finish, so it stays visible after the screen closes.
		AppLogger.showLongToast(this.activity, msg);
		this.activity.finish();
	}
}
