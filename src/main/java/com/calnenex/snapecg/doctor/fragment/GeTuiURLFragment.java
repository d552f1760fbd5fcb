/*
 * Shows a push message's web page in a WebView. The URL is read from the host GeTuiActivity's push
 * message and then loaded at the end of view setup. A loading client tied to a progress bar and a
 * chrome client created in the constructor are attached to the WebView.
 */
package com.calnenex.snapecg.doctor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.model.PushMessage;
import com.calnenex.snapecg.doctor.ui.GeTuiActivity;
import com.calnenex.snapecg.doctor.ui.base.BaseFragment;
import com.calnenex.snapecg.doctor.ui.widget.LoadingWebViewClient;

public class GeTuiURLFragment extends BaseFragment {

    /**
     * Created in the constructor with a reference to this fragment, and attached to the WebView
     * during setup.
     */
    WebChromeClient chromeClient;

    private WebView webView;
    private LinearLayout hiddenLayout;
    private LinearLayout backLayout;
    private TextView titleText;

    /**
     * Starts empty and is replaced only when the push message and its info are both present.
     */
    private String url = "";
    private PushMessage pushMessage;

    public GeTuiURLFragment(){
        this.chromeClient = new GeTuiChromeClient(this);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_getui_url, null);

        // readPushUrl must run before onViewClicked because setup ends by loading url. In the
        // reverse order the page would load with the empty default.
        readPushUrl();
        onViewClicked(rootView);

        return rootView;
    }

    @Override
    public void onViewClicked(View view) {
        titleText = (TextView) view.findViewById(R.id.tv_title_text);
        titleText.setText(getString(R.string.uploading_success));

        hiddenLayout = (LinearLayout) view.findViewById(R.id.hidden_layout);
        hiddenLayout.setVisibility(View.GONE);

        backLayout = (LinearLayout) view.findViewById(R.id.back_layout);
        backLayout.setOnClickListener(this);

        webView = (WebView) view.findViewById(R.id.getui_url_web_view);
        View progressBar = view.findViewById(R.id.ll_progress_bar);
        // The loading client receives the progress bar view, and the chrome client from the
        // constructor is attached next.
        webView.setWebViewClient(new LoadingWebViewClient(progressBar));
        webView.setWebChromeClient(chromeClient);
        WebSettings settings = webView.getSettings();
        // These settings allow multiple windows and JavaScript that opens windows on its own. They
        // also enable a wide viewport shown in overview mode and automatic image loading, and set
        // UTF-8 as the default text encoding.
        settings.setSupportMultipleWindows(true);
        settings.setLoadWithOverviewMode(true);
        settings.setLoadsImagesAutomatically(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDefaultTextEncodingName("utf-8");
        // Loads whatever value readPushUrl left in url.
        webView.loadUrl(url);
    }

    private void readPushUrl() {
        if (getActivity() instanceof GeTuiActivity) {
            pushMessage = ((GeTuiActivity) getActivity()).getPushMessage();
            if (pushMessage != null && pushMessage.getInfo() != null) {
                url = pushMessage.getInfo().getUrl();
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                // The back button is the only view handled, and it closes the whole host activity.
                getActivity().finish();
                break;

        }
    }
}
