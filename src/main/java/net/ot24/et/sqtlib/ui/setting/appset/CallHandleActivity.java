/*
 * Screen with open and close radio buttons for the same auto-answer flag that AutoAnswerActivity
 * uses. onCreate checks the button that matches AppConfig.isAutoAnswerEnabled and shows a tip with
 * the current state. The save button's listener calls saveSetting, which writes the choice,
 * refreshes the tip and closes the screen with a toast.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.util.BackClickListener;
import net.ot24.et.ui.base.BaseActivity;

public class CallHandleActivity extends BaseActivity
{
    LinearLayout backLayout;

    Button backButton;

    TextView title;

    public void initViews()
    {
        title = (TextView)findViewById(R.id.view_title);
        backLayout = (LinearLayout)findViewById(R.id.view_title_back_lyt);
        backButton = (Button)findViewById(R.id.view_title_back);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // This call has to come before setContentView, which follows.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_call_handle);

        initViews();
        initContent();
        refreshTip();
    }

    private void initContent()
    {
        title.setText(getString(R.string.call_handle));
        bindBackLayout(backLayout);
        // 获取按钮对象的实例
        Button saveButton = (Button)findViewById(R.id.call_handle_btn);
        
        RadioButton openButton = (RadioButton)findViewById(R.id.call_open);
        RadioButton closeButton = (RadioButton)findViewById(R.id.call_close);
        // On entry exactly one radio button is checked, taken from the stored flag.
        boolean on = AppConfig.isAutoAnswerEnabled();
        if(on)
        {
            openButton.setChecked(true);
            closeButton.setChecked(false);
        }
        else
        {
            openButton.setChecked(false);
            closeButton.setChecked(true);
        }
        bindSaveButton(saveButton);
    }

    private void bindBackLayout(LinearLayout backLayout)
    {
        // The layout comes from the parameter and the button from the field, so both title-bar
        // targets go back.
        backLayout.setOnClickListener(new BackClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
    }

    private void bindSaveButton(Button button)
    {
        button.setOnClickListener(new CallHandleSaveListener(this));
    }

    /**
     * 保存设置
     */
    final void saveSetting()
    {
        RadioGroup menu = (RadioGroup)findViewById(R.id.call_handle_menu);
        RadioButton openButton = (RadioButton)findViewById(R.id.call_open);
        RadioButton closeButton = (RadioButton)findViewById(R.id.call_close);
        // If neither button is checked, the group returns -1, open stays false and saving turns
        // auto-answer off.
        boolean open = false;
        if(menu.getCheckedRadioButtonId() == openButton.getId())
        {
            open = true;
        }
        else if(menu.getCheckedRadioButtonId() == closeButton.getId())
        {
            open = false;
        }
        AppConfig.setAutoAnswerEnabled(open);
        // The tip is refreshed from the value just written, before the screen closes.
        refreshTip();
        finishWithToast();
    }

    private void finishWithToast()
    {
        // finish only schedules the close, so the toast that follows is still shown with this
        // context.
        finish();
        Toast.makeText(this, R.string.set_success, Toast.LENGTH_SHORT).show();
    }

    private void refreshTip()
    {
        TextView tip = (TextView)findViewById(R.id.call_handle_tip);
        String on = AppConfig.isAutoAnswerEnabled() ? getString(R.string.call_handle_open): getString(R.string.call_handle_close);
        // The tip is business_text_show_tip, a space, then the open or close string chosen from
        // the stored flag.
        tip.setText(getString(R.string.business_text_show_tip) + " " + on);
    }
}
