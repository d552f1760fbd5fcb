/*
 * Loading dialog with a message and an optional progress bar. The constructor inflates the layout,
 * so setMessage and the show methods can be called right away. The showWith methods set the
 * message, show or hide the progress bar and then show the dialog, resolving message ids through
 * the context's resources. The container is stretched to the width from
 * EcgApplication.getScreenWidth(), and the window background is transparent, so only the layout's
 * own drawing is seen.
 */
package com.calnenex.snapecg.doctor.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.EcgApplication;

public class LoadingProgressDialog extends Dialog {

    private ProgressBar progressBar;
    private TextView messageText;

    private Context context;

    public LoadingProgressDialog(Context context) {
        super(context);
        this.context = context;
        initViews(this.context);
    }

    protected void initViews(Context context) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_loading_dialog);
        // not cancelable by touching outside
        setCanceledOnTouchOutside(false);

        // remove padding for dialog's content
        findViewById(R.id.dialog_container).setLayoutParams(
                new FrameLayout.LayoutParams(
                        EcgApplication.getScreenWidth(),
                        FrameLayout.LayoutParams.WRAP_CONTENT));

        messageText = (TextView) findViewById(R.id.loading_dialog_message);
        progressBar = (ProgressBar) findViewById(R.id.dialog_progress_bar);
        // ColorDrawable takes ARGB, and the zero alpha byte makes it fully transparent.
        getWindow().setBackgroundDrawable(
                new ColorDrawable(0x0000FF00));
    }

    public void setMessage(String msg) {
        messageText.setText(msg);
    }

    public void setMessage(int msgId) {
        messageText.setText(msgId);
    }

    /**
     * setMessageId and setMessageText are aliases for setMessage(int).
     */
    public void setMessageId(int msgId) {
        setMessage(msgId);
    }

    public void setMessageText(int msgId) {
        setMessage(msgId);
    }

    public void showWithMessageId(int msgId, boolean showProgress) {
        String msg = context.getResources().getString(msgId);
        showWithMessage(msg, showProgress);
    }

    public void showWithMessageId(int msgId) {
        String msg = context.getResources().getString(msgId);
        showWithMessage(msg, true);
    }

    public void showWithMessage(String msg, boolean showProgress) {
        // Reset on every show, so outside touches never cancel the loading dialog even if a caller
        // changed the setting.
        setCanceledOnTouchOutside(false);
        setMessage(msg);
        if (showProgress) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }
        super.show();
    }
}
