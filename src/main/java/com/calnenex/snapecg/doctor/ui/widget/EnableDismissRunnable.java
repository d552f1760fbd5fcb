/*
 * Posted by ImageDialog with a delay of showTime; when it runs, it sets canDismiss so the attacher
 * callback can close the dialog.
 */
package com.calnenex.snapecg.doctor.ui.widget;

class EnableDismissRunnable implements Runnable {

    final ImageDialog imageDialog;

    EnableDismissRunnable(ImageDialog imageDialog) {
        this.imageDialog = imageDialog;
    }

    @Override
    public void run() {
        imageDialog.canDismiss = true;
    }

}
