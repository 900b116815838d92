/*
 * On click, copies the amount field into the activity's orderInfo and reports a statistics event.
 * It then sends an AlipayRequest whose answer comes back through AlipyOrderCallback.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.view.View;

import net.ot24.et.App.StatisticsReporter;
import net.ot24.et.logic.request.AlipayRequest;

class AlipyPayClickListener implements View.OnClickListener {

	final AlipyActivity activity;

	AlipyPayClickListener(AlipyActivity activity){
		this.activity = activity;
	}
	
	public void onClick(View v) {
		
		// orderInfo is stored on the activity first, so the same text is both kept and sent with
		// the request.
		activity.orderInfo = activity.amountText.getText().toString();
		StatisticsReporter.reportEvent(activity, "sqt044");
		AlipayRequest request = new AlipayRequest(activity,activity.orderInfo);
		request.execute(new AlipyOrderCallback(this));
		
	}
	
}
