/*
 * Passes a click on the send button to sendMessage, which checks the text and disables the button
 * while the message is sent.
 */
package net.ot24.et.sqtlib.ui.contact;

import android.view.View;

/**
 * The send button: sends the typed message.
 */
class CustomerSendListener implements View.OnClickListener {

	final CustomerActivity activity;

	CustomerSendListener(CustomerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendMessage();
	}
}
