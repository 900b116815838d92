/*
 * Builds the older settings screen. It fills the phone row's text from the stored user, then gives
 * the row a touch listener that holds the row's image, layout and text. openBindNumActivity is
 * package-visible and starts BindNumActivity with the stored uid and password.
 */
package net.ot24.et.sqtlib.ui.setting;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.entity.User;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.login.BindNumActivity;
import net.ot24.et.sqtlib.ui.util.TitleBarHelper;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.StringUtils;

/**
 * The older settings list: its phone-number row shows the bound phone and, without one, leads to
 * login or to binding a phone.
 */
public class SettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        TitleBarHelper.setupTitleBar(this, getString(R.string.setting_title), getString(R.string.btn_back), null, null);
        ImageView phoneImage = (ImageView) findViewById(R.id.setting_phone_number_image);
        LinearLayout phoneLayout = (LinearLayout) findViewById(R.id.setting_phone_number_layout);
        TextView phoneText = (TextView) findViewById(R.id.setting_phone_number_item);
        User user = User.getFromDB();
        // A missing stored user is treated the same as a user with no phone, so the row shows the
        // empty-number text.
        String phone = user == null ? null : user.getPhone();
        if (StringUtils.isNotEmpty(phone)) {
            // With a phone of 12345, the row reads the setting_phone_number text, a space, then
            // 12345.
            phoneText.setText(getString(R.string.setting_phone_number) + " " + phone);
        } else {
            phoneText.setText(getString(R.string.setting_phone_number_empty));
        }
        // The listener is built after the text is set and receives the three views along with this
        // activity.
        phoneLayout.setOnTouchListener(new PhoneNumTouchListener(this, phoneImage, phoneLayout, phoneText));
    }

    /** Opens the binding screen with the stored uid and password. */
    void openBindNumActivity() {
        Intent intent = new Intent(this, BindNumActivity.class);
        // These are the same keys LoginBindNumClickListener uses, so both routes give
        // BindNumActivity the same extras.
        intent.putExtra("INTENT_MOBLIE", AppConfig.getUid());
        intent.putExtra("INTENT_PASSSWORD", AppConfig.getPwd());
        startActivity(intent);
    }
}
