/*
 * Same click routing as ExtendChargeClickListener, but for VipUpdateActivity. The mobile, union,
 * telecom and sqt card options become charge types 0 to 3, each with its card-tip and description
 * string ids, and go to startCharge. Alipay, purchase and more call the activity directly and stop
 * there. The statistics event ids are the same as on the extend screen.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree.vipin;

import android.view.View;

import net.ot24.et.App;
import net.ot24.et.sqtlib.R;

class UpdateChargeClickListener implements View.OnClickListener {
    final VipUpdateActivity activity;

    UpdateChargeClickListener(VipUpdateActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void onClick(View view) {
        // These -1 values remain only when no card branch matched, and the check before
        // startCharge relies on that.
        int chargeType = -1;
        int chargeCardTip = -1;
        int chargeDes = -1;

        if (view.getId() == R.id.charge_mobile_layout) {

            chargeType = 0;

            chargeCardTip = R.string.charge_mobile_card;

            chargeDes = R.string.charge_mobile_info;

            App.StatisticsReporter.reportEvent(activity, "sqt035");

        } else if (view.getId() == R.id.charge_union_layout) {

            chargeType = 1;

            chargeCardTip = R.string.charge_union_card;

            chargeDes = R.string.charge_union_info;

            App.StatisticsReporter.reportEvent(activity, "sqt037");

        } else if (view.getId() == R.id.charge_telecom_layout) {

            chargeType = 2;

            chargeCardTip = R.string.charge_telecom_card;

            chargeDes = R.string.charge_telecom_info;

            App.StatisticsReporter.reportEvent(activity, "sqt039");

        } else if (view.getId() == R.id.charge_sqt_layout) {

            chargeType = 3;

            chargeCardTip = R.string.charge_sqt_card;

            chargeDes = R.string.charge_sqt_info;

            App.StatisticsReporter.reportEvent(activity, "sqt041");
        } else if (view.getId() == R.id.charge_alipay_layout) {

            // Returning here keeps the direct-action options from falling through to startCharge
            // with the -1 values.
            activity.onMobilePay();
            App.StatisticsReporter.reportEvent(activity, "sqt043");
            return;
        } else if (view.getId() == R.id.charge_purchase_layout) {
            activity.ensureLogin();
            return;
        } else if (view.getId() == R.id.charge_more_layout) {
            activity.openWapCharge();
            App.StatisticsReporter.reportEvent(activity, "sqt045");
            return;
        }
        // Only the four card branches reach this call with real values; an unknown view id is
        // ignored.
        if (chargeType != -1) {// open charge
            activity.startCharge(chargeType, chargeCardTip, chargeDes);
        }

    }
}
