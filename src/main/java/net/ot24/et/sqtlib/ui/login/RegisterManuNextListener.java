/*
 * Next button handler for manual registration. It reads the typed phone, the stored uid and the
 * stored user's answer phone into the activity. Empty input shows a toast, a phone equal to the
 * answer phone shows the message dialog, and any other phone goes to confirmNumber.
 */
package net.ot24.et.sqtlib.ui.login;

import android.view.View;

import net.ot24.et.App;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.entity.User;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.AppLogger;
import net.ot24.et.utils.StringUtils;

class RegisterManuNextListener implements View.OnClickListener {
	final RegisterManuActivity activity;

	RegisterManuNextListener(RegisterManuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {

		this.activity.phone = this.activity.phoneEdit.getText().toString();

		this.activity.uid = AppConfig.getUid();
		User entity = User.getFromDB();
		// No account is stored before the first registration.
		this.activity.answerPhone = entity == null ? null : entity.getAnswerPhone();

		if (StringUtils.isEmpty(this.activity.phone)) {
			AppLogger.showToast(this.activity, this.activity.getString(R.string.number_format_empty));
		} else if (StringUtils.isEqual(this.activity.phone, this.activity.answerPhone)) {

			this.activity.showMessageDialog();
		} else {

			this.activity.confirmNumber(this.activity.phone);
		}

		// The event is reported on every click, including clicks with empty input.
		App.StatisticsReporter.reportEvent(this.activity, "sqt007");
	}
}
