/*
 * Shows the VIP details that VipDetailTask fetches and passes to VipInfoCallback, which is given
 * this activity and, through it, the package-visible views. loadVipDetail starts a new request on
 * every call: once from onCreate and again when a payment screen returns. Clicks on the button go
 * to VipInfoClickListener, which also holds this activity.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import net.ot24.et.logic.request.VipDetailTask;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.setting.account.vthree.adapter.VipInfoAdapter;
import net.ot24.et.sqtlib.ui.util.TitleBarHelper;
import net.ot24.et.ui.base.BaseActivity;

/**
 * The VIP privileges page: the server's title, a grid of privilege rows and a button whose link
 * (upgrade, extend, ...) is opened through LinkRouter. The page loads again when a payment screen
 * opened from it (request 234) returns RESULT_OK.
 */
public class Vip2VThreeActivity extends BaseActivity {
    TextView vipTopView;
    Button vipButton;
    GridView vipItemsGrid;
    VipInfoAdapter vipAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip2_vthree);
        TitleBarHelper.setupTitleBar(context, getString(R.string.vip_title), getString(R.string.btn_back), null, null);
        vipTopView = (TextView) findViewById(R.id.vip2_top);
        vipItemsGrid = (GridView) findViewById(R.id.vip2_items);
        vipButton = (Button) findViewById(R.id.vip2_button);
        // Shown once the details have loaded.
        vipButton.setVisibility(View.GONE);
        // The listener is set while the button is still hidden, so it cannot be clicked until the
        // button is made visible.
        vipButton.setOnClickListener(new VipInfoClickListener(this));
        loadVipDetail();
    }

    void loadVipDetail() {
        new VipDetailTask(context).execute(new VipInfoCallback(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; a cancelled payment, or a result from
        // any other request, leaves the page as it was loaded.
        if (requestCode == 234 && resultCode == RESULT_OK) {
            loadVipDetail();
        }
    }
}
