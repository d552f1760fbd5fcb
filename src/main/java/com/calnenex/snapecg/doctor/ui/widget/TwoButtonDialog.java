/*
 * Dialog whose layout width comes from EcgApplication.getScreenWidth() and whose window background
 * is transparent. An optional extra layout is inflated into the content area, which
 * getContentLayout exposes so callers can reach its views. The message and confirm text are set by
 * resource id, and button clicks reach the listener through the protected onConfirmClicked and
 * onCancelClicked, which subclasses can override.
 */
package com.calnenex.snapecg.doctor.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.EcgApplication;

/**
 * Message dialog with confirm and cancel buttons and optional extra content. Confirm reports 1
 * and leaves dismissing to the caller; cancel dismisses, then reports 0.
 */
public class TwoButtonDialog extends Dialog implements View.OnClickListener {

    private TextView messageText;
    private Button confirmButton;
    private Button cancelButton;
    /**
     * Optional; both click paths check it for null before calling it.
     */
    private DialogInterface.OnClickListener clickListener;
    private LinearLayout contentLayout;

    private Context context;


    public TwoButtonDialog(Context context, int contentViewResId) {
        super(context);
        this.context = context;
        initViews(contentViewResId);
    }

    private void initViews(int contentViewResId) {
        setContentView(R.layout.view_two_button_dialog);
        // 去除对话框内容之外的padding
        findViewById(R.id.dialog_container).setLayoutParams(
                new FrameLayout.LayoutParams(EcgApplication
                        .getScreenWidth(), FrameLayout.LayoutParams.WRAP_CONTENT));
        messageText = (TextView) findViewById(R.id.dialog_message);
        contentLayout = (LinearLayout) findViewById(R.id.dialog_content);
        // Pass 0 or a negative value for no extra content. The view is inflated with a null
        // parent, so the layout_ attributes on its XML root are not applied.
        if (contentViewResId > 0) {
            contentLayout.addView(LayoutInflater.from(context).inflate(contentViewResId, null));
        }
        confirmButton = (Button) findViewById(R.id.dialog_button_confirm);
        cancelButton = (Button) findViewById(R.id.dialog_button_cancel);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        getWindow().setBackgroundDrawable(
                new ColorDrawable(0x0000FF00));
    }

    public LinearLayout getContentLayout() {
        return contentLayout;
    }

    public void setMessage(int resId) {
        messageText.setText(resId);
    }

    public void setPositiveText(int resId) {
        confirmButton.setText(resId);
    }

    public void setOnButtonClickListener(DialogInterface.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.dialog_button_confirm:
                onConfirmClicked();
                break;
            case R.id.dialog_button_cancel:
                onCancelClicked();
            default:
                break;
        }
    }

    protected void onConfirmClicked() {
        if (clickListener != null) {
            clickListener.onClick(this, 1);
        }
    }

    /**
     * Dismiss comes before the callback, so the listener sees the dialog already closing.
     */
    protected void onCancelClicked() {
        dismiss();
        if (clickListener != null) {
            clickListener.onClick(this, 0);
        }
    }
}
