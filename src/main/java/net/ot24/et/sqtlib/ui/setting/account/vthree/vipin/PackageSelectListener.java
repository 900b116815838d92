/*
 * Single-choice package picker for VipExtendActivity. Clicking any of the four image or text
 * buttons reads that slot's price from the "extendNeed" string array in App.RequestParams and
 * marks only that pair selected. It then puts the price on priceText as "¥" text, plus a Double
 * tag that the order step reads back.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree.vipin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;

import net.ot24.et.App;

class PackageSelectListener implements View.OnClickListener {

    final VipExtendActivity activity;

    PackageSelectListener(VipExtendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Stays 0 if the view is none of the eight buttons, which shows "¥0". Slot n needs
        // extendNeed[n-1] to be present and numeric, or parsing throws.
        double price = 0;
        String[] extendNeed = (String[]) App.RequestParams.get("extendNeed");
        if (v == activity.selbutImg1 || v == activity.selbutText1) {
            price = Double.parseDouble(extendNeed[0]);
            selectPackage(activity.selbutImg1, activity.selbutText1);
        } else if (v == activity.selbutImg2 || v == activity.selbutText2) {
            price = Double.parseDouble(extendNeed[1]);
            selectPackage(activity.selbutImg2, activity.selbutText2);
        } else if (v == activity.selbutImg3 || v == activity.selbutText3) {
            price = Double.parseDouble(extendNeed[2]);
            selectPackage(activity.selbutImg3, activity.selbutText3);
        } else if (v == activity.selbutImg4 || v == activity.selbutText4) {
            price = Double.parseDouble(extendNeed[3]);
            selectPackage(activity.selbutImg4, activity.selbutText4);
        }

        // Shows at least one integer digit and up to six decimals, with trailing zeros dropped:
        // 30.0 shows "¥30" and 12.5 shows "¥12.5".
        DecimalFormat df = new DecimalFormat("###0.######");
        activity.priceText.setText("¥" + df.format(price));
        activity.priceText.setTag(price);

    }

    private void selectPackage(ImageView img, TextView text) {
        // Clearing all eight first keeps exactly one pair selected.
        activity.selbutImg1.setSelected(false);
        activity.selbutImg2.setSelected(false);
        activity.selbutImg3.setSelected(false);
        activity.selbutImg4.setSelected(false);
        activity.selbutText1.setSelected(false);
        activity.selbutText2.setSelected(false);
        activity.selbutText3.setSelected(false);
        activity.selbutText4.setSelected(false);

        img.setSelected(true);
        text.setSelected(true);
    }

}
