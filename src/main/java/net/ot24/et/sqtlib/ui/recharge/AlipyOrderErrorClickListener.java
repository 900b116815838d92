/*
 * Keeps the order callback that made it; pressing the refused-order dialog's button runs no code
 * of its own.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.content.DialogInterface;

/**
 * The button of the dialog of a refused online payment order: the dialog closes and the payment screen
 * stays, so another amount can be tried.
 */
class AlipyOrderErrorClickListener implements DialogInterface.OnClickListener {

	final AlipyOrderCallback callback;

	AlipyOrderErrorClickListener(AlipyOrderCallback callback) {
		this.callback = callback;
	}

	public void onClick(DialogInterface dialog, int which) {
	}
}
