/*
 * Shows a local image file full screen in landscape. The path comes from the "imagePath" intent
 * extra and is decoded with BitmapFactory into the layout's image view, and a c_2 object is then
 * attached to that view. loadImage runs from onCreate and again after every configuration change,
 * each time after the content view is set.
 */
package com.calnenex.snapecg.doctor.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.util.ToastUtil;

/**
 * 全屏浏览图片
 */
public class FullScreenImageActivity extends Activity {

    private ImageView imageView;
    private LayoutInflater inflater;
    private Dialog loadingDialog;
    private String imagePath;
    private d.a.a.a.c_2 photoAttacher;
    private DisplayImageOptions imageOptions;
    protected ImageLoader imageLoader = EcgApplication.getImageLoader();

    @Override
    public void onResume() {
        // Only sets orientation when it differs. The layout and the image are set in
        // onCreate and again in onConfigurationChanged.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        super.onResume();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show_full);
        loadImage();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The layout is set again after a configuration change, so loadImage looks up the image
        // view anew.
        setContentView(R.layout.activity_image_show_full);
        loadImage();
    }

    protected void loadImage() {
        imageOptions = EcgApplication.getThumbnailOptions();
        inflater = LayoutInflater.from(this);
        LinearLayout imageContainer = (LinearLayout) inflater.inflate(
                R.layout.view_full_image, null);

        imagePath = getIntent().getStringExtra("imagePath");

        imageView = (ImageView) findViewById(R.id.image);
        String url = "file://" + imagePath;
        // BitmapFactory returns null when the file is missing or cannot be decoded; that case
        // shows a toast and finishes the activity.
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath);

        if (bitmap == null) {
            ToastUtil.show(this, R.string.error_image_damaged);
            finish();
        }
        imageView.setImageBitmap(bitmap);
        photoAttacher = new d.a.a.a.c_2(imageView);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_image_go_back:
                finish();
                break;
            case R.id.cancel:
                // Dismisses the loading dialog only if it exists and is showing.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                break;
        }
    }

}
