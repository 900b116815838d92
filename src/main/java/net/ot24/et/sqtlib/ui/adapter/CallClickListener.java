/*
 * Handles a tap on a call-log row's dial control. It reads the row index from the view's tag and
 * looks up that entry's phone number in the owning adapter. It then either shows an error toast or
 * places the call through the app dialer.
 */
package net.ot24.et.sqtlib.ui.adapter;

import android.view.View;
import android.widget.Toast;

import net.ot24.et.App;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.entity.User;
import net.ot24.et.sqtlib.R;
import net.ot24.et.utils.AppUtils;
import net.ot24.et.utils.StringUtils;

class CallClickListener implements View.OnClickListener {
	final CallLogAdapter owner;

	CallClickListener(CallLogAdapter owner) {
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		// The tag must hold a boxed Integer row index; any other tag fails this cast.
		int pos = (Integer) v.getTag();

		String phoneNum = owner.items.get(pos).getPhone(); // 获取电话

		// Refuses to dial the user's own answer number.
		if (StringUtils.isEqual(phoneNum, User.getFromDB().getAnswerPhone())) {
			Toast.makeText(
					owner.context,
					owner.context.getString(R.string.calling_number_error1),
					Toast.LENGTH_SHORT).show();
		} else if (StringUtils.isEmpty(phoneNum) || phoneNum.length() < 8) {
			// Empty numbers, and numbers under 8 characters such as the 7-character 1234567, are
			// rejected as not dialable.
			Toast.makeText(
					owner.activity.getApplicationContext(),
					owner.activity.getResources().getString(
							R.string.calling_number_error),
					Toast.LENGTH_SHORT).show();
		}

		else { // 可拨打
			// Dials with the call strategy stored in the app config.
			App.CallDialer.dial(phoneNum, AppConfig.getCallTactics()); // 拨打
			App.StatisticsReporter.reportEvent(AppUtils.getContext(),"");

		}
	}
}
