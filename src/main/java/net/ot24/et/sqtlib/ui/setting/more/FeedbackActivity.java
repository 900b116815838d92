/*
 * Collects a suggestion and an optional e-mail address and sends them with MessageSendRequest.
 * commit checks the input, disables the button and starts the request. FeedbackSendCallback then
 * calls onFeedbackSent on success and re-enables the button once the request has ended.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.entity.MsgSend;
import net.ot24.et.logic.request.MessageSendRequest;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.util.TitleBarHelper;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.AppLogger;
import net.ot24.et.utils.StringUtils;

/**
 * 意见反馈: the typed suggestion goes to the customer service as a message (message/send), with
 * the optional e-mail address as its title. Once it is sent the screen closes with RESULT_OK.
 */
public class FeedbackActivity extends BaseActivity {
	EditText contentEdit;
	EditText emailEdit;
	Button commitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_feed_back);
		TitleBarHelper.setupTitleBar(this, getString(R.string.setting_feedback_title),
				getString(R.string.btn_back), null, null);
		contentEdit = (EditText) findViewById(R.id.feedback_edit_box);
		emailEdit = (EditText) findViewById(R.id.feedback_email_box);
		commitButton = (Button) findViewById(R.id.feed_back_commit);
		commitButton.setOnClickListener(new FeedbackCommitListener(this));
	}

	/** Checks the suggestion and the address, then sends them. */
	final void commit() {
		// Both fields are trimmed, so input made only of spaces counts as empty.
		String content = contentEdit.getText().toString().trim();
		String email = emailEdit.getText().toString().trim();
		if (StringUtils.isEmpty(content)) {
			AppLogger.showToast(this, R.string.setting_feedback_content);
			return;
		}
		if (StringUtils.isNotEmpty(email) && !email.matches("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$")) {
			AppLogger.showToast(this, R.string.setting_feedback_invaild_email);
			return;
		}
		// The button is disabled before sending, so a second tap cannot start another request
		// while this one runs.
		commitButton.setEnabled(false);
		// An empty receiver is the customer service.
		MsgSend feedback = new MsgSend(AppConfig.getUid(), "", email, content);
		new MessageSendRequest(this, feedback, true).execute(new FeedbackSendCallback(this));
	}

	final void onFeedbackSent() {
		AppLogger.showToast(this, R.string.setting_feedback_success);
		// The result is set before finish, so the opening screen receives RESULT_OK.
		setResult(RESULT_OK);
		finish();
	}
}
