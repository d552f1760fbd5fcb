package com.calnenex.snapecg.doctor.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Client of a window that a page opens: the URL it would load goes to the page's own WebView
 * instead, and the window, which is never shown, is destroyed.
 */
class ForwardingWebViewClient extends WebViewClient {

	private final WebView parent;

	ForwardingWebViewClient(WebView parent) {
		this.parent = parent;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView child, String url) {
		parent.loadUrl(url);
		child.destroy();
		return true;
	}
}
