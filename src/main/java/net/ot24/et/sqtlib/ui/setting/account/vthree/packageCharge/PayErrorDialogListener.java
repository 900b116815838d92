/*
 * Click handler for the payment error dialog. It keeps the PayCallback that created it and takes
 * no action on click.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree.packageCharge;

import android.content.DialogInterface;

class PayErrorDialogListener implements DialogInterface.OnClickListener {
	final PayCallback callback;
	PayErrorDialogListener(PayCallback callback)
	{
		this.callback = callback;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which) {
	} 
}
