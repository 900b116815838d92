/*
 * Routes clicks on VipExtendActivity's payment options. The four card options each pick a charge
 * type with matching card-tip and description strings and hand them to startCharge. The Alipay,
 * purchase and more options each call their own activity method and return at once. Every option
 * except purchase also reports a statistics event.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree.vipin;

import android.view.View;

import net.ot24.et.App;
import net.ot24.et.sqtlib.R;

/**
 * VIP充值点击事件监听器,此监听器监听VIP充值的各个按钮点击事件
 */
class ExtendChargeClickListener implements View.OnClickListener {
    final VipExtendActivity activity;

    ExtendChargeClickListener(VipExtendActivity pActivity) {
        activity = pActivity;
    }

    @Override
    public void onClick(View view) {
        // -1 means no card option was chosen; only the four card branches overwrite these values.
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
            // These three branches return early, so the startCharge call below never runs for
            // them.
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
        // The types set above are 0 mobile, 1 union, 2 telecom and 3 sqt; a view id that matches
        // no branch keeps -1 and the click is ignored.
        if (chargeType != -1) {// open charge
            activity.startCharge(chargeType, chargeCardTip, chargeDes);
        }

    }
}
