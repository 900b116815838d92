/*
 * Shows the recommend tip and title bar. OK goes through RecommedTipOkListener to
 * writeRecommendSms, which hands a prefilled message to whatever app handles "smsto:".
 */
package net.ot24.et.sqtlib.ui.setting.other;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.util.TitleBarHelper;
import net.ot24.et.ui.base.BaseActivity;

/**
 * 推荐有奖: tells how recommending the app to friends earns rewards; OK writes the recommending
 * SMS, which carries the user's ID, in the phone's SMS app.
 */
public class RecommedTipActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView adds the content.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_recommed_tip);
		TitleBarHelper.setupTitleBar(this, getString(R.string.recommend_title),
				getString(R.string.btn_back), null, null);
		TextView tipText = (TextView) findViewById(R.id.recommed_tip_text);
		tipText.setText(R.string.recommend_send_tip);
		findViewById(R.id.recommed_tip_ok_btn).setOnClickListener(new RecommedTipOkListener(this));
	}

	/** Opens the SMS app with the recommending text. */
	final void writeRecommendSms() {
		// An "smsto:" address with no number leaves the recipient for the user to choose in the
		// SMS app.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:"));
		// The user's uid is formatted into recommend_send_content. "sms_body" is the extra that
		// SMS apps read as the prefilled text.
		intent.putExtra("sms_body", getString(R.string.recommend_send_content, AppConfig.getUid()));
		startActivity(intent);
	}
}
