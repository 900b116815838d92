/*
 * Builds the VIP overview once, in onCreate: the title, four click targets that each get their own
 * listener, and the level line. The level comes from the stored User rather than the server, and
 * it is not refreshed when a screen opened from here returns.
 */
package net.ot24.et.sqtlib.ui.setting.account.vthree;

import android.os.Bundle;
import android.widget.TextView;

import net.ot24.et.logic.entity.User;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;

/**
 * The VIP overview: the user's level, with entries to charge and to the VIP family numbers.
 */
public class VipVThreeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_vthree);
        ((TextView) findViewById(R.id.view_title)).setText(R.string.vip_title);
        findViewById(R.id.view_title_back_lyt).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.view_title_back).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.vip_two_layout).setOnClickListener(new ChargeClickListener(this));
        findViewById(R.id.vip_three_layout).setOnClickListener(new VipNumClickListener(this));
        // With no stored user, the level line keeps the layout's text.
        User user = User.getFromDB();
        if (user != null) {
            ((TextView) findViewById(R.id.vip_one_item)).setText(getString(R.string.setting_vip_level) + user.getVip());
        }
    }
}
