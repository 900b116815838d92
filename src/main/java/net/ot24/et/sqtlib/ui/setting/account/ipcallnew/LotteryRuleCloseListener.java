/*
 * Finishes the rule screen on any click.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.view.View;

class LotteryRuleCloseListener
implements View.OnClickListener {
    final LotteryRuleActivity activity;

    LotteryRuleCloseListener(LotteryRuleActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        this.activity.finish();
    }
}
