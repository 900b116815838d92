package net.ot24.et.sqtlib.ui.recharge;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.sqtlib.R;

/**
 * Makes a row of the online payment screen behave as a spinner: a press shows the pressed look, and the
 * release restores it, builds the popup for the row's tag (1 style, 2 amount) and shows or
 * closes it.
 */
class SpinnerTouchListener implements View.OnTouchListener {

	final AlipyActivity activity;
	final LinearLayout layout;
	final ImageView arrow;
	final TextView label;
	final int tag;

	SpinnerTouchListener(AlipyActivity activity, LinearLayout layout, ImageView arrow,
			TextView label, int tag) {
		this.activity = activity;
		this.layout = layout;
		this.arrow = arrow;
		this.label = label;
		this.tag = tag;
	}

	public boolean onTouch(View v, MotionEvent event) {
		boolean handled = false;
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			handled = true;
			layout.setBackgroundResource(R.drawable.support_card_bk_press);
			arrow.setBackgroundResource(R.drawable.spinner_triangle_click);
			label.setTextColor(activity.getResources().getColor(R.color.white));
		} else if (event.getAction() == MotionEvent.ACTION_UP) {
			handled = true;
			layout.setBackgroundResource(R.drawable.support_card_bk);
			arrow.setBackgroundResource(R.drawable.spinner_triangle);
			label.setTextColor(activity.getResources().getColor(R.color.black));

			activity.showSpinnerPopup(tag);
			activity.setupSpinnerItems(tag);
			if (activity.popupWindow.isShowing()) {
				activity.popupWindow.dismiss();
				activity.resetSelection();
			} else {
				activity.popupWindow.showAsDropDown(activity.amountText);
			}
		} else if (event.getAction() == MotionEvent.ACTION_MOVE) {
			handled = true;
		} else {
			layout.setBackgroundResource(R.drawable.support_card_bk);
			arrow.setBackgroundResource(R.drawable.spinner_triangle);
			label.setTextColor(activity.getResources().getColor(R.color.black));
		}
		return handled;
	}
}
