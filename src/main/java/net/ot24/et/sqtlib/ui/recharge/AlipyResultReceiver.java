/*
 * Broadcast receiver for the charge entry screen that reads the integer extra "alipaykey". A value
 * of 0 resets the spinner text to the mobile card label. Any other value opens AlipyActivity and
 * closes the entry screen.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import net.ot24.et.sqtlib.R;

class AlipyResultReceiver extends BroadcastReceiver {
	
	final ChargeEntryActivity activity;
	
	AlipyResultReceiver(ChargeEntryActivity activity){
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();

		// Bundle.getInt returns 0 for a missing key, so a broadcast without this extra takes the
		// reset branch.
		int value = bundle.getInt("alipaykey");
		if (value == 0) {
			activity.spinnerText.setText(activity.getString(R.string.charge_mobile_card));
		} else {
			Intent aIntent = new Intent(activity,
					AlipyActivity.class);

			activity.startActivity(aIntent);
			
			// Finishing after the start keeps the entry screen from staying behind AlipyActivity.
			activity.finish();
		}
	}
	
}
