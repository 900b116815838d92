/*
 * Touch handler for the payment option rows on the charge screen. A press highlights the row. A
 * release restores the row and acts on its view id: card rows open the charge entry with a type
 * value from 0 to 3 plus label and tip strings, while the Alipay, purchase and more rows open
 * their own flows. A move keeps the highlight, and any other action, such as cancel, clears it.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import net.ot24.et.App.StatisticsReporter;
import net.ot24.et.sqtlib.R;

class ChargeOptionTouchListener implements View.OnTouchListener {

	final ChargeActivity activity;

	ChargeOptionTouchListener(ChargeActivity activity) {
		this.activity = activity;
	}

	public boolean onTouch(View v, MotionEvent event) {
		// Looks the row up again by the touched view's id and casts it to a LinearLayout.
		LinearLayout layout = (LinearLayout) activity.findViewById(v.getId());

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			layout.setBackgroundResource(R.drawable.support_card_extend_bk_click);
			activity.setPaymentItemSelected(v, true);
			// Returning true on down is what lets this listener receive the move and up events of
			// the same gesture.
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			layout.setBackgroundResource(R.drawable.support_card_extend_bk);
			activity.setPaymentItemSelected(v, false);

			// -1 means no card row matched, so an id not listed below leads to no charge entry.
			int value = -1, cardId = -1, tipId = -1;

			if (v.getId() == R.id.charge_mobile_layout) {
				cardId = R.string.charge_mobile_card;
				tipId = R.string.charge_mobile_info;
				value = 0;
				StatisticsReporter.reportEvent(activity, "sqt035");
			} else if (v.getId() == R.id.charge_union_layout) {
				cardId = R.string.charge_union_card;
				tipId = R.string.charge_union_info;
				value = 1;
				StatisticsReporter.reportEvent(activity, "sqt037");
			} else if (v.getId() == R.id.charge_telecom_layout) {
				cardId = R.string.charge_telecom_card;
				tipId = R.string.charge_telecom_info;
				value = 2;
				StatisticsReporter.reportEvent(activity, "sqt039");
			} else if (v.getId() == R.id.charge_sqt_layout) {
				cardId = R.string.charge_sqt_card;
				tipId = R.string.charge_sqt_info;
				value = 3;
				StatisticsReporter.reportEvent(activity, "sqt041");
			} else if (v.getId() == R.id.charge_alipay_layout) {
				// aliPay
				activity.openAlipay();
				StatisticsReporter.reportEvent(activity, "sqt043");
				// These rows return early because they do not go through the charge entry screen.
				return true;
			} else if (v.getId() == R.id.charge_purchase_layout) {
				activity.openPurchase();
				return true;
			} else if (v.getId() == R.id.charge_more_layout) {
				activity.openWapCharge();
				StatisticsReporter.reportEvent(activity, "sqt045");
				return true;
			}

			// For example, the telecom row passes value 2 with the telecom card label and tip
			// string ids.
			if (value != -1)
				activity.startChargeEntry(value, cardId, tipId);
			return true;

		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			// moving keeps the pressed state
		} else {
			layout.setBackgroundResource(R.drawable.support_card_extend_bk);
			activity.setPaymentItemSelected(v, false);
		}

		// Move and the other actions return false.
		return false;
	}

}
