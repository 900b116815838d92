/*
 * When an egg request succeeds, this callback opens LotteryEggActivity and passes three of its
 * four string results as extras. onError and onFinish have empty bodies, so a failed request gives
 * no feedback and the user stays on the settings screen.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.content.Intent;

import net.ot24.et.logic.request.EggGetCallback;
import net.ot24.et.sqtlib.ui.setting.account.ipcallnew.LotteryEggActivity;

class LotteryEggCallback implements EggGetCallback {
    final SettingNewActivity activity;

    LotteryEggCallback(SettingNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(String code, String message, String detail) {
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void showEggResult(String freetimes, String integral, String price, String last) {
        Intent intent = new Intent(activity, LotteryEggActivity.class);
        intent.putExtra("freetimes", freetimes);
        intent.putExtra("integral", integral);
        intent.putExtra("last", last);
        activity.startActivity(intent);
    }
}
