/*
 * Callback handed to the attacher in ImageDialog. Its a method dismisses the dialog only when
 * canDismiss is true, so it does nothing during the showTime delay.
 */
package com.calnenex.snapecg.doctor.ui.widget;

import android.view.View;

import d.a.a.a.i;

class DismissOnTapListener implements i {

    final ImageDialog imageDialog;

    DismissOnTapListener(ImageDialog imageDialog) {
        this.imageDialog = imageDialog;
    }

    @Override
    public void a(View view, float x, float y) {
        if (imageDialog.canDismiss) {
            imageDialog.dismiss();
        }
    }

}
