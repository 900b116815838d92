/*
 * On click, submits the charge only when validateInputs returns false. Both the check and the
 * submission belong to the activity.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.view.View;

class ChargeEntrySubmitListener implements View.OnClickListener {

	final ChargeEntryActivity activity;

	ChargeEntrySubmitListener(ChargeEntryActivity activity){
        this.activity = activity;
    }
	
    public void onClick(View v) {
        // A true result from validateInputs blocks submission.
        if(!activity.validateInputs()) {
            activity.submitCharge();
        }
    }
}
