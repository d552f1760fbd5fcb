/*
 * Handler bound to the thread that constructs its ImageDialog, used there to post delayed work.
 */
package com.calnenex.snapecg.doctor.ui.widget;

import android.os.Handler;

class DialogHandler extends Handler {
    final ImageDialog imageDialog;

    DialogHandler(ImageDialog imageDialog) {
        this.imageDialog = imageDialog;
    }
}
