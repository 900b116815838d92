/*
 * Reads the phone number, pre-filled from the ACCOUNT extra when that extra is present, and sends
 * FindPwdRequest with it. GetPwdCallback shows tipLayout once the request reports success.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.net.FindPwdRequest;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.AppLogger;
import net.ot24.et.utils.StringUtils;

/**
 * Password recovery for a user who is not logged in: the server sends the password of the
 * account with the typed number to that phone by SMS (netcall.aspx, t=findpwd). The extra ACCOUNT
 * fills in the number.
 */
public class GetPwdActivity extends BaseActivity {
	private EditText numInput;
	private Button okButton;
	LinearLayout tipLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_get_pwd);
		numInput = (EditText) findViewById(R.id.forget_num_input);
		okButton = (Button) findViewById(R.id.forget_ok_btn);
		tipLayout = (LinearLayout) findViewById(R.id.forget_tip_layout);

		String account = getIntent().getStringExtra("ACCOUNT");
		if (StringUtils.isNotEmpty(account)) {
			numInput.setText(account);
		}
		// The tip stays hidden until a request succeeds, whatever the layout shows by default.
		tipLayout.setVisibility(View.GONE);
		okButton.setOnClickListener(new GetPwdClickListener(this));
	}

	final void findPassword() {
		String num = numInput.getText().toString().trim();
		// Only an empty number is refused; the number's format is not checked here.
		if (StringUtils.isEmpty(num)) {
			AppLogger.showToast(this, getString(R.string.number_format_empty));
			return;
		}
		// The tip is hidden again before each request, so a tip from an earlier success does not
		// stay visible while a new request runs.
		tipLayout.setVisibility(View.GONE);
		new FindPwdRequest(this, num).execute(new GetPwdCallback(this));
	}
}
