/*
 * Handles a tap on the VIP action button. It routes the link stored in the button's tag through
 * LinkRouter, and shows a toast when the router does not handle it.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree;

import android.view.View;

import net.ot24.et.sqtlib.link.LinkRouter;
import net.ot24.et.utils.AppLogger;

class VipInfoClickListener implements View.OnClickListener {
    final Vip2VThreeActivity activity;

    VipInfoClickListener(Vip2VThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The tag is the String set by VipInfoCallback. A view whose tag is not a String would
        // throw ClassCastException here.
        String tag = (String) v.getTag();
        boolean handled = LinkRouter.handleEjumpLink(tag, activity.context);
        if (!handled) {
            AppLogger.showToast(activity.context, "\u53c2\u6570\u9519\u8bef");
        }
    }
}
