/*
 * Declares the popup and amount fields shared by spinner screens, and the three hooks each such
 * screen must supply.
 */
package net.ot24.et.sqtlib.ui.recharge.purchase;

import android.widget.PopupWindow;
import android.widget.TextView;

import net.ot24.et.ui.base.BaseActivity;

/**
 * A screen whose rows SpinnerTouchListener turns into spinners: PurchaseActivity and
 * AlipyActivity. A row's release builds the popup for its position, binds its items, and shows it
 * under amountText or closes it. The fields are public because both screens' listeners, in two
 * packages, read them.
 */
public abstract class SpinnerActivity extends BaseActivity {

	public PopupWindow popupWindow;
	public TextView amountText;

	/**
	 * Called with the touched row's position. It must leave popupWindow set, since the items are
	 * bound and the popup is shown from that field.
	 */
	protected abstract void createSpinnerPopup(int position);

	protected abstract void bindSpinnerItems(int position);

	/**
	 * Gives the subclass a place to react once the popup is closed.
	 */
	protected abstract void onPopupClosed();
}
