/*
 * Confirm dialog on TwoButtonDialog's message and two buttons. The constructors and the setContent
 * and setTexts methods fill the labels and toggle the cancel button. All four listener setters
 * store one shared listener. The overridden click hooks dismiss first and then notify it.
 */
package com.calnenex.snapecg.doctor.ui.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;

/**
 * Message dialog on TwoButtonDialog's layout. Both buttons dismiss; the listener gets 1 for
 * confirm and 0 for cancel. A single-button dialog shows only confirm.
 */
public class ConfirmDialog extends TwoButtonDialog {

    private DialogInterface.OnClickListener listener;

    public ConfirmDialog(Context context) {
        super(context, 0);
    }

    public ConfirmDialog(Context context, int messageResId) {
        this(context);
        setMessage(messageResId);
    }

    public ConfirmDialog(Context context, int messageResId, boolean singleButton) {
        this(context, messageResId);
        // When singleButton is true, cancel is hidden, and when it is false, cancel is explicitly
        // shown.
        setCancelButtonVisible(!singleButton);
    }

    /**
     * Sets all three texts but leaves cancel visibility as it was, so a cancel button hidden
     * earlier stays hidden.
     */
    public void setContent(String message, int confirmResId, int cancelResId) {
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        ((Button) findViewById(R.id.dialog_button_confirm)).setText(confirmResId);
        ((Button) findViewById(R.id.dialog_button_cancel)).setText(cancelResId);
    }

    public void setContent(String message, int confirmResId) {
        ((TextView) findViewById(R.id.dialog_message)).setText(message);
        ((Button) findViewById(R.id.dialog_button_confirm)).setText(confirmResId);
        setCancelButtonVisible(false);
    }

    /**
     * Works like the two-id setTexts plus hiding cancel, since setTexts alone leaves cancel
     * visibility untouched.
     */
    public void setContent(int messageResId, int confirmResId) {
        setTexts(messageResId, confirmResId);
        setCancelButtonVisible(false);
    }

    public void setTexts(int messageResId, int confirmResId) {
        setMessage(messageResId);
        ((Button) findViewById(R.id.dialog_button_confirm)).setText(confirmResId);
    }

    /**
     * Forces cancel visible, so this overload also undoes an earlier single-button setup.
     */
    public void setTexts(int messageResId, int confirmResId, int cancelResId) {
        setTexts(messageResId, confirmResId);
        ((Button) findViewById(R.id.dialog_button_cancel)).setText(cancelResId);
        setCancelButtonVisible(true);
    }

    public void setCancelButtonVisible(boolean visible) {
        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        findViewById(R.id.dialog_button_cancel).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setOnButtonClickListener(DialogInterface.OnClickListener listener) {
        // Only one listener is kept. Each setter below overwrites the previous one, and null turns
        // notification off.
        this.listener = listener;
    }

    public void setListener(DialogInterface.OnClickListener listener) {
        setOnButtonClickListener(listener);
    }

    public void setOnConfirmListener(DialogInterface.OnClickListener listener) {
        setOnButtonClickListener(listener);
    }

    public void setConfirmListener(DialogInterface.OnClickListener listener) {
        setOnButtonClickListener(listener);
    }

    @Override
    protected void onConfirmClicked() {
        // The dialog is dismissed before the listener runs, so a listener that opens another
        // dialog finds this one already closed.
        dismiss();
        if (listener != null) {
            listener.onClick(this, 1);
        }
    }

    @Override
    protected void onCancelClicked() {
        dismiss();
        if (listener != null) {
            listener.onClick(this, 0);
        }
    }
}
