/*
 * Drives one spinner-like layout through a touch gesture and calls into the owning SpinnerActivity
 * on release. The popup must be built before its items are bound, because binding looks up ids in
 * the view just created.
 */
package net.ot24.et.sqtlib.ui.recharge.purchase;

import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.sqtlib.R;

/**
 * Makes a layout behave as a spinner. A press shows the pressed look, and release restores it and
 * builds and shows the popup. Serves every SpinnerActivity.
 */
public class SpinnerTouchListener implements OnTouchListener {

	final SpinnerActivity activity;
	final LinearLayout layout;
	final ImageView arrow;
	final TextView label;
	final int position;

	public SpinnerTouchListener(SpinnerActivity activity, LinearLayout layout,
			ImageView arrow, TextView label, int position) {
		this.activity = activity;
		this.layout = layout;
		this.arrow = arrow;
		this.label = label;
		this.position = position;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean handle = false;
		// Down and move return true so the layout keeps receiving the gesture up to release.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			handle = true;
			layout.setBackgroundResource(R.drawable.support_card_bk_press);
			arrow.setBackgroundResource(R.drawable.spinner_triangle_click);
			label.setTextColor(activity.getResources().getColor(R.color.white));

		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			handle = true;
			layout.setBackgroundResource(R.drawable.support_card_bk);
			arrow.setBackgroundResource(R.drawable.spinner_triangle);
			label.setTextColor(activity.getResources().getColor(R.color.black));

			// Rebuilds the popup on every release, so each opening gets fresh views and listeners.
			activity.createSpinnerPopup(position);
			activity.bindSpinnerItems(position);
			if (activity.popupWindow.isShowing()) {
				activity.popupWindow.dismiss();
				activity.onPopupClosed();
			} else {
				// Both spinners anchor the drop-down to amountText rather than to their own
				// layout.
				activity.popupWindow.showAsDropDown(activity.amountText);
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			handle = true;
		} else {
			layout.setBackgroundResource(R.drawable.support_card_bk);
			arrow.setBackgroundResource(R.drawable.spinner_triangle);
			label.setTextColor(activity.getResources().getColor(R.color.black));
		}
		return handle;
	}
}
