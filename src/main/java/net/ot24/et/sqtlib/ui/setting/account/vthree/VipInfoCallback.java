/*
 * Receives the loaded VIP details and fills the VIP screen with them. The upgrade and extension
 * values are stored in App.RequestParams for use elsewhere. The title is shown as HTML, the info
 * rows go to a new grid adapter, and the action button gets its text and a link tag that
 * VipInfoClickListener reads on tap. Errors and finish events leave the screen unchanged.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree;

import android.text.Html;
import android.view.View;

import net.ot24.et.App;
import net.ot24.et.logic.request.VipDetailCallback;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.link.LinkStyler;
import net.ot24.et.sqtlib.ui.setting.account.vthree.adapter.VipInfoAdapter;

class VipInfoCallback implements VipDetailCallback {
    final Vip2VThreeActivity activity;

    VipInfoCallback(Vip2VThreeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
    }

    @Override
    public void onError(String code, String title, String message) {

    }

    @Override
    public void onVipDetailLoaded(String title, String[][] infos,
            String viplevel, String text, String tag, String[] extendNeed, String extendReadme, String[] upgradeNeed, String upgradeReadme) {
        // These values are stored before any view work, so they are kept even if a later step
        // throws.
        App.RequestParams.put("viplevel", viplevel);
        App.RequestParams.put("extendNeed", extendNeed);
        App.RequestParams.put("extendReadme", extendReadme);
        App.RequestParams.put("upgradeNeed", upgradeNeed);
        App.RequestParams.put("upgradeReadme", upgradeReadme);
        activity.vipTopView.setText(Html.fromHtml(title));
        activity.vipAdapter = new VipInfoAdapter(activity.context, infos);
        int color;
        // viplevel must be an integer string, or parseInt throws NumberFormatException. For
        // example, "2" gives black text, while "0" or "-1" gives gray_6.
        int viplevelint = Integer.parseInt(viplevel);
        if (viplevelint > 0) {
            color = activity.getResources().getColor(R.color.black);
        } else {
            color = activity.getResources().getColor(R.color.gray_6);
        }
        // The colour must be set before setAdapter, because VipInfoAdapter applies it only when it
        // inflates a new row.
        activity.vipAdapter.setTextColor(color);
        activity.vipButton.setText(text);
        // The tag holds the link that VipInfoClickListener passes to LinkRouter when the button is
        // tapped.
        activity.vipButton.setTag(tag);
        activity.vipButton.setVisibility(View.VISIBLE);
        LinkStyler.applyLinkStyle(activity.context, activity.vipTopView);
        activity.vipItemsGrid.setAdapter(activity.vipAdapter);
    }
}
