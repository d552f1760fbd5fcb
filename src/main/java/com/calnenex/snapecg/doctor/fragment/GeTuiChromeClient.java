package com.calnenex.snapecg.doctor.fragment;

import android.os.Message;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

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
    public boolean onCreateWindow(WebView webview, boolean flag, boolean flag1, Message message)
    {
        // The new WebView is handed to the transport only; it is not added to any layout.
        WebView webview1 = new WebView(geTuiUrlFragment.getActivity());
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
