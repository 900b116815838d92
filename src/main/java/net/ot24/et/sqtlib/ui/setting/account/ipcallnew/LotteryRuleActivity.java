package net.ot24.et.sqtlib.ui.setting.account.ipcallnew;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import net.ot24.et.logic.db.AppConfig;
import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.RawTextReader;
import net.ot24.et.utils.StringUtils;

/**
 * 抽奖规则界面
 */
public class LotteryRuleActivity extends BaseActivity {
	private WebView webView = null;
	private ImageView closeImage = null;
	private Resources resources = null;
	private TextView noteText;
	/**
	 * Package-visible; it stays visible only in the URL branch.
	 */
	TextView loadingText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_lottery_rule);
		webView = (WebView) findViewById(R.id.prize_rule_web);
		closeImage = (ImageView) findViewById(R.id.prize_rule_close);
		noteText = (TextView) findViewById(R.id.prize_rule_note);
		loadingText = (TextView) findViewById(R.id.prize_webview_load_text);
		resources = this.getResources();
		bindCloseButton();
		// 规则是网址时加载网页，否则使用本地的规则文本
		String data = AppConfig.getEggRule();
		if (StringUtils.isNotEmpty(data)) {
			if (data.startsWith("http://")) {
				loadContent(data, false);
				webView.setVisibility(View.VISIBLE);
				noteText.setVisibility(View.GONE);
			} else {
				// A stored value that is not an http URL is not shown; the bundled text is used
				// instead.
				data = new RawTextReader(this).readRaw(R.raw.lottery_rule_txt);
				loadContent(data, false);
				webView.setVisibility(View.VISIBLE);
				noteText.setVisibility(View.GONE);
				loadingText.setVisibility(View.GONE);
			}
		} else {
			data = new RawTextReader(this).readRaw(R.raw.lottery_rule_txt);
			loadContent(data, false);
			webView.setVisibility(View.VISIBLE);
			noteText.setVisibility(View.GONE);
			loadingText.setVisibility(View.GONE);
		}

	}

	private void bindCloseButton() {
		closeImage.setOnClickListener(new LotteryRuleCloseListener(
				this));
	}

	/**
	 * 加载网页或html代码
	 * 
	 * @param urlOrCode
	 * @param isFirst
	 */
	final void loadContent(final String urlOrCode, boolean isFirst) {
		// 设置
		webView.getSettings().setJavaScriptEnabled(true);
		// Progress restarts at 0 on each load; the field is package-visible.
		progress = 0;
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		boolean isHtml = false;
		String trimmed = urlOrCode.trim();
		String code;
		// 只含一个<p>段落时取出段落内容
		int pCount = (trimmed.length() - trimmed.replace("<p>", "").length()) / 3;
		isHtml = trimmed.startsWith("<p>") && trimmed.endsWith("</p>") && pCount == 1;
		if (isHtml) {
			// 先删除控制字符\r\n\t，再取<p>与</p>之间的内容
			String stripped = trimmed.replace("\n", "");
			stripped = stripped.replace("\t", "");
			stripped = stripped.replace("\r", "");
			code = stripped.substring(stripped.indexOf("<p>") + 3,
					stripped.indexOf("</p>"));
		} else {
			// 其他内容原样使用
			code = urlOrCode;
		}
		// <p>代码处理完毕后的解析
		if (code.startsWith("http://")) {
			// 非代码，可直接处理webview的网址加载问题
			webView.loadUrl(code);
			webView.removeCallbacks(null);
		} else {
			// Relative references in the HTML resolve against the app's asset folder.
			webView.loadDataWithBaseURL("file:///android_asset/", code, "text/html",
					"utf-8", null);
			webView.removeCallbacks(null);
		}
		webView.setFocusable(false);
		webView.clearFocus();
		// isFirst is passed through to the chrome client.
		webView.setWebChromeClient(new LotteryRuleChromeClient(
				this, isFirst));
		webView.setWebViewClient(new LotteryRuleWebViewClient(this));
	}

	int progress = 0;

}
