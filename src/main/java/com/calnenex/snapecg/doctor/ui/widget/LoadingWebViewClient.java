/*
 * WebViewClient that hides the given loading view when a page finishes. It never shows the view
 * again, so the caller makes it visible before each load that should display it.
 */
package com.calnenex.snapecg.doctor.ui.widget;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class LoadingWebViewClient extends WebViewClient {

    private View loadingView;

    public LoadingWebViewClient(View loadingView) {
        this.loadingView = loadingView;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        loadingView.setVisibility(View.GONE);
    }
}
