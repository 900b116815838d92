/*
 * Holds the result handler it was made for; pressing the result dialog's button runs no code here.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.content.DialogInterface;

/**
 * The button of a payment result dialog: the dialog closes and the online payment screen stays.
 */
class AlipyResultClickListener implements DialogInterface.OnClickListener {

	final AlipyResultHandler handler;

	AlipyResultClickListener(AlipyResultHandler handler) {
		this.handler = handler;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
