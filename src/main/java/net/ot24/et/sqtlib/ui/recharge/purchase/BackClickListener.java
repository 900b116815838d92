/*
 * Click listener that ends the given purchase activity with finish, whatever view was clicked.
 */
package net.ot24.et.sqtlib.ui.recharge.purchase;

import android.view.View;
import android.view.View.OnClickListener;

class BackClickListener implements OnClickListener {

	final PurchaseActivity activity;

	BackClickListener(PurchaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
