/*
 * Dialog offering three buttons. Each button dismisses the dialog and then, if a listener is set,
 * reports index 0, 1 or 2 through DialogInterface.OnClickListener. The constructor builds the
 * views with no text overrides, keeping the layout's texts until setContent replaces all three
 * labels and icon backgrounds. A global layout listener on the first icon keeps the three labels
 * at one shared width.
 */
package com.calnenex.snapecg.doctor.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.EcgApplication;

public class ThreeButtonDialog extends Dialog implements View.OnClickListener {

    protected View container;
    protected View button1;
    protected View button2;
    protected View button3;

    TextView text1;
    TextView text2;
    TextView text3;

    private ImageView icon1;
    private ImageView icon2;
    private ImageView icon3;

    protected android.content.DialogInterface.OnClickListener clickListener;

    public ThreeButtonDialog(Context context) {
        super(context);
        initViews(-1, -1, -1);
    }

    /**
     * A value of -1 keeps the layout's text for that label; any other value is set as a string
     * resource id.
     */
    private void initViews(int message1, int message2, int message3) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_three_button_dialog);
        container = findViewById(R.id.dialog_container);
        // The width is the value from EcgApplication.getScreenWidth() minus 100 pixels; for 1080
        // that gives 980.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                EcgApplication.getScreenWidth() - 100, FrameLayout.LayoutParams.WRAP_CONTENT);
        container.setLayoutParams(params);
        // Both the container and the window get a ColorDrawable whose alpha byte is zero, so they
        // are transparent.
        container.setBackgroundDrawable(new ColorDrawable(0x0000FF00));
        button1 = findViewById(R.id.button_take_photo);
        button1.setOnClickListener(this);
        button2 = findViewById(R.id.button_select_photo);
        button2.setOnClickListener(this);
        button3 = findViewById(R.id.button_select_local_photo);
        button3.setOnClickListener(this);

        text1 = (TextView) findViewById(R.id.button_text1);
        text2 = (TextView) findViewById(R.id.button_text2);
        text3 = (TextView) findViewById(R.id.button_text3);

        if (message1 != -1) {
            text1.setText(message1);
        }
        if (message2 != -1) {
            text2.setText(message2);
        }
        if (message3 != -1) {
            text3.setText(message3);
        }
        icon1 = (ImageView) findViewById(R.id.icon1);
        icon2 = (ImageView) findViewById(R.id.icon2);
        icon3 = (ImageView) findViewById(R.id.icon3);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x0000FF00));

        // Registered once and never removed, so WidthSyncListener runs on every layout pass of the
        // tree.
        icon1.getViewTreeObserver().addOnGlobalLayoutListener(new WidthSyncListener(this));
    }

    public void setOnButtonClickListener(android.content.DialogInterface.OnClickListener listener) {
        clickListener = listener;
    }

    /**
     * All six arguments are used directly as resource ids; unlike initViews, there is no -1 case
     * here.
     */
    public void setContent(int mes1, int mes2, int mes3, int icon1Res, int icon2Res,
                           int icon3Res) {
        text1.setText(mes1);
        text2.setText(mes2);
        text3.setText(mes3);
        icon1.setBackgroundResource(icon1Res);
        icon2.setBackgroundResource(icon2Res);
        icon3.setBackgroundResource(icon3Res);
    }

    @Override
    public void onClick(View view) {
        // In each case dismiss runs before the callback, so a listener that opens another dialog
        // does so while this one is already closing.
        switch (view.getId()) {
            case R.id.button_take_photo:
                dismiss();
                if (clickListener != null) {
                    clickListener.onClick(this, 0);
                }
                break;
            case R.id.button_select_photo:
                dismiss();
                if (clickListener != null) {
                    clickListener.onClick(this, 1);
                }
                break;

            case R.id.button_select_local_photo:
                dismiss();
                if (clickListener != null) {
                    clickListener.onClick(this, 2);
                }
                break;
            default:
                break;
        }
    }
}
