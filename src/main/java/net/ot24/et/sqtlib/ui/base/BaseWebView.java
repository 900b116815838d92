/*
 * Builds a web screen. onCreate inflates the layout, hides both title buttons, lets the subclass
 * fill the title bar and attaches the clients that report titles, links and load results. It then
 * calls onInit, and only after that loads the subclass's address. The hooks therefore run in this
 * order: initTitleBar, onInit and getPageUrl, then setWebTitle, interceptUrl and onPageLoaded or
 * onLoadError while the page loads.
 */
package net.ot24.et.sqtlib.ui.base;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.ot24.et.sqtlib.R;
import net.ot24.et.ui.base.BaseActivity;
import net.ot24.et.utils.StringUtils;

/**
 * A screen showing one web page under a title bar. The subclass sets up the title bar, names the
 * page and may take over the links the page opens; the page's title, its end of loading, a load
 * error and the set-up of the view are handed to hooks that do nothing unless overridden.
 */
public abstract class BaseWebView extends BaseActivity {

	protected WebView webView;
	TextView titleView;
	LinearLayout leftLayout;
	Button leftButton;
	LinearLayout rightLayout;
	Button rightButton;
	View loadingView;
	View errorView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window feature is requested before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_base_webview);
		titleView = (TextView) findViewById(R.id.view_title);
		leftLayout = (LinearLayout) findViewById(R.id.view_title_back_lyt);
		leftButton = (Button) findViewById(R.id.view_title_back);
		rightLayout = (LinearLayout) findViewById(R.id.view_title_right_lyt);
		rightButton = (Button) findViewById(R.id.view_title_right);
		loadingView = findViewById(R.id.webview_load_text);
		errorView = findViewById(R.id.webview_error_relative);
		webView = (WebView) findViewById(R.id.webview);

		// Both buttons stay hidden until the subclass sets them.
		leftLayout.setVisibility(View.GONE);
		rightLayout.setVisibility(View.GONE);
		// This runs after the buttons are hidden, so a setLeftButton or setRightButton call made
		// here leaves its button visible.
		initTitleBar();

		// Scripts are enabled for every page shown on this screen.
		webView.getSettings().setJavaScriptEnabled(true);
		// The clients reach this screen's loading view, error view and hooks through package
		// access.
		webView.setWebViewClient(new BaseWebViewClient(this));
		webView.setWebChromeClient(new BaseWebChromeClient(this));
		onInit();

		// A subclass that has no page to show finishes itself in getPageUrl.
		String url = getPageUrl();
		// An empty or null address loads nothing, and the view stays blank.
		if (StringUtils.isNotEmpty(url)) {
			webView.loadUrl(url);
		}
	}

	/** Shows the left button with this text; the button and its area share the listener. */
	protected void setLeftButton(String text, View.OnClickListener listener) {
		leftButton.setText(text);
		leftButton.setOnClickListener(listener);
		// The surrounding area gets the same listener, so a tap beside the button acts like a tap
		// on it.
		leftLayout.setOnClickListener(listener);
		leftLayout.setVisibility(View.VISIBLE);
	}

	/** Shows the right button with this text; the button and its area share the listener. */
	protected void setRightButton(String text, View.OnClickListener listener) {
		rightButton.setText(text);
		rightButton.setOnClickListener(listener);
		rightLayout.setOnClickListener(listener);
		rightLayout.setVisibility(View.VISIBLE);
	}

	protected void setTitleText(String text) {
		titleView.setText(text);
	}

	/** Sets the title bar up, before the page loads. */
	protected abstract void initTitleBar();

	/** The address of the page to show. */
	protected abstract String getPageUrl();

	/** True when the screen handles the link itself, so the view does not load it. */
	protected abstract boolean interceptUrl(String url);

	/** The page has told its title. */
	protected void setWebTitle(String title) {
	}

	/** The view is set up and the page is about to load. */
	protected void onInit() {
	}

	/** A page has finished loading. */
	protected void onPageLoaded(String url) {
	}

	/** The page could not be loaded; the error panel is showing. */
	protected void onLoadError() {
	}
}
