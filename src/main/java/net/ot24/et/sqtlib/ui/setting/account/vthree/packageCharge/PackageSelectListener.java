/*
 * Handles taps on the four amount options, shown as paired image and text views. Each option is
 * allowed only if the package permits enough extension months: 50 needs 1, 100 needs 2, 300 needs
 * 6 and 600 needs 12. An allowed tap marks that pair as the only selected one and writes "¥" plus
 * the amount into priceText. The amount is also stored as priceText's Integer tag, which
 * requestPayment reads later. A refused tap shows a warning dialog and leaves the previous
 * selection and price as they were.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree.packageCharge;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.ot24.et.App;
import net.ot24.et.ui.dialog.AlertDialogBuilder;

class PackageSelectListener implements View.OnClickListener {
	final PackageInChargeActivity activity;
	PackageSelectListener(PackageInChargeActivity activity){
		this.activity = activity;
	}
	@Override
	public void onClick(View view) {
		// A view that matches none of the pairs leaves this at 0, so the price becomes ¥0 with tag
		// 0.
		int selectedValue = 0;
		if(view == activity.selButtonImage1 || view == activity.selButtonText1){
			activity.exceedTip = "超出本类套餐最大可延有效期";
			// Example: when "extend" is 3, the first two options pass, while 300 (needs 6) and 600
			// (needs 12) show the warning and return early.
			if(activity.maxExtendMonths < 1){
				App.DialogHelper.show(0, new AlertDialogBuilder(activity.context).setTitle("温馨提示").setMessage(activity.exceedTip).setListener(new WarnDialog50Listener(this)));
				return;
			}else{
				selectedValue=50;
				selectOption(activity.selButtonImage1,activity.selButtonText1);
			}
		}else if(view == activity.selButtonImage2 || view == activity.selButtonText2){
			activity.exceedTip = "超出本类套餐最大可延有效期";
			if(activity.maxExtendMonths < 2){
				App.DialogHelper.show(0, new AlertDialogBuilder(activity.context).setTitle("温馨提示").setMessage(activity.exceedTip).setListener(new WarnDialog100Listener(this)));
				return;
			}else{
				selectedValue=100;
				selectOption(activity.selButtonImage2,activity.selButtonText2);
			}
		}else if(view == activity.selButtonImage3 || view == activity.selButtonText3){
			activity.exceedTip = "超出本类套餐最大可延有效期";
			if(activity.maxExtendMonths < 6){
				App.DialogHelper.show(0, new AlertDialogBuilder(activity.context).setTitle("温馨提示").setMessage(activity.exceedTip).setListener(new WarnDialog300Listener(this)));
				return;
			}else{
				selectedValue=300;
				selectOption(activity.selButtonImage3,activity.selButtonText3);
			}
		}else if(view == activity.selButtonImage4 || view == activity.selButtonText4){
			activity.exceedTip = "超出本类套餐最大可延有效期";
			if(activity.maxExtendMonths < 12){
				App.DialogHelper.show(0, new AlertDialogBuilder(activity.context).setTitle("温馨提示").setMessage(activity.exceedTip).setListener(new WarnDialog600Listener(this)));
				return;
			}else{
				selectedValue=600;
				selectOption(activity.selButtonImage4,activity.selButtonText4);
			}
		}
		//价格
		activity.priceText.setText("¥"+selectedValue);
		// Autoboxed to an Integer, which is the type requestPayment casts the tag back to.
		activity.priceText.setTag(selectedValue);
	}
	/**
	 * All eight views are cleared first, so at most one image and text pair ever shows as
	 * selected.
	 */
	private void selectOption(ImageView selImageView, TextView selTextView){
		activity.selButtonImage1.setSelected(false);
		activity.selButtonImage2.setSelected(false);
		activity.selButtonImage3.setSelected(false);
		activity.selButtonImage4.setSelected(false);
		activity.selButtonText1.setSelected(false);
		activity.selButtonText2.setSelected(false);
		activity.selButtonText3.setSelected(false);
		activity.selButtonText4.setSelected(false);
		selImageView.setSelected(true);
		selTextView.setSelected(true);
	}
}
