/*
 * Product detail page. onCreate reads the id and from extras, finishing at once without an id, and
 * sets up the views with buying disabled and the timer row hidden. Each onResume requests the
 * item, and ShopDetailLoadCallback hands it to bindDetail. bindDetail fills the views, enables
 * buying only when getAuthorName() is 1, and starts a countdown to the expiry time held in
 * getFileName(). The countdown reschedules itself each second through CountdownTask on
 * countdownHandler, which is cleared before every restart and in onDestroy. Buying goes through
 * purchase, which either prompts for login or sends a buy request handled by ShopDetailCallback.
 */
package net.ot24.et.sqtlib.ui.setting.shop;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

import java.text.ParseException;
import java.util.Date;

import net.ot24.et.App;
import net.ot24.et.logic.entity.User;
import net.ot24.et.logic.entity.skin.SkinItem;
import net.ot24.et.logic.request.MallBuyRequest;
import net.ot24.et.logic.request.MallDetailRequest;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.util.TitleBarHelper;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.ui.dialog.AlertDialogBuilder;
import net.ot24.et.utils.AppUtils;
import net.ot24.et.utils.DateUtils;
import net.ot24.et.utils.ServerTimeHolder;
import net.ot24.et.utils.StringUtils;

public class ShopLocalDetailActivity extends BaseActivity {
	TextView	shop_local_detail_name;
	TextView	shop_local_detail_time_day;
	TextView	shop_local_detail_time_h;
	TextView	shop_local_detail_time_m;
	TextView	shop_local_detail_time_s;
	SmartImageView	shop_local_detail_img;
	TextView	shop_local_detail_imginfo;
	TextView	shop_local_detail_price;
	Button	shop_local_detail_buy;
	TextView	shop_local_detail_title;
	TextView	shop_local_detail_detail;
	View		shop_local_detail_time_view;

	/**
	 * The list page's source label plus _detail, or unknow_detail; it is sent with the buy
	 * request.
	 */
	String fromSource;

	/**
	 * Product id from the id extra, used for both the detail load and the purchase.
	 */
	String		shopId;

	/**
	 * 充值中心主页数据
	 */
	SkinItem	shopItem;

	// 页面相关东西 --------------------------------------------------------------------------
	Handler				handler				= new Handler();
	/**
	 * A separate handler, so removeCallbacksAndMessages(null) cancels pending countdown ticks
	 * without touching handler.
	 */
	Handler				countdownHandler	= new Handler();

	MallDetailRequest	loader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_local_detail);

		//-----------------------------------------------------------------------------
		// 取参数
		//-----------------------------------------------------------------------------
		Intent intt = getIntent();

		// For example, home_localshop_a becomes home_localshop_a_detail.
		fromSource = intt.getStringExtra("from");
		if (fromSource == null) {
			fromSource = "unknow_detail";
		} else {
			fromSource += "_detail";
		}
		Log.i("see", fromSource);

		shopId = intt.getStringExtra("id");
		// A null or empty id ends the page before any view is looked up.
		if (shopId == null || shopId.equals("")) {
			finish();
			return;
		}

		//-----------------------------------------------------------------------------
		// 标题栏
		//-----------------------------------------------------------------------------
		TitleBarHelper.setupTitleBar(context, "套餐详情", "返回", "充值", new ShopLocalDetailChargeListener(this));

		shop_local_detail_name = (TextView) findViewById(R.id.shop_local_detail_name);
		shop_local_detail_time_day = (TextView) findViewById(R.id.shop_local_detail_time_day);
		shop_local_detail_time_h = (TextView) findViewById(R.id.shop_local_detail_time_h);
		shop_local_detail_time_m = (TextView) findViewById(R.id.shop_local_detail_time_m);
		shop_local_detail_time_s = (TextView) findViewById(R.id.shop_local_detail_time_s);
		
		shop_local_detail_img = (SmartImageView) findViewById(R.id.shop_local_detail_img);
		int sw = AppUtils.getScreenWidth();
		if (sw != 0) {
			// Image height is half the screen width plus one, so 1080 gives 541. A width of 0
			// keeps the layout size.
			int height = sw / 2 + 1;
			FrameLayout.LayoutParams ll = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
			shop_local_detail_img.setLayoutParams(ll);
		}
		shop_local_detail_imginfo = (TextView) findViewById(R.id.shop_local_detail_imginfo);
		shop_local_detail_imginfo.setVisibility(View.GONE);
		shop_local_detail_price = (TextView) findViewById(R.id.shop_local_detail_price);
		shop_local_detail_buy = (Button) findViewById(R.id.shop_local_detail_buy);
		shop_local_detail_buy.setOnClickListener(new BuyClickListener(this));
		// Buying stays off until bindDetail receives an item whose getAuthorName() is 1.
		shop_local_detail_buy.setEnabled(false);

		shop_local_detail_title = (TextView) findViewById(R.id.shop_local_detail_title);
		shop_local_detail_detail = (TextView) findViewById(R.id.shop_local_detail_detail);
		shop_local_detail_time_view = findViewById(R.id.shop_local_detail_time_view);
		// The timer row stays hidden unless startCountdown parses an expiry.
		shop_local_detail_time_view.setVisibility(View.GONE);
		bindDetail(null);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume reloads the item, which rebinds the views and restarts the countdown.
		loadDetail();
	}

	/**
	 * 购买商品
	 */
	protected void purchase(String id) {
		// 判断是否已经登录
		if (User.isNoLogin(context)) {
			// Not logged in: show a prompt whose confirm button triggers relogin, and send no
			// request.
			App.DialogHelper.show(0, new AlertDialogBuilder(context).setTitle("温馨提示").setMessage(R.string.setting_login_tip).setConfirmText("登录").setListener(new LoginDialogCallback(this)).create());
		} else {
			// The buy request carries the product id and the source label.
			MallBuyRequest loader = new MallBuyRequest(context, id, fromSource);
			loader.setCancelable(false);
			loader.execute(new ShopDetailCallback(this));
		}
	}

	/**
	 * 将数据绑定到控件
	 */
	void bindDetail(SkinItem item) {
		// A null item leaves the previous data and buy state in place.
		if (item != null) {
			shopItem = item;
			shop_local_detail_name.setText(item.getThumbUrl());
			shop_local_detail_price.setText(item.getDescription());
			shop_local_detail_buy.setText(item.getCreateTime());
			// Only the exact string 1 enables buying; any other value, null included, disables it.
			if ("1".equals(item.getAuthorName())) {
				shop_local_detail_buy.setEnabled(true);
			} else {
				shop_local_detail_buy.setEnabled(false);
			}
			// getHash() holds HTML; linkify then swaps its URLSpans for LinkClickSpans.
			shop_local_detail_detail.setText(Html.fromHtml(item.getHash()));
			linkify(shop_local_detail_detail);
			// 标题
			shop_local_detail_title.setText(item.getPreviewUrl());
			// 图片说明
			shop_local_detail_imginfo.setText(item.getZipUrl());
			if (StringUtils.isEmpty(item.getZipUrl())) {
				shop_local_detail_imginfo.setVisibility(View.GONE);
			} else {
				shop_local_detail_imginfo.setVisibility(View.VISIBLE);
			}
			// 详情图
			shop_local_detail_img.setImageUrl(item.getIconUrl());
			// 计时
			startCountdown(item);
		}
	}

	/**
	 * 启动页面总有效时间
	 */
	private void startCountdown(SkinItem item) {
		// Clearing pending ticks first keeps two tick chains from running at once when the item is
		// rebound after each resume.
		countdownHandler.removeCallbacksAndMessages(null);
		// 启动倒计时
		if (StringUtils.isNotEmpty(item.getFileName())) {
			try {
				Date
				serverTime = ServerTimeHolder.getInstance().getServerTime();
				// The expiry is parsed as yyyy-MM-dd HH:mm:ss and measured against the server time
				// rather than the device clock; ms is negative for a past date.
				Date expireDate = DateUtils.parse("yyyy-MM-dd HH:mm:ss", item.getFileName());
				long ms = expireDate.getTime() - serverTime.getTime();
				// A future expiry starts ticking; a past one shows zeros and disables buying. The
				// timer row is shown either way.
				updateCountdown(ms);
				shop_local_detail_time_view.setVisibility(View.VISIBLE);
				return;
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// Reached when the expiry is empty or fails to parse.
		shop_local_detail_time_view.setVisibility(View.GONE);
	}

	/**
	 * Splits ms into days, hours, minutes and seconds, then schedules a CountdownTask that calls
	 * back here with ms minus 1000 one second later. Below 1000 ms it shows zeros, marks the
	 * button expired, disables it and schedules nothing, which ends the chain.
	 */
	void updateCountdown(long ms) {
		// 时间小于1秒
		if (ms < 1000L) {
			shop_local_detail_time_day.setText("00");
			shop_local_detail_time_h.setText("00");
			shop_local_detail_time_m.setText("00");
			shop_local_detail_time_s.setText("00");
			shop_local_detail_buy.setText("已过期");
			shop_local_detail_buy.setEnabled(false);
		} else {
			// For example, 90061000 ms gives t=90061, d=1, t=3661, h=1, t=61, m=1 and s=1.
			long t = ms / 1000;
			long d = t / 86400;
			t = t - d * 86400;
			long h = t / 3600;
			t = t - h * 3600;
			long m = t / 60;
			t = t - m * 60;
			long s = t;

			// Days above 99 print with three or more digits, since padding only adds a leading
			// zero.
			shop_local_detail_time_day.setText(padTwoDigits(2, d));
			shop_local_detail_time_h.setText(padTwoDigits(2, h));
			shop_local_detail_time_m.setText(padTwoDigits(2, m));
			shop_local_detail_time_s.setText(padTwoDigits(2, s));
			// Each tick posts the next through this call, so the chain runs until ms drops below
			// 1000.
			countdownHandler.postDelayed(new CountdownTask(this, ms), 1000);
		}
	}

	/**
	 * Activity销毁
	 */
	@Override
	protected void onDestroy() {
		// Dropping queued ticks keeps a pending CountdownTask from updating the views of a
		// destroyed activity.
		countdownHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	// 填充两位有效数字
	private String padTwoDigits(int digits, long d) {
		// Values 0 to 9 get a leading zero, so 5 gives 05; larger values are returned as they are.
		if (d < 10) {
			return "0" + d;
		} else {
			return "" + d;
		}
	}

	// -----------------------------------------------------------------------------------------------
	// LogicCallback
	// -----------------------------------------------------------------------------------------------
	/**
	 * 执行加载充值中心详情页
	 */
	private void loadDetail() {
		// A new request and callback are built on each call, always for shopId.
		loader = new MallDetailRequest(context, shopId);
		loader.setShowProgress(false).setShowError(false);
		loader.setCacheEnabled(true);
		loader.setCancelable(false);
		loader.execute(new ShopDetailLoadCallback(this));
	}

	/**
	 * 文本内容超链接处理
	 */
	void linkify(TextView textView) {
		// Makes links in the detail text tappable. Each URLSpan that Html.fromHtml created is
		// swapped for a LinkClickSpan built from its URL over the same range.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		CharSequence text = textView.getText();
		// 判断是否包含了ClickableSpan标签，如果是则进行移除，使用SpannableStringBuilder重新加载资源
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) textView.getText();
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);

			SpannableStringBuilder style = new SpannableStringBuilder(text);
			for (URLSpan url : urls) {
				// Removing the URLSpan leaves the LinkClickSpan as the only span on that range.
				style.removeSpan(url);
				LinkClickSpan cSpan = new LinkClickSpan(this, url.getURL());

				// Positions are read from sp because the builder has just lost this span.
				style.setSpan(cSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
			}
			textView.setText(style);
		}
	}

}
