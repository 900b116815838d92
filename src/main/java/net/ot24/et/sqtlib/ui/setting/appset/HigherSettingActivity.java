/*
 * Shows three rows, each wired to a HigherSettingItemListener that carries the class of the screen
 * it opens, so a new row needs only a view id and a target class.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.os.Bundle;
import android.view.Window;

import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.util.TitleBarHelper;
import net.ot24.et.ui.base.BaseActivity;

/**
 * 高级设置: the rows that open the auto-answer, call-handling and answer-number settings.
 */
public class HigherSettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or Android throws an exception;
        // the custom title bar set up just after that replaces the system one.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_highersetting);
        TitleBarHelper.setupTitleBar(this, getString(R.string.setting_highersetting),
                getString(R.string.btn_back), null, null);
        findViewById(R.id.higher_auto_anwser).setOnClickListener(
                new HigherSettingItemListener(this, AutoAnswerActivity.class));
        findViewById(R.id.setting_call_auto_layout).setOnClickListener(
                new HigherSettingItemListener(this, CallHandleActivity.class));
        findViewById(R.id.setting_local_phone_number_layout).setOnClickListener(
                new HigherSettingItemListener(this, AnswerNumberActivity.class));
    }
}
