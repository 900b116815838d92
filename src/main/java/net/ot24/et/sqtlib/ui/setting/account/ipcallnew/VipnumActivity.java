/*
 * Shows the user's VIP level, its expiry and three family-number slots, using the User loaded from
 * the database in onCreate. The integer level parsed from getVip() drives the screen:
 * showLevelText picks the level and expiry text, bindSectionClicks greys the sections when the
 * level is 0 or below, and showPhoneNumbers locks the slots above the level and fills in saved
 * numbers from the ';'-separated vipnum string. hideSections then hides sections 2 and 3 and both
 * dividers. Clicks go to small listener classes that each get this activity.
 */
package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.App.DialogHelper;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.request.VipNumAddRequest;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.StringUtils;

public class VipnumActivity extends BaseActivity {
	/**
	 * Grey marks locked or unavailable items, and blue marks usable ones.
	 */
	public static final int greyColor = Color.parseColor("#a2a2a2");
	public static final int blueColor = Color.parseColor("#5280bd");

	private LinearLayout levelLayout;
	private TextView levelText;
	private TextView expireText;
	private TextView levelText2;
	// 子标题小窗布局
	private LinearLayout titleLayout1;
	private TextView title1, info1;
	private LinearLayout titleLayout2;
	private TextView title2, info2;
	private LinearLayout titleLayout3;
	private TextView title3, info3;
	// 家庭号码
	private View phoneItem;
	private TextView phoneText1, phoneText2, phoneText3;
	Context context = this;
	User user = null;
	int level;
	boolean levelFlag;
	VipNumAddRequest vipNumRequest = null;
	private int recommendCount = 0;
	TextView[] phoneViews;
	private View firstDivider;
	private View secondDivider;
	String vipNumber="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_vipnum_ipcallnew);
		user = User.getFromDB();
		// getVip() must hold an integer, or parseInt throws; level has to be set before initViews,
		// which reads it throughout.
		level = Integer.parseInt(user.getVip());
		Log.i("see", "mLevel is ---->" + level);
		 
		initViews();
	}

	/**
	 * 初始化布局内容
	 */
	private void initViews() {
		Button closeButton = (Button) findViewById(R.id.view_title_back);
		TextView title = (TextView) findViewById(R.id.view_title);
		title.setText(R.string.vip_family);
		closeButton.setOnClickListener(new VipnumCloseListener(this));
		firstDivider = findViewById(R.id.activity_vipnum_view_1);
		secondDivider = findViewById(R.id.activity_vipnum_view_2);
		levelLayout = (LinearLayout) findViewById(R.id.expand_vip_levelLayout);
		levelText = (TextView) findViewById(R.id.expand_vip_level);
		levelText2 = (TextView) findViewById(R.id.expand_vip_level2);
		expireText = (TextView) findViewById(R.id.expand_vip_expire);
		// Runs before the section views are found, which is fine because it only uses the level
		// and expiry views.
		showLevelText();
		titleLayout1 = (LinearLayout) findViewById(R.id.expand_title_item_lay_title1);
		title1 = (TextView) findViewById(R.id.expand_title_item_title1);
		info1 = (TextView) findViewById(R.id.expand_title_item_info1);
		titleLayout2 = (LinearLayout) findViewById(R.id.expand_title_item_lay_title2);
		title2 = (TextView) findViewById(R.id.expand_title_item_title2);
		info2 = (TextView) findViewById(R.id.expand_title_item_info2);
		titleLayout3 = (LinearLayout) findViewById(R.id.expand_title_item_lay_title3);
		title3 = (TextView) findViewById(R.id.expand_title_item_title3);
		info3 = (TextView) findViewById(R.id.expand_title_item_info3);
		bindSectionClicks();
		phoneItem = findViewById(R.id.expand_title_item_phone);
		phoneText1 = (TextView) findViewById(R.id.expand_num_item_phone1);
		phoneText2 = (TextView) findViewById(R.id.expand_num_item_phone2);
		phoneText3 = (TextView) findViewById(R.id.expand_num_item_phone3);
		showPhoneNumbers();
		// Runs last, so sections 2 and 3 already have click listeners but are GONE.
		hideSections();
	}

	private void hideSections() {
		firstDivider.setVisibility(View.GONE);
		secondDivider.setVisibility(View.GONE);
		titleLayout2.setVisibility(View.GONE);
		titleLayout3.setVisibility(View.GONE);
	}

	/**
	 * 显示vip左上方的文字，包括等级和过期时间
	 */
	private void showLevelText() {
		String vip = "";
		String expire = "";
		// Only positive levels show the expiry message; a level outside -3..3 leaves both texts
		// empty.
		switch (level) {
		case 3:
			vip = getString(R.string.vip_level3);
			expire = user.getLimitmsg();
			break;
		case 2:
			vip = getString(R.string.vip_level2);
			expire = user.getLimitmsg();
			break;
		case 1:
			vip = getString(R.string.vip_level1);
			expire = user.getLimitmsg();
			break;
		case 0:
			vip = getString(R.string.vip_lose0);
			break;
		case -1:
			vip = getString(R.string.vip_lose1);
			break;
		case -2:
			vip = getString(R.string.vip_lose2);
			break;
		case -3:
			vip = getString(R.string.vip_lose3);
			break;
		}
		levelText.setText(vip);
		expireText.setText(expire);
		if (level > 0) {

		} else {

		}
	}

	/**
	 * 绑定vip各个功能子项的点击事件
	 */
	private void bindSectionClicks() {
		// Only columns 0 and 1 are filled: title and info.
		TextView[][] sectionTexts = new TextView[3][3];
		sectionTexts[0][0] = title1;
		sectionTexts[0][1] = info1;
		sectionTexts[1][0] = title2;
		sectionTexts[1][1] = info2;
		sectionTexts[2][0] = title3;
		sectionTexts[2][1] = info3;
		LinearLayout[] layouts = new LinearLayout[3];
		layouts[0] = titleLayout1;
		layouts[1] = titleLayout2;
		layouts[2] = titleLayout3;
		for (int i = 0; i < layouts.length; i++) {
			// Every section gets the same info text: vip_need_h, then "1", then vip_need_e.
			sectionTexts[i][1].setText("(" + getString(R.string.vip_need_h) + "1" + getString(R.string.vip_need_e) + ")");
			// At level 0 or below both texts turn grey and the info is shown; positive levels keep
			// the layout's colours and visibility.
			if (level <= 0) {
				sectionTexts[i][0].setTextColor(greyColor);
				sectionTexts[i][1].setTextColor(greyColor);
				sectionTexts[i][1].setVisibility(View.VISIBLE);
			}
		}
		// 分别绑定点击事件
		titleLayout1.setOnClickListener(new VipnumFirstSectionListener(this));
		titleLayout2.setOnClickListener(new VipnumSecondSectionListener(this));
		titleLayout3.setOnClickListener(new VipnumThirdSectionListener(this));
	}

	/**
	 * vip弹窗提示的权益
	 */
	final void showPrivilegeDialog() {
		String content = getString(R.string.vip_context);
		String fullUrl = getString(R.string.company_wap_url);
		String title = getString(R.string.vip_privilege);
		// Dialog id 0; the message is the privilege text, a CRLF, and the company URL.
		DialogHelper.show(0,
				new AlertDialogBuilder(context).setTitle(title).setMessage(content + "\r\n" + fullUrl).setCancelable(true)
						.setListener(new VipnumDialogNoopListener(this)));
	}

	/**
	 * 显示家庭号码
	 */
	private void showPhoneNumbers() {
		phoneViews = new TextView[3];
		phoneViews[0] = phoneText1;
		phoneViews[1] = phoneText2;
		phoneViews[2] = phoneText3;
		String num = user.getVipnum();
		Log.i("see", "mUser.getVipnum(); is ---->" + user.getVipnum());
		Log.i("see", "mUser; is ---->" + user);
		// getVipnum() must not be null. split drops trailing empty entries, so "138;;" gives one
		// element and slots 2 and 3 stay unset, and ";" gives none.
		String[] nums = num.split(";");
		for (int i = 0; i < 3; i++) {
			// Slot i (0-based) needs level ≥ i + 1. At level 2, slots 0 and 1 stay open, while
			// slot 2 shows the need-level-3 text in grey and is disabled.
			if (level < i + 1) {
				phoneViews[i].setText(getString(R.string.vip_need_h) + (i + 1) + getString(R.string.vip_need_e));
				phoneViews[i].setTextColor(greyColor);
				phoneViews[i].setEnabled(false);
			}
			Log.i("see", "ci chu nums is ------->" + num);
			Log.i("see", "nums.length   is  " + nums.length);
			// A saved number replaces the lock text, even for a locked slot. Its colour depends
			// only on the sign of the level, so at level 1 a second saved number shows in blue but
			// its slot stays disabled.
			if (nums == null || nums.length <= i) {
			} else {
				if (StringUtils.isNotEmpty(nums[i])) {
					phoneViews[i].setText(nums[i]);
				}
				if (level <= 0) {
					phoneViews[i].setTextColor(greyColor);
				} else {
					phoneViews[i].setTextColor(blueColor);
				}
				Log.i("see", "mPhones[0]  num  is ----->---" + phoneViews[0].getText().toString() + "---");
				Log.i("see", "nums[i]  is ----->---" + nums[i] + "---");
			}
			// Locked slots already hold text, so this only catches an open slot with no saved
			// number, such as the empty middle entry of "138;;139". That slot becomes a blue
			// "click to set" prompt with VipnumNumberClickListener.
			if (StringUtils.isEmpty(phoneViews[i].getText().toString())) {
				Log.i("see", i + "mPhones[i].getText().toString()" + phoneViews[i].getText().toString());
				Log.i("see", "mPhones[0]  id ----->" + phoneViews[0].getText().toString());
				phoneViews[i].setText(R.string.vip_click_set);
				phoneViews[i].setTextColor(blueColor);
				phoneViews[i].setOnClickListener(new VipnumNumberClickListener(this));
			}
		}
	}

}
