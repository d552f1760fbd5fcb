/*
 * Shows the doctor's avatar and replaces it with a picked or captured image. Gallery picks (1001)
 * resolve the Uri to a path, while camera captures (1002) write to a fixed file in the image
 * directory. Both go through handleImagePath, which either compresses into that fixed file and
 * uploads from onStatusMessage, or uploads the path as it is. Upload runs call, which posts the
 * file with the doctor's report id, stores the returned URL in the profile and syncs the chat
 * profile. completeTask then shows the new image or reports failure.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.chat.ChatHelper;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.model.RecordBase;
import com.calnenex.snapecg.doctor.callback.TaskStatusListener;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.ui.widget.ImageDialog;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.ImageCompressor;
import com.calnenex.snapecg.doctor.util.LogUtil;
import com.calnenex.snapecg.doctor.util.StringUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;

public class AvatarActivity extends BaseActivity2 implements TaskStatusListener {
	private ImageView avatarView;
	private View pickImageButton;
	private View captureImageButton;

	private ImageDialog avatarMenuDialog;

	private ImageCompressor imageCompressor;

	/**
	 * Static path that call reads when the upload runs. handleImagePath sets it before each
	 * upload, so it names the file of the latest upload.
	 */
	private static String avatarPath = EcgApplication.getImageDir()
			+ "image_avatar.png";

	private EcgReport doctor;

	/**
	 * Selects what call does. 13 is the only type handled, and uploadAvatar sets it again before
	 * each start.
	 */
	private int requestType = 13;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_avatar);
		initTitleBar(R.string.set_avatar, 0);

		onInitViews();

		loadAvatar();
	}

	@Override
	protected void onInitViews() {
		super.onInitViews();

		rightView.setVisibility(View.GONE);

		avatarView = (ImageView) findViewById(R.id.avatar);
		avatarView.setOnClickListener(this);
		pickImageButton = findViewById(R.id.avatar_pick_image);
		pickImageButton.setOnClickListener(this);
		captureImageButton = findViewById(R.id.avatar_capture_image);
		captureImageButton.setOnClickListener(this);

		avatarMenuDialog = new ImageDialog(this);

		imageCompressor = new ImageCompressor(this, this);
	}

	/**
	 * The avatar URL is kept in the profile's interval field. It is loaded into the view and the
	 * menu dialog only when it is not empty.
	 */
	protected void loadAvatar() {
		doctor = EcgApplication.getConfig();

		if (doctor != null && !StringUtils.isEmpty((Object) doctor.getInterval())) {
			EcgApplication.getImageLoader().displayImage(doctor.getInterval(),
					avatarView, EcgApplication.getDisplayOptions());
			avatarMenuDialog.loadImage(doctor.getInterval());
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.avatar:
			// The dialog opens only when a URL exists; with no profile loaded, the tap does
			// nothing.
			if (doctor != null) {
				if (StringUtils.isEmpty((Object) doctor.getInterval())) {
					toast(R.string.profile_avatar_have_none);
				} else {
					avatarMenuDialog.show();
				}
			}
			break;
		case R.id.avatar_pick_image:
			// Gallery pick limited to image types; the result comes back under request 1001.
			Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
			pickIntent.setDataAndType(
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(pickIntent, 1001);
			break;
		case R.id.avatar_capture_image:
			Intent captureIntent = new Intent(
					MediaStore.ACTION_IMAGE_CAPTURE);
			// The camera writes straight into the same fixed file that onActivityResult later
			// passes to handleImagePath.
			File imageFile = new File(EcgApplication.getImageDir(),
					"image_avatar" + ".png");
			captureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
					Uri.fromFile(imageFile));
			startActivityForResult(captureIntent, 1002);
			break;
		}
	}

	@Override
	public int call() throws IOException, JSONException {
		int requestCode = 0;

		// Without a profile there is no report id to upload with, so call returns failure 110
		// without sending a request.
		if (requestType == 13 && doctor == null) {
			requestCode = 110;
		} else if (requestType == 13) {
			String apiResult = HttpApi.postApiWithFile(
					"/Doctor/UploadImage/",
					HttpApi.doctorIdLowerParams(doctor.getReportId()), new File(
							avatarPath));
			RecordBase result = ResponseParser.parseApiResult(apiResult);
			// On success the new URL is read from data.new_head_url, cached in the profile and
			// passed to the chat user profile with the hospital name field. All of this happens
			// inside call, before completeTask runs.
			if (result.isEnabled()) {
				String dataResult = EcgDataUtil.getJsonString(apiResult,
						"data");
				String avatarUrl = EcgDataUtil.getJsonString(dataResult,
						"new_head_url");
				doctor.setInterval(avatarUrl);
				EcgApplication.setConfig(doctor);
				// 同步聊天用户头像
				ChatHelper.getInstance().getUserProfileManager().setCurrentUser(doctor.getHospitalName(),doctor.getInterval());
				requestCode = 109;
			} else {
				requestCode = 110;
			}
		}

		return requestCode;
	}

	@Override
	public void completeTask(int requestCode) {
		dismissProgress();

		// 109 reloads the image from the URL that call saved.
		switch (requestCode) {
		case 109:
			toast(R.string.profile_upload_avatar_ok);
			EcgApplication.getImageLoader().displayImage(doctor.getInterval(),
					avatarView, EcgApplication.getDisplayOptions());
			avatarMenuDialog.loadImage(doctor.getInterval());
			break;

		case 110:
			toast(R.string.profile_upload_avatar_failed);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 1001 and 1002 are the pick and capture requests from onClick; results that are not
		// RESULT_OK are ignored.
		if (requestCode == 1001 && resultCode == RESULT_OK) {
			if (data == null) {
				toast(R.string.image_file_not_found);
				return;
			}

			Uri uri = data.getData();
			if (uri == null) {
				toast(R.string.image_file_not_found);
			} else {
				String path = StringUtils.getPathFromUri(getApplicationContext(),
						uri);
				handleImagePath(path);
			}
		} else if (requestCode == 1002
				&& resultCode == RESULT_OK) {
			try {
				handleImagePath(EcgApplication.getImageDir()
						+ "image_avatar.png");
			} catch (Exception e) {
				toast(R.string.get_image_failed);
				return;
			}
		}
	}

	private void uploadAvatar() {
		requestType = 13;
		// The dialog may already be showing from compression. In that case only its message
		// changes; otherwise it is opened.
		if (progressDialog.isShowing()) {
			progressDialog.setMessageId(R.string.request);
		} else {
			progressDialog.showWithMessageId(R.string.request, true);
		}
		LogUtil.logInfo("filePath:" + avatarPath);
		startTask(this);
	}

	/**
	 * An existing file is first compressed into the default file, and the upload starts from
	 * onStatusMessage; a path with no file behind it goes to the upload as it is. A null path
	 * only shows a toast.
	 */
	private void handleImagePath(String path) {
		if (path != null) {
			if (!StringUtils.fileExists(path)) {
				avatarPath = path;
				uploadAvatar();
			} else {
				avatarPath = EcgApplication.getImageDir() + "image_avatar"
						+ ".png";
				progressDialog.showWithMessage(String.format(getString(R.string.uploadImg),
						getString(R.string.profile_avatar)), true);
				imageCompressor.compress(0, path, avatarPath);
			}
		} else {
			toast(R.string.image_file_not_found);
		}
	}

	/**
	 * Any status message from the compressor starts the upload of avatarPath; the status value is
	 * not checked.
	 */
	@Override
	public void onStatusMessage(int status, String message) {
		uploadAvatar();
	}

	@Override
	public void onStatus(int status) {
		showToast(String.format(getString(R.string.ImgFail),
				getString(R.string.profile_avatar)));
		dismissProgress();
	}
}
