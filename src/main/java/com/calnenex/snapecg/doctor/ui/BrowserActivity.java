/*
 * Opens the address passed in the "url" intent extra in a WebView, with a loading overlay handed
 * to LoadingWebViewClient and with JavaScript and pop-up windows allowed. The title bar is set in
 * onCreate before the views are wired.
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

public class BrowserActivity extends BaseActivity2 {
	private WebView webView;
	WebChromeClient chromeClient = new BrowserChromeClient(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_browser);
		initTitleBar(R.string.app_ecg, -1);
		onInitViews();

	}

	@SuppressLint("SetJavaScriptEnabled")
	@Override
	protected void onInitViews() {
		webView = (WebView) findViewById(R.id.wv_popular_free_issue);
		View loadingView = findViewById(R.id.fl_webview_loading);
		// The page client is given the loading overlay view.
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

		// Callers must supply the "url" extra; without it getStringExtra returns null.
		webView.loadUrl(this.getIntent().getStringExtra("url"));
	}
}
