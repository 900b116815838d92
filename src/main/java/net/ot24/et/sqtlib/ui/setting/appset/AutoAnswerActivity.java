/*
 * Auto-answer settings screen: a checkbox reflects AppConfig.isAutoAnswerEnabled, and the mode row
 * and its explanation are visible only while it is on. Tapping the mode row opens a popup menu
 * with quick and normal entries, handled by AutoAnswerModeMenuListener. The mode text shown comes
 * from AppConfig.getCallAnswerMode.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.util.BackClickListener;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.popup.MenuPopup;
import net.ot24.et.utils.DisplayUtils;
import net.ot24.et.utils.StringUtils;

public class AutoAnswerActivity extends BaseActivity {
    TextView title;
    LinearLayout backLayout;
    Button backButton;
    TextView modeText;
    CheckBox checkBox;
    TextView modeInfo;
    MenuPopup modePopup;
    RelativeLayout modeLayout;
    LinearLayout modeContainer;
    /**
     * Copy of the flag taken at the last updateSwitch call.
     */
    boolean autoAnswerOn;

    /**
     * Created with this activity instance before onCreate runs; it is attached to the popup menu
     * in createModePopup.
     */
    View.OnClickListener modeClickListener = new AutoAnswerModeMenuListener(this);

    public void initViews() {
        title = (TextView) findViewById(R.id.view_title);
        backLayout = (LinearLayout) findViewById(R.id.view_title_back_lyt);
        backButton = (Button) findViewById(R.id.view_title_back);
        checkBox = (CheckBox) findViewById(R.id.auto_anwser_item_checkbox);
        modeText = (TextView) findViewById(R.id.auto_anwser_mode_selected_text);
        modeLayout = (RelativeLayout) findViewById(R.id.auto_anwser_mode_rly);
        modeContainer = (LinearLayout) findViewById(R.id.auto_anwser_mode_lyt);
        modeInfo = (TextView) findViewById(R.id.auto_anwser_mode_info);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_auto_answer);
        initViews();
        // setupViews needs the views found by initViews, since refreshModeText writes into them.
        setupViews();
        bindTitle();
        // The checkbox is set here, before bindSwitchAndMode attaches its listener, so the initial
        // setChecked triggers no change callback.
        updateSwitch();
        bindSwitchAndMode();
    }

    private void bindTitle() {
        title.setText(getString(R.string.call_setting_title));
        backLayout.setOnClickListener(new BackClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
    }

    /**
     * 更新自动接听开关及模式区域的显示
     */
    final void updateSwitch() {
        autoAnswerOn = AppConfig.isAutoAnswerEnabled();
        checkBox.setChecked(autoAnswerOn);
        if (autoAnswerOn) {
            modeLayout.setVisibility(View.VISIBLE);
            modeInfo.setVisibility(View.VISIBLE);
        } else {
            modeLayout.setVisibility(View.GONE);
            modeInfo.setVisibility(View.GONE);
        }
    }

    /**
     * 更新模式提示
     */
    final void updateModeText() {
        // Only "normal" and "quick" change the text; any other value, null included, leaves the
        // current text as it is. Unlike refreshModeText, this uses the auto_call strings and
        // leaves modeInfo alone.
        String mode = AppConfig.getCallAnswerMode();
        if (StringUtils.isEqual("normal", mode)) {
            modeText.setText(getString(R.string.auto_call));
        } else if (StringUtils.isEqual("quick", mode)) {
            modeText.setText(getString(R.string.auto_call_fast));
        }
    }

    /**
     * In both arrays index 0 is quick and index 1 is normal, matching the index chosen in
     * refreshModeText.
     */
    int[] modeInfoIds = {R.string.setting_auto_answer_mode_quick_info, R.string.setting_auto_answer_mode_normal_info};

    int[] modeNameIds = {R.string.setting_auto_answer_mode_quick, R.string.setting_auto_answer_mode_normal};

    private void setupViews() {
        refreshModeText();
        createModePopup();
    }

    void bindSwitchAndMode() {

        checkBox.setOnCheckedChangeListener(new AutoAnswerCheckedListener(this));
        modeLayout.setOnClickListener(new AutoAnswerModeLayoutListener(this));

    }

    void createModePopup() {

        // 160 dp converted to pixels for this device; the popup height wraps the menu content.
        int width = DisplayUtils.dipToPx(this, 160f);
        modePopup = new MenuPopup(this,
                R.layout.item_auto_answer_menu_mode, width,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The menu item ids are given in quick, normal order, the same order as the resource
        // arrays.
        modePopup.setMenuClickListener(modeClickListener,
                R.id.auto_answer_mode_quick, R.id.auto_answer_mode_normal);
        modePopup.setIndicatorResource(R.drawable.ic_menu_down);
        modePopup.setMenuBackgroundResource(R.drawable.spinner_bg);
    }

    void refreshModeText() {
        boolean isNormal = StringUtils.isEqual("normal", AppConfig.getCallAnswerMode());
        // Any mode other than "normal", including null, selects index 0, so quick is what gets
        // shown by default.
        modeText.setText(modeNameIds[isNormal ? 1 : 0]);
        modeInfo.setText(modeInfoIds[isNormal ? 1 : 0]);
    }

    final void showModePopup() {
        if (modePopup != null)
            modePopup.showBelow(modeContainer);
    }

    final void dismissModePopup() {
        // Relies on modePopup having been created in onCreate, which always runs before onPause.
        if (modePopup.isShowing())
            modePopup.dismiss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Dismissing here keeps the popup from staying attached to a window that is leaving the
        // screen.
        dismissModePopup();
    }

}
