/*
 * Builds the app list in code rather than in the layout. onCreate adds one TextView for each APPS
 * row, in APPS order, and gives it a MoreAppItemClickListener with the URL and name already
 * resolved.
 */
package net.ot24.et.sqtlib.ui.setting.more;

import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.util.TitleBarHelper;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.DisplayUtils;

/**
 * 更多应用: a list of recommended apps; a tapped one opens its page in the in-app browser.
 */
public class MoreAppActivity extends BaseActivity {

	/** Each app's name and the address of its page, in list order. */
	static final int[][] APPS = {
			{ R.string.app_game, R.string.app_game_url },
			{ R.string.app_read, R.string.app_read_url },
			{ R.string.app_ps, R.string.app_ps_url },
			{ R.string.app_stars, R.string.app_stars_url },
			{ R.string.app_group_buy, R.string.app_buy_url } };

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_more_app);
		TitleBarHelper.setupTitleBar(this, getString(R.string.main_tab_item_app),
				getString(R.string.btn_back), null, null);
		ScrollView scrollView = (ScrollView) findViewById(R.id.more_app_ScrollView);
		// The ScrollView's first child must be a LinearLayout, since the rows are added to it; any
		// other view type makes this cast fail.
		LinearLayout list = (LinearLayout) scrollView.getChildAt(0);
		// 16 dp is converted to pixels once and used on all four sides of every row.
		int padding = DisplayUtils.dipToPx(this, 16f);
		for (int[] app : APPS) {
			TextView row = new TextView(this);
			// app[0] is the name resource and app[1] is the URL resource, so every new entry needs
			// both.
			row.setText(app[0]);
			// setTextSize with a single argument uses sp units.
			row.setTextSize(18);
			row.setPadding(padding, padding, padding, padding);
			row.setOnClickListener(new MoreAppItemClickListener(this, getString(app[1]),
					getString(app[0])));
			list.addView(row);
		}
	}
}
