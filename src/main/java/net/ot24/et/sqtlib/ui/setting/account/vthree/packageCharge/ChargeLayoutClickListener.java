/*
 * Turns a tap on one of the charge rows into an action on PackageInChargeActivity. The four card
 * rows open the card entry screen with an index from 0 to 3 plus a title and info string. The
 * Alipay row and the more row hand off to their own activity methods. The purchase row only asks
 * for login. Every row except purchase also reports a statistics event.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree.packageCharge;

import android.view.View;

import net.ot24.et.App;
import net.ot24.et.sqtlib.R;

class ChargeLayoutClickListener implements View.OnClickListener {
	final PackageInChargeActivity activity;
	ChargeLayoutClickListener(PackageInChargeActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		// All three stay -1 unless a card row matched, so the final check runs openChargeEntry
		// only for those four rows.
		int index = -1;
		int title = -1;
		int info = -1;
		if (view.getId() == R.id.charge_mobile_layout) {
			index = 0;
			title = R.string.charge_mobile_card;
			info = R.string.charge_mobile_info;
			App.StatisticsReporter.reportEvent(activity, "sqt035");
		} else if (view.getId() == R.id.charge_union_layout) {
			index = 1;
			title = R.string.charge_union_card;
			info = R.string.charge_union_info;
			App.StatisticsReporter.reportEvent(activity, "sqt037");
		} else if (view.getId() == R.id.charge_telecom_layout) {
			index = 2;
			title = R.string.charge_telecom_card;
			info = R.string.charge_telecom_info;
			App.StatisticsReporter.reportEvent(activity, "sqt039");
		} else if (view.getId() == R.id.charge_sqt_layout) {
			index = 3;
			title = R.string.charge_sqt_card;
			info = R.string.charge_sqt_info;
			App.StatisticsReporter.reportEvent(activity, "sqt041");
		} else if (view.getId() == R.id.charge_alipay_layout) {
			// The event is reported after onAlipayClick returns, so it is sent even when that call
			// only started a login.
			activity.onAlipayClick();
			App.StatisticsReporter.reportEvent(activity, "sqt043");
			return;
		} else if (view.getId() == R.id.charge_purchase_layout) {
			// Nothing sets index here, so after the login check the method ends without opening a
			// screen or reporting an event.
			activity.ensureLogin();
		} else if (view.getId() == R.id.charge_more_layout) {
			activity.openWapCharge();
			App.StatisticsReporter.reportEvent(activity, "sqt045");
			return;
		}

		// Views with any other id fall through to this check with index still -1 and are ignored.
		if (index != -1) {
			activity.openChargeEntry(index, title, info);
		}
	}
}
