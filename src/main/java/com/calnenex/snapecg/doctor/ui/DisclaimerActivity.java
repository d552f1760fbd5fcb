/*
 * Shows the disclaimer page in a WebView, reusing the browser layout under a disclaimer title. The
 * web settings match BrowserActivity: a loading overlay through LoadingWebViewClient, fit-to-width
 * scaling, JavaScript, pop-up windows and UTF-8 default encoding. The address is set in code
 * rather than taken from the intent, in a branch on the Chinese-locale check.
 */
package com.calnenex.snapecg.doctor.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.ui.widget.LoadingWebViewClient;
import com.calnenex.snapecg.doctor.util.StringUtils;

public class DisclaimerActivity extends BaseActivity2 {
	private WebView webView;
	/**
	 * The chrome client is built with this activity at construction.
	 */
	WebChromeClient chromeClient = new DisclaimerChromeClient(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browser);
		initTitleBar(R.string.disclaimer, -1);
		onInitViews();

	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onInitViews() {
		webView = (WebView) findViewById(R.id.wv_popular_free_issue);
		View loadingView = findViewById(R.id.fl_webview_loading);
		// The loading overlay view is handed to the page client.
		webView.setWebViewClient(new LoadingWebViewClient(loadingView));
		webView.setWebChromeClient(chromeClient);

		// webview 配置
		WebSettings webSettings = webView.getSettings();
		webSettings.setSupportMultipleWindows(true);
		// Overview mode together with the wide viewport below scales the page to the screen width.
		webSettings.setLoadWithOverviewMode(true);
		webSettings.setLoadsImagesAutomatically(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setDefaultTextEncodingName("utf-8");

		if (StringUtils.isChineseLocale(this)) {
			webView.loadUrl("http://www.vendor.example/app/mianze/doctor_cn.html");
		} else {
			webView.loadUrl("http://www.vendor.example/app/mianze/doctor_cn.html");
		}

	}
}
