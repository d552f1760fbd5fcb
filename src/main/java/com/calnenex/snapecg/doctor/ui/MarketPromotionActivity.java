/*
 * Promotion screen that fills the name and id views from EcgApplication.getConfig and, on a tap,
 * offers an action sheet to take a photo or pick one. takePhoto has the camera write to a fixed
 * file, while pickImage asks the gallery for any image. onActivityResult turns either result into
 * a file path and shows a scaled bitmap of it.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.ui.widget.ActionSheetDialog;
import com.calnenex.snapecg.doctor.ui.widget.SheetItemColor;
import com.calnenex.snapecg.doctor.util.StringUtils;

import java.io.File;

/**
 * 市场推广：显示医生姓名和编号，拍照或从相册选取推广图片。
 */
public class MarketPromotionActivity extends BaseActivity2 {

	private ImageView uploadImage;
	private String photoPath;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_market_promotion);
		initTitleBar(R.string.market_promotion, -1);
		EcgReport doctor = EcgApplication.getConfig();
		((TextView) findViewById(R.id.tv_user_name)).setText(doctor.getHospitalName());
		((TextView) findViewById(R.id.tv_uid)).setText(doctor.getReportId());
		uploadImage = (ImageView) findViewById(R.id.iv_upload);
		findViewById(R.id.fl_get_photo).setOnClickListener(this);
		// The file name is fixed, so each new photo overwrites the last one. takePhoto and
		// onActivityResult both rely on this path.
		photoPath = EcgApplication.getImageDir() + "promotion.jpg";
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v.getId() == R.id.fl_get_photo) {
			// The sheet can be cancelled with back or by touching outside, which leaves the
			// current image unchanged.
			new ActionSheetDialog(this).create().setCancelable(true).setCanceledOnTouchOutside(true)
					.addItem(getString(R.string.take_photo), SheetItemColor.GRAY, 18, new MarketPromotionShowListener(this))
					.addItem(getString(R.string.choose_from_gallery), SheetItemColor.GRAY, 18, new MarketPromotionCloseListener(this))
					.show();
		}
	}

	final void takePhoto() {
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		// The camera writes the image to photoPath instead of returning it in the result intent,
		// which is why the 1002 branch below ignores data.
		cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(photoPath)));
		startActivityForResult(cameraIntent, 1002);
	}

	final void pickImage() {
		Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
		galleryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
		startActivityForResult(galleryIntent, 1001);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode != RESULT_OK) {
			return;
		}
		// For code 1002 the path is always photoPath. Any other code, such as 1001 from the
		// gallery, needs a content Uri in data, and a missing Uri or an unresolvable one gives
		// null.
		String path = requestCode == 1002 ? photoPath
				: (data == null || data.getData() == null ? null : StringUtils.getPathFromUri(this, data.getData()));
		if (path == null) {
			showToast(R.string.invalid_image);
			return;
		}
		// The image is decoded through StringUtils.loadScaledBitmap with 300 as its size argument,
		// not loaded at full size.
		uploadImage.setImageBitmap(StringUtils.loadScaledBitmap(path, 300));
	}
}
