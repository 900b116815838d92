/*
 * Shown after registration as a guide with either one OK button or an OK and a migrate button. The
 * string resource config_toMigrate and the stored migrate flag choose the layout: with the config
 * set to "true", flag "1" shows both buttons and any other flag shows only OK. When the config is
 * not "true", both layouts keep the visibility set in the layout file. Both OK buttons share
 * GuideOkClickListener, and the User is loaded from the database before any button is wired.
 */
package net.ot24.et.sqtlib.ui.login;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.logic.entity.User;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.StringUtils;

public class RegistedGuideActivity extends BaseActivity {
	User user = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registed_guide);
		loadUserAndSetup();
	}

	private void loadUserAndSetup() {
		user = User.getFromDB();

		toggleMigrateLayout();
		setupTipButton();
		setupSingleButton();
		setupDoubleButtons();
	}

	private void toggleMigrateLayout() {
		LinearLayout alone_layout = (LinearLayout) findViewById(R.id.registed_guide_btn_alone_layout);
		LinearLayout double_layout = (LinearLayout) findViewById(R.id.registed_guide_btn_double_layout);
		String migrateFlag = AppConfig.getMigrateFlag();
		if ("true".equals(appContext.getString(R.string.config_toMigrate))) {
			if (StringUtils.isEqual(migrateFlag, "1")) {
				alone_layout.setVisibility(View.GONE);
				double_layout.setVisibility(View.VISIBLE);
			} else {
				alone_layout.setVisibility(View.VISIBLE);
				double_layout.setVisibility(View.GONE);
			}
		}
	}

	private void setupDoubleButtons() {
		Button okButton = (Button) findViewById(R.id.registed_guide_double_ok_btn);
		okButton.setOnClickListener(new GuideOkClickListener(this));

		Button migrateButton = (Button) findViewById(R.id.registed_guide_doubles_migrate_btn);
		migrateButton.setOnClickListener(new GuideMigrateClickListener(this));
	}

	private void setupSingleButton() {
		Button okButton = (Button) findViewById(R.id.registed_guide_ok_btn);
		okButton.setOnClickListener(new GuideOkClickListener(this));
	}

	private void setupTipButton() {
		TextView tipButton = (TextView) findViewById(R.id.registed_guide_tip_btn);
		tipButton.setOnClickListener(new GuideTipClickListener(this));
	}
}
