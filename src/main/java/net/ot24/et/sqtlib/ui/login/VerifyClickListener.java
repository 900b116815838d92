/*
 * Click listener that passes every click straight to submitCode on the BindNumVerifyActivity it
 * was built with.
 */
package net.ot24.et.sqtlib.ui.login;

import android.view.View;

class VerifyClickListener implements View.OnClickListener {
    final BindNumVerifyActivity activity;

    VerifyClickListener(BindNumVerifyActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.submitCode();
    }
}
