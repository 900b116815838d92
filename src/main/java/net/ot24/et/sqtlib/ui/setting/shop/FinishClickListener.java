/*
 * Click handler that closes the given ShopWeb screen by calling its finish method on each tap.
 */
package net.ot24.et.sqtlib.ui.setting.shop;

import android.view.View;

class FinishClickListener implements View.OnClickListener {

    final ShopWeb web;

    FinishClickListener(ShopWeb web) {
        this.web = web;
    }

    @Override
    public void onClick(View v) {
        web.finish();
    }
}
