/*
 * Handles the VIP level buttons on VipUpdateActivity, each an image and text pair for levels 1, 2
 * and 4. A click reads that level's upgrade cost from the "upgradeNeed" entry of
 * App.RequestParams. A positive cost marks that pair selected and shows the cost in priceText; a
 * zero or negative cost shows a toast instead.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree.vipin;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.text.DecimalFormat;

import net.ot24.et.App;
import net.ot24.et.utils.AppLogger;

/**
 * 升级点击事件监听器
 */
class UpgradeClickListener implements View.OnClickListener {
    final VipUpdateActivity activity;

    UpgradeClickListener(VipUpdateActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void onClick(View v) {
        double upgradePrice = 0;
        ImageView selbutImg = null;
        TextView selbutText = null;
        // Entries 0, 1 and 2 belong to the level 1, 2 and 4 pairs, and each is parsed as a double.
        String[] upgradeNeeds = (String[]) App.RequestParams.get("upgradeNeed");
        if (v == activity.selbutImg1 || v == activity.selbutText1) {
            upgradePrice = Double.parseDouble(upgradeNeeds[0]);
            selbutImg = activity.selbutImg1;
            selbutText = activity.selbutText1;
        } else if (v == activity.selbutImg2 || v == activity.selbutText2) {
            upgradePrice = Double.parseDouble(upgradeNeeds[1]);
            selbutImg = activity.selbutImg2;
            selbutText = activity.selbutText2;
        } else if (v == activity.selbutImg4 || v == activity.selbutText4) {
            upgradePrice = Double.parseDouble(upgradeNeeds[2]);
            selbutImg = activity.selbutImg4;
            selbutText = activity.selbutText4;
        }
        // A view that matches no pair keeps the price at 0 and lands here too, so selectLevel is
        // never given null views. The toast shows the absolute current level, so "-2" is shown as
        // 2.
        if (upgradePrice <= 0) {
            AppLogger.showToast(activity.context, "亲，您已经是VIP" + Math.abs(Integer.parseInt((String) App.RequestParams.get("viplevel")))
                    + "啦,只能选择更高的VIP级别～～");
        } else {
            selectLevel(selbutImg, selbutText);
            // Trailing zeros are dropped and at most six decimals are kept: 30.0 shows as "¥30"
            // and 12.50 as "¥12.5".
            DecimalFormat df = new DecimalFormat("###0.######");
            activity.priceText.setText("¥" + df.format(upgradePrice));
            // The tag keeps the unformatted Double, so the price can be read back as a number
            // instead of parsing the text.
            activity.priceText.setTag(upgradePrice);
        }
    }

    /**
     * Clears all six views and then selects the chosen pair, so exactly one level stays
     * highlighted.
     */
    private void selectLevel(ImageView selbutImg, TextView selbutText) {
        activity.selbutImg1.setSelected(false);
        activity.selbutImg2.setSelected(false);
        activity.selbutImg4.setSelected(false);
        activity.selbutText1.setSelected(false);
        activity.selbutText2.setSelected(false);
        activity.selbutText4.setSelected(false);
        selbutImg.setSelected(true);
        selbutText.setSelected(true);
    }
}
