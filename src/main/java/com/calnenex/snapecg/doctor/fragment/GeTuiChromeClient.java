package com.calnenex.snapecg.doctor.fragment;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Lets pages in this fragment's WebView open new windows.
 */
class GeTuiChromeClient extends WebChromeClient
{
    final GeTuiURLFragment geTuiUrlFragment;

    GeTuiChromeClient(GeTuiURLFragment getuiurlfragment)
    {
        super();
        geTuiUrlFragment = getuiurlfragment;
    }

    @Override
    public void onCloseWindow(WebView webview)
    {
    }

    /**
     * Hands a fresh WebView to the transport so pages may open new windows.
     */
    @Override
    public boolean onCreateWindow(final WebView webview, boolean flag, boolean flag1, Message message)
    {
        // The new WebView is not added to any layout; it passes the URL it would load to this WebView.
        WebView webview1 = new WebView(geTuiUrlFragment.getActivity());
        webview1.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url)
            {
                webview.loadUrl(url);
                return true;
            }
        });
        ((android.webkit.WebView.WebViewTransport)message.obj).setWebView(webview1);
        // Sending the message delivers the new WebView. Returning true reports that a window was
        // created.
        message.sendToTarget();
        return true;
    }

    @Override
    public void onReceivedTitle(WebView webview, String s)
    {
    }
}
