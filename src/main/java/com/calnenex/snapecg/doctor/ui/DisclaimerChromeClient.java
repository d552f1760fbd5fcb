/*
 * Lets pages in the disclaimer activity's WebView open new windows. Each request is answered with
 * a new WebView that forwards to the opening view through ForwardingWebViewClient. Title and close
 * callbacks are deliberately empty.
 */
package com.calnenex.snapecg.doctor.ui;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class DisclaimerChromeClient extends WebChromeClient {

	final DisclaimerActivity activity;

	DisclaimerChromeClient(DisclaimerActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {

	}

	@Override
	public boolean onCreateWindow(WebView view, boolean dialog, boolean userGesture, Message resultMsg) {
		WebView webView = new WebView(activity);
		webView.setWebViewClient(new ForwardingWebViewClient(view));

		// resultMsg.obj carries the transport; the new view is set on it before the message is
		// sent back to the framework.
		WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
		transport.setWebView(webView);
		resultMsg.sendToTarget();
		// Returning true tells WebView that the window request was handled.
		return true;
	}

	@Override
	public void onCloseWindow(WebView window) {

	}
}
