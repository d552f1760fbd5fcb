/*
 * Full-screen dialog with a fade animation that shows one image in an ImageView, with a c_2 object
 * attached to that view. The image is loaded by URI through the application's image loader.
 * Closing through the attacher's callback can be held back: with showTime above zero, canDismiss
 * starts false and EnableDismissRunnable sets it after showTime milliseconds.
 */
package com.calnenex.snapecg.doctor.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.Window;
import android.widget.ImageView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.EcgApplication;

import d.a.a.a.c_2;

public class ImageDialog extends Dialog {

    /**
     * Package-private so DismissOnTapListener can read it and EnableDismissRunnable can set it.
     */
    boolean canDismiss = false;

    private ImageView imageView;

    private Handler handler = new DialogHandler(ImageDialog.this);

    private c_2 photoAttacher;

    public ImageDialog(Context context) {
        this(context, 0L);
    }

    public ImageDialog(Context context, long showTime) {
        super(context, android.R.style.Theme);
        getWindow().setWindowAnimations(R.style.DialogFadeAnimation);
        setCanceledOnTouchOutside(true);
        initViews();
        if (showTime > 0) {
            canDismiss = false;
            handler.postDelayed(new EnableDismissRunnable(ImageDialog.this), showTime);
        } else {
            canDismiss = true;
        }
    }

    private void initViews() {
        // The feature request must come before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.view_image_dialog);
        imageView = (ImageView) findViewById(R.id.dialog_image_view);
        resetAttacher();
    }

    public void loadImage(String uri) {
        EcgApplication.getImageLoader().displayImage(uri, imageView, EcgApplication.getPhotoOptions());
        // After each load, a() is called on the previous attacher and a fresh one is made for the
        // same view, with a new DismissOnTapListener.
        resetAttacher();
    }

    private void resetAttacher() {
        if (photoAttacher != null) {
            photoAttacher.a();
        }
        photoAttacher = new c_2(imageView);
        // a tap closes the dialog once dismissing is allowed
        photoAttacher.a(new DismissOnTapListener(ImageDialog.this));
    }

}
