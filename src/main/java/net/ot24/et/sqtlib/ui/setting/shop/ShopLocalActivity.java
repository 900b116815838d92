/*
 * Shop home page. onCreate wires up the views and at once binds the pack cached under shop_list,
 * so content can show before the network answers. Each onResume starts a fresh list request, and
 * ShopListCallback caches the result and rebinds it. bindShop fills the header, balance, banner,
 * tab labels, service list and contacts from a SkinPack and keeps it in shopInfo; refreshList
 * fills the grid from the selected tab's items. Tab, grid and service taps go to separate listener
 * classes that call back into refreshList and startDetail. The first window focus scrolls the root
 * to the top.
 */
package net.ot24.et.sqtlib.ui.setting.shop;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;

import java.util.ArrayList;
import java.util.List;

import net.ot24.et.db.SDB;
import net.ot24.et.logic.entity.skin.SkinItem;
import net.ot24.et.logic.entity.skin.SkinPack;
import net.ot24.et.logic.request.MallListRequest;
import net.ot24.et.sqtlib.R;
import net.ot24.et.sqtlib.ui.adapter.LocalProductAdapter;
import net.ot24.et.sqtlib.ui.adapter.ShopProductAdapter;
import net.ot24.et.sqtlib.ui.util.TitleBarHelper;
import net.ot24.et.sqtlib.ui.view.HorizontalListView;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.AppUtils;
import net.ot24.et.utils.StringUtils;

public class ShopLocalActivity extends BaseActivity {

	// -- 头部，标题栏 --------------------------------------------------------------------------
	/** 顶部文字 */
	TextView shop_local_toptext;
	/** 进度条 默认隐藏 */
	ProgressBar shop_local_progressBar;

	// -- 充值中心广告 --------------------------------------------------------------------------
	/** 广告图 */
	SmartImageView shop_local_adimg;
	/** 可用余额 */
	TextView shop_local_balance;

	// -- 产品包列表区域 --------------------------------------------------------------------------
	/** 产品包列表区域，Tab A */
	Button shop_local_package_a;
	/** 产品包列表区域，Tab B */
	Button shop_local_package_b;
	/**
	 * Product grid, filled from getItems() under tab A and from getHotItems() under tab B.
	 */
	GridView shop_local_p1_gridview;
	/** 产品包列表，大类文字 */
	TextView shop_local_package_c;

	// -- 服务信息区域 --------------------------------------------------------------------------
	/** 服务列表 */
	HorizontalListView shop_local_p2_HorizontalListView;
	/** 客服信息，网站 */
	TextView shop_local_service_web;
	/** 客服信息，qq */
	TextView shop_local_service_qq;
	/** 客服信息，tel */
	TextView shop_local_service_tel;
	/** 客服信息，微信号 */
	TextView shop_local_service_wechat;

	// -- 页面相关东西 --------------------------------------------------------------------------
	Handler			handler		= new Handler();

	/**
	 * Starts with an empty list and is refilled only by refreshList.
	 */
	LocalProductAdapter	gridAdapter;

	/**
	 * Filled with the pack's getNewItems() in bindShop.
	 */
	ShopProductAdapter	serviceAdapter;

	// -- 界面数据 --------------------------------------------------------------------------
	MallListRequest			loader;
	/** 主页数据 */
	SkinPack shopInfo;		
	
	/**
	 * Source label: the from extra plus _localshop, or unknow_localshop when absent. List taps
	 * append _a, _b or _c and pass it to the detail page.
	 */
	String fromSource;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shop_local);

		// Assigned first because onWindowFocusChanged uses it on the first focus.
		scrollRoot = (ScrollView) findViewById(R.id.shop_local_root_ScrollView);

		// For example, from=home gives home_localshop.
		fromSource = getIntent().getStringExtra("from");
		if (fromSource == null) {
			fromSource = "unknow_localshop";
		} else {
			fromSource += "_localshop";
		}

		// 标题栏
		TitleBarHelper.setupTitleBar(context, "套餐商城", "返回", "充值", new ShopLocalChargeListener(this));

		// 上方文字
		shop_local_toptext = (TextView) findViewById(R.id.shop_local_toptext);
		// 设置文字下方划线
		TextPaint tp = shop_local_toptext.getPaint();
		tp.setFlags(tp.getFlags() | Paint.UNDERLINE_TEXT_FLAG);
		// bannerListener and tabListener are field initializers, so they are already set before
		// onCreate runs.
		shop_local_toptext.setOnClickListener(bannerListener);

		// 充值中心广告
		shop_local_balance = (TextView) findViewById(R.id.shop_local_balance);
		shop_local_progressBar = (ProgressBar) findViewById(R.id.shop_local_progressBar);
		shop_local_progressBar.setVisibility(View.GONE);
		shop_local_adimg = (SmartImageView) findViewById(R.id.shop_local_adimg);
		int sw = AppUtils.getScreenWidth();
		if (sw != 0) {
			// Banner height keeps a 720:314 ratio to screen width, plus one pixel: for sw=1080,
			// 1080/720*314+1 = 472. A width of 0 keeps the layout's own size.
			LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(sw, (int) (sw / 720d * 314d + 1));
			shop_local_adimg.setLayoutParams(ll);
		}
		shop_local_adimg.setOnClickListener(bannerListener);

		// 产品包列表区域，选择A/B Tab栏
		shop_local_package_a = (Button) findViewById(R.id.shop_local_package_a);
		// Tab A starts selected, so the first refreshList shows getItems().
		shop_local_package_a.setSelected(true);
		shop_local_package_b = (Button) findViewById(R.id.shop_local_package_b);
		// 产品包列表区域，Grid布局
		shop_local_p1_gridview = (GridView) findViewById(R.id.shop_local_p1_gridview);
		// An empty adapter keeps the grid valid before any data arrives.
		gridAdapter = new LocalProductAdapter(this, new ArrayList<SkinItem>());
		shop_local_p1_gridview.setAdapter(gridAdapter);
		// A transparent selector removes the grid's press highlight.
		shop_local_p1_gridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
		// 产品包列表区域，大类文字
		shop_local_package_c = (TextView) findViewById(R.id.shop_local_package_c);

		// 服务列表及其Adapter
		shop_local_p2_HorizontalListView = (HorizontalListView) findViewById(R.id.shop_local_p2_HorizontalListView);
		serviceAdapter = new ShopProductAdapter(this, new ArrayList<SkinItem>());
		shop_local_p2_HorizontalListView.setAdapter(serviceAdapter);

		// 客户信息，网站
		shop_local_service_web = (TextView) findViewById(R.id.shop_local_service_web);
		// 客户信息，QQ
		shop_local_service_qq = (TextView) findViewById(R.id.shop_local_service_qq);
		// 客户信息，电话
		shop_local_service_tel = (TextView) findViewById(R.id.shop_local_service_tel);
		// 客户信息，微信号
		shop_local_service_wechat = (TextView) findViewById(R.id.shop_local_service_wechat);

		// Both tabs share one listener, which tells them apart by view identity.
		shop_local_package_a.setOnClickListener(tabListener);
		shop_local_package_b.setOnClickListener(tabListener);

		// 从Gridview点击进入详情页
		shop_local_p1_gridview.setOnItemClickListener(new GridItemClickListener(this));
		// 点击更多服务时，进入详情
		shop_local_p2_HorizontalListView.setOnItemClickListener(new ServiceItemClickListener(this));

		// 读取缓存
		SkinPack shopInfo = (SkinPack) SDB.get("shop_list");
		// bindShop ignores null, so with no cache the views stay as laid out until the request
		// answers.
		bindShop(shopInfo);
	}

	/**
	 * 处理套餐包列表中的Tab点击事件
	 */
	View.OnClickListener tabListener = new PackageTabClickListener(this);
	
	@Override
	protected void onResume() {
		super.onResume();
		// The list is fetched again each time the page returns to the foreground, for example
		// after a detail or charge page closes.
		loadShop();
	}
	
	/**
	 * The detail page reads id and from. It finishes at once when id is null or empty, so a grid
	 * cell without a tag opens nothing.
	 */
	final void startDetail(String tag, String from) {
		Intent intent = new Intent(context, ShopLocalDetailActivity.class);
		intent.putExtra("id", tag);
		intent.putExtra("from", from);
		startActivity(intent);
	}

	/**
	 * Shared by the top text and the banner image; bindShop sets their tags to the pack's title
	 * and detail values.
	 */
	View.OnClickListener bannerListener = new BannerClickListener(this);

	/**
	 * 展示套餐商城主页内容
	 */
	final void bindShop(SkinPack info) {
		// A null pack, such as an empty cache, leaves the page and shopInfo unchanged.
		if (info != null) {
			// Kept so tab switches can rebuild the grid without a new request.
			shopInfo = info;
			shop_local_toptext.setTag(info.getTitle());
			shop_local_adimg.setTag(info.getDetail());
			shop_local_toptext.setText(info.getName());
			shop_local_balance.setText(info.getId());
			shop_local_adimg.setImageUrl(info.getCover());
			shop_local_package_a.setText(info.getSummary());
			shop_local_package_b.setText(info.getSort());

			// The grid shows the list for whichever tab is selected at bind time.
			refreshList(info);
			
			shop_local_package_c.setText("● " + info.getIcon());
			serviceAdapter.setItems(info.getNewItems());
			shop_local_service_web.setText(info.getColor());
			// The website and wechat rows hide when their value is empty; the qq and tel rows stay
			// visible.
			if (StringUtils.isEmpty(info.getColor())) {
				shop_local_service_web.setVisibility(View.GONE);
			} else {
				shop_local_service_web.setVisibility(View.VISIBLE);
			}
			shop_local_service_qq.setText(info.getTag());
			shop_local_service_tel.setText(info.getRemark());
			shop_local_service_wechat.setText(info.getExt());
			if (StringUtils.isEmpty(info.getExt())) {
				shop_local_service_wechat.setVisibility(View.GONE);
			} else {
				shop_local_service_wechat.setVisibility(View.VISIBLE);
			}
			// linkify replaces the plain text set above with a clickable link, so these calls must
			// come after the setText calls.
			linkify(shop_local_service_qq, info.getTag(), "qq");
			linkify(shop_local_service_wechat, info.getExt(), "wechat");
		}
	}

	/**
	 * Outer scroll view, reset to the top once, on the first window focus.
	 */
	ScrollView	scrollRoot;
	/**
	 * 首次获得焦点时滚动到顶部
	 */
	boolean		firstFocus	= true;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Only the first focus gain scrolls, so later focus changes keep the user's position.
		if (firstFocus) {
			firstFocus = false;
			scrollRoot.scrollTo(0, 0);
		}
	}

	/**
	 * 根据shopInfo刷新产品包列表
	 */
	final void refreshList(SkinPack info) {
		if (info != null) {
			List<SkinItem> mListData;
			// The selected flag on tab A is the only state recording the active tab.
			if (shop_local_package_a.isSelected()) {
				mListData = info.getItems();
			} else {
				mListData = info.getHotItems();
			}
			gridAdapter.setItems(mListData);
		}
	}

	/**
	 * Turns a contact value into a tappable span. It builds an anchor whose href is type_data, so
	 * qq with 12345 gives qq_12345, and lets Html.fromHtml create a URLSpan. Each URLSpan is then
	 * swapped for a ContactLinkSpan carrying that href, so a tap copies the value instead of
	 * opening a URL.
	 */
	private void linkify(final TextView textView, String data, final String type) {
		textView.setText(Html.fromHtml("<a href='" + type + "_" + data + "'>" + data + "</a>"));
		// LinkMovementMethod is what makes spans in a TextView react to taps.
		textView.setMovementMethod(LinkMovementMethod.getInstance());
		CharSequence text = textView.getText();
		// 判断是否包含了ClickableSpan标签，如果是则进行移除，使用SpannableStringBuilder重新加载资源
		if (text instanceof Spannable) {
			int end = text.length();
			Spannable sp = (Spannable) textView.getText();
			URLSpan[] urls = sp.getSpans(0, end, URLSpan.class);
			// The copy starts with the URLSpans attached. Clearing them leaves the
			// ContactLinkSpans added below as the only clickable spans.
			SpannableStringBuilder style = new SpannableStringBuilder(text);
			style.clearSpans();// should clear old spans
			for (URLSpan url : urls) {
				ContactLinkSpan contactlinkSpan = new ContactLinkSpan(this, url.getURL());
				// Start and end come from sp because the builder no longer holds the URLSpans.
				style.setSpan(contactlinkSpan, sp.getSpanStart(url), sp.getSpanEnd(url), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			textView.setText(style);
		}
	}

	// -----------------------------------------------------------------------------------------------
	// LogicCallback
	// -----------------------------------------------------------------------------------------------
	private void loadShop() {
		// Stays visible until ShopListCallback hides it on any outcome.
		shop_local_progressBar.setVisibility(View.VISIBLE);
		loader = new MallListRequest(context);
		loader.setShowProgress(false).setShowError(false);
		loader.setCacheEnabled(true);
		// A new request and callback are created on every call.
		loader.execute(new ShopListCallback(this));
	}
}
