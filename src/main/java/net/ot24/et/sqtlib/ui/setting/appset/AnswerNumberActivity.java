/*
 * Settings screen for the local answer phone number. onCreate looks up the current user's record
 * by AppConfig.getUid() and shows its answer phone, or a placeholder. The OK button's listener
 * calls saveNumber. A number that passes one of three patterns is written to both the User row and
 * AppConfig, the shown number is reloaded and the screen finishes. A failing number brings up an
 * error dialog and nothing is stored.
 */
package net.ot24.et.sqtlib.ui.setting.appset;

import android.os.Bundle;
import android.text.InputType;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.ot24.et.App;
import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.entity.User;
import net.ot24.et.sqtlib.ActionCode;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.util.BackClickListener;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.AppLogger;
import net.ot24.et.utils.StringUtils;

/**
 * 本机电话号码activity，提供用户对本机电话进行设置
 */
public class AnswerNumberActivity extends BaseActivity {
    LinearLayout backLayout;
    Button backButton;
    TextView title;
    EditText newNumberInput;
    TextView nowNumberText;
    Button okButton;
    /**
     * Both are overwritten on every isValidNumber call and hold no state between calls.
     */
    Pattern pattern;
    Matcher matcher;
    /**
     * Stays empty when no user record exists.
     */
    String phone;
    String input = "";
    User user;

    public void initViews() {
        title = (TextView) findViewById(R.id.view_title);
        backLayout = (LinearLayout) findViewById(R.id.view_title_back_lyt);
        backButton = (Button) findViewById(R.id.view_title_back);
        newNumberInput = (EditText) findViewById(R.id.answer_number_new_input);
        nowNumberText = (TextView) findViewById(R.id.answer_number_now_text);
        okButton = (Button) findViewById(R.id.answer_num_btn_ok_modify);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_answer_number);
        initViews();
        // initViews must run first because loadNumber writes into the views it finds.
        loadNumber();
        bindListeners();
    }

    /**
     * 加载手机号码
     */
    private void loadNumber() {
        title.setText(getString(R.string.answer_number_title));
        // If there is no user for the uid, phone stays empty and the placeholder text is shown.
        user = App.DatabaseDao.findById(AppConfig.getUid(), User.class);
        phone = "";
        if (user != null) {
            phone = user.getAnswerPhone();
        }
        AppLogger.log("-=-=-=-=" + AppConfig.getAnswerPhone());
        AppLogger.log("-=-=-=-=" + phone);
        if (StringUtils.isNotEmpty(phone)) {
            nowNumberText.setText(phone);
        } else {
            nowNumberText.setText(getString(R.string.setting_local_phone_number_empty));
        }

    }

    /**
     * 设置监听
     */
    private void bindListeners() {
        bindTitleListeners();
        bindOkListener();
    }

    /**
     * 标题条两个按钮监听
     */
    private void bindTitleListeners() {
        backLayout.setOnClickListener(new BackClickListener(this));
        backButton.setOnClickListener(new BackClickListener(this));
    }

    /**
     * 确定监听
     */
    private void bindOkListener() {
        okButton.setOnClickListener(new AnswerNumberOkListener(this));
    }

    /**
     * 保存号码
     */
    final void saveNumber() {
        newNumberInput.setInputType(InputType.TYPE_CLASS_PHONE);
        input = newNumberInput.getText().toString();
        if (input == null) {
            input = "";
        }
        if (!isValidNumber(input)) {
            // The dialog is registered under the ActionCode ordinal as its id; the input and the
            // stored number stay unchanged.
            App.DialogHelper.show(
                    ActionCode.AnswerNumberActivity_ExecuteEvent_Check_Format.ordinal(),
                    new AlertDialogBuilder(context).setTitle(R.string.common_input_error)
                            .setMessage(R.string.number_format_err));
        } else {
            // The success toast appears even when no user record is found, and in that case
            // nothing is saved.
            AppLogger.showToast(this, getResources().getString(R.string.answer_number_set));
            user = App.DatabaseDao.findById(AppConfig.getUid(), User.class);
            if (user != null) {
                user.setAnswerPhone(input);
                // The number is kept both in AppConfig and in the User row, and both are written
                // here so they stay in step.
                AppConfig.setAnswerPhone(input);
                App.DatabaseDao.update(user);
            }
            // Refreshes the shown number just before finish closes the screen.
            loadNumber();
            newNumberInput.setText("");
            finish();
        }

    }

    /**
     * 判断号码是否合适
     */
    private boolean isValidNumber(String str) {
        boolean valid = true;
        // The checks run in order. First a 0 prefix with 9 to 11 more digits, then a 1 prefix with
        // exactly 10 more digits, then a 00 prefix with 9 to 14 more digits. A 12-digit number
        // starting with 00 already passes the first check, so the third only adds 00 numbers of 13
        // to 16 digits in all. Any other character, spaces included, fails all three.
        pattern = Pattern.compile("^(0)\\d{9,11}$");// 10 \、11、12都是适用的
        matcher = pattern.matcher(str);
        if (matcher.matches()) {
            valid = true;
        } else {
            // 手机号码
            pattern = Pattern.compile("^(1)\\d{10}$");
            matcher = pattern.matcher(str);
            if (matcher.matches()) {
                valid = true;
            } else {
                // 国际通用号码
                pattern = Pattern.compile("^(00)\\d{9,14}$");
                matcher = pattern.matcher(str);
                if (matcher.matches()) {
                    valid = true;
                } else {
                    valid = false;
                }
            }

        }

        return valid;
    }
}
