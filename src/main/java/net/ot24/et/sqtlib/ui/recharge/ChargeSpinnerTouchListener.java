/*
 * Touch handler for the spinner row on the charge entry screen. A press switches the row
 * background, arrow image and text colour to the pressed look. A release restores them and toggles
 * the popup list below the spinner text. Any other action, such as cancel, restores the look
 * without toggling.
 */
package net.ot24.et.sqtlib.ui.recharge;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import net.ot24.et.sqtlib.R;

class ChargeSpinnerTouchListener implements View.OnTouchListener {

	final ChargeEntryActivity activity;
	final ImageView spinnerArrow;

	ChargeSpinnerTouchListener(ChargeEntryActivity activity,ImageView arrow){
        this.activity = activity;
        this.spinnerArrow = arrow;
    }
	
    public boolean onTouch(View v, MotionEvent event) {
        // Down, up and move return true so the whole gesture reaches this listener; other actions
        // return false.
        boolean retValue = false;
        
        if(event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.spinnerLayout.setBackgroundResource(R.drawable.support_card_bk_press);
            spinnerArrow.setBackgroundResource(R.drawable.spinner_triangle_click);
            activity.spinnerText.setTextColor(activity.getResources().getColor(R.color.white));
            retValue = true;
        } else if(event.getAction() == MotionEvent.ACTION_UP) {
            activity.spinnerLayout.setBackgroundResource(R.drawable.support_card_bk);
            spinnerArrow.setBackgroundResource(R.drawable.spinner_triangle);
            activity.spinnerText.setTextColor(activity.getResources().getColor(R.color.black));
            retValue = true;
            
            // 弹窗
            if(activity.spinnerPopup.isShowing()) {
                // A second tap closes an open popup instead of showing it again.
                activity.spinnerPopup.dismiss();
            } else {
                activity.spinnerPopup.showAsDropDown(activity.spinnerText);
            }
            
        } else if(event.getAction() == MotionEvent.ACTION_MOVE) {
            retValue = true;
        } else {
            // Restores the normal look when the gesture ends in something other than a release.
            activity.spinnerLayout.setBackgroundResource(R.drawable.support_card_bk);
            spinnerArrow.setBackgroundResource(R.drawable.spinner_triangle);
            activity.spinnerText.setTextColor(activity.getResources().getColor(R.color.black));
        }
        
        return retValue;
    }
	
}
