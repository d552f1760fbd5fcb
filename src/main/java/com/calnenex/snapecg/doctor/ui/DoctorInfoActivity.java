/*
 * Shows the doctor profile kept in EcgApplication's config and lets the user change it. Rows open
 * edit screens, the avatar screen or selection dialogs. refreshDoctorInfo copies the stored
 * profile into the views and keeps a working copy, editedDoctorInfo, which dialog results modify.
 * Background work goes through startTask: pendingTask picks the request call() makes, and the code
 * it returns drives completeTask. completeTask then opens the level dialog once its list has
 * loaded, saves the changed fields into the config after a successful edit, or shows a failure
 * toast.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.model.RecordBase;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.LogUtil;
import com.calnenex.snapecg.doctor.util.StringUtils;

import java.io.IOException;

import org.json.JSONException;

public class DoctorInfoActivity extends BaseActivity2 {

	private TextView idText, phoneText;

	private ImageView avatarView;
	private TextView nameText, levelText, hospitalText, departmentText, professionText, introText;
	private View avatarRow, nameRow, levelRow, hospitalRow, departmentRow, professionRow, introRow, phoneRow;

	private String genderIndex, selectedLevelId;

	/**
	 * Selects the request call() makes: 39 loads the level list and 41 sends editedDoctorInfo.
	 * completeTask receives 187/188 or 193/194 in return.
	 */
	private int pendingTask;
	/**
	 * Parallel arrays filled by one parse: the label at index i is shown in the dialog, and the
	 * code at the same index is what gets saved.
	 */
	private String[] levelCodes, levelLabels;

	/**
	 * Stop a second tap from opening a second dialog or load while one is pending. kindPickerReady
	 * is reset on any activity result; levelPickerReady is reset on resume or when the load fails.
	 */
	private boolean kindPickerReady = true, levelPickerReady = true;

	/**
	 * doctorInfo is the stored profile; editedDoctorInfo is the copy that the edit request sends.
	 */
	private EcgReport doctorInfo, editedDoctorInfo;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_info);
        initTitleBar(R.string.title_activity_personal_info, 0);
        // Views must be bound first because refreshDoctorInfo writes into them.
        onInitViews();
        refreshDoctorInfo();
    }

	@Override
	protected void onInitViews() {
		super.onInitViews();
        rightView.setVisibility(View.GONE);
		// 头像
		avatarView = (ImageView) findViewById(R.id.image_avatar);
		nameText = (TextView) findViewById(R.id.text_name);
		levelText = (TextView) findViewById(R.id.text_level);
		hospitalText = (TextView) findViewById(R.id.text_hospital);
		departmentText = (TextView) findViewById(R.id.text_department);
		professionText = (TextView) findViewById(R.id.text_profession);
		introText = (TextView) findViewById(R.id.text_introduction);

		avatarRow = findViewById(R.id.relat_avatar);
		avatarRow.setOnClickListener(this);
		nameRow = findViewById(R.id.relat_name);
		nameRow.setOnClickListener(this);
		levelRow = findViewById(R.id.relat_level);
		levelRow.setOnClickListener(this);
		hospitalRow = findViewById(R.id.relat_hospital);
		hospitalRow.setOnClickListener(this);
		departmentRow = findViewById(R.id.relat_department);
		departmentRow.setOnClickListener(this);
		professionRow = findViewById(R.id.relat_profession);
		professionRow.setOnClickListener(this);
		introRow = findViewById(R.id.relat_introduction);
		introRow.setOnClickListener(this);

		idText = (TextView) findViewById(R.id.text_id);
		phoneText = (TextView) findViewById(R.id.text_mobile_phone);
		phoneRow = findViewById(R.id.relat_mobile_phone);
		phoneRow.setOnClickListener(this);

        doctorInfo = EcgApplication.getConfig();
        // The gender picker lists male (index 0) before female (index 1): a stored "1" (female)
        // preselects index "1" and anything else, null included, index "0".
        if ("1".equals(doctorInfo.getHeartRate()))
            genderIndex = "1";
        else genderIndex = "0";
	}

	protected void refreshDoctorInfo() {

        doctorInfo = EcgApplication.getConfig();
        // The working copy is made only when none exists and is then kept, so later refreshes do
        // not drop pending dialog changes. onActivityResult replaces it on each accepted pick.
        editedDoctorInfo = editedDoctorInfo == null ? doctorInfo.duplicate() : editedDoctorInfo;
        if (doctorInfo != null) {
			nameText.setText(doctorInfo.getHospitalName());
			// Only codes "1" and "2" have labels; any other value leaves the level text as it was.
			if ("1".equals(doctorInfo.getHeartRate()))
				levelText.setText(R.string.level_gold);
			else if ("2".equals(doctorInfo.getHeartRate()))
				levelText.setText(R.string.level_sapphire);
			genderIndex = "1".equals(doctorInfo.getHeartRate()) ? "1" : "0";

			hospitalText.setText(doctorInfo.getReviewTime());
			departmentText.setText(doctorInfo.getDevice());
			professionText.setText(doctorInfo.getRemark());
			introText.setText(doctorInfo.getSource());
			// An empty id or phone shows the placeholder string instead of a blank.
			idText.setText(StringUtils.defaultIfEmpty(doctorInfo.getAxis(), getString(R.string.default_bar)));
			phoneText.setText(StringUtils.defaultIfEmpty(doctorInfo.getRhythm(), getString(R.string.default_bar)));
			if (!StringUtils.isEmpty(doctorInfo.getInterval()))
				EcgApplication.getImageLoader().displayImage(doctorInfo.getInterval(), avatarView, EcgApplication.getDisplayOptions());
        }

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent = null;
		switch (v.getId()) {
		case R.id.relat_avatar:// 设置头像
			startActivity(new Intent(this, AvatarActivity.class));
			break;
		case R.id.relat_level:// 级别
			if (kindPickerReady) {
				intent = new Intent(this, SelectMessageDialogActivity.class).putExtra("kind", 1);
				intent.putExtra("number_message", genderIndex);
				// Passes genderIndex so the dialog opens on the stored choice; the flag stays
				// false until onActivityResult runs.
				startActivityForResult(intent, 1033);
				kindPickerReady = false;
			}
			break;
		case R.id.relat_mobile_phone:// 手机号码，点击跳转编辑界面
			intent = new Intent(this, EditInfoActivity.class)
					.putExtra("edit_type", R.string.edit_email)
					.putExtra("edit_content", phoneText.getText());
			startActivity(intent);
			break;
		case R.id.relat_department:// 科室
			if (levelPickerReady) {
				// The level list is fetched only while it is missing or empty; after a load, taps
				// reuse levelLabels and open the dialog directly.
				if (levelLabels == null || levelLabels.length <= 0) {
					progressDialog.setMessage(R.string.progress);
					progressDialog.show();
					pendingTask = 39;
					startTask(this);
				} else showLevelPicker();
				levelPickerReady = false;
			}
			break;
		case R.id.relat_profession:// 职称
			intent = new Intent(this, EditInfoActivity.class)
					.putExtra("edit_type", R.string.edit_profession)
					.putExtra("edit_content", professionText.getText());
			startActivity(intent);
			break;
		case R.id.relat_introduction:// 简介
			intent = new Intent(this, EditInfoActivity.class)
					.putExtra("edit_type", R.string.edit_profile)
					.putExtra("edit_content", introText.getText());
			startActivity(intent);
			break;
		}
	}

	@Override
    protected void onResume() {
        super.onResume();
        // Refreshing here shows the values saved by the edit and avatar screens when the user
        // comes back.
        refreshDoctorInfo();
        levelPickerReady = true;
	}

	@Override
	public int call() throws IOException, JSONException {
		String response;
		RecordBase recordBase;
		if (pendingTask == 39) {
			// pairs[0] holds the codes and pairs[1] the labels. A null parse returns 188 so that
			// completeTask can re-enable the row.
			String[][] pairs = ResponseParser.parseAreaTable(HttpApi.postApi("/doctor/levels/", HttpApi.emptyMapParams()));
			if (pairs != null) {
				levelCodes = pairs[0];
				levelLabels = pairs[1];
				return 187;
			} else return 188;
		} else if (pendingTask == 41) {
            response = HttpApi.postApi("/NewDoctor/EditDoctorInfo/", HttpApi.doctorBriefParams(editedDoctorInfo));
            recordBase = ResponseParser.parseApiResult(response);
			LogUtil.logInfo("修改个人信息：" + response);
			// 193 and 194 are the codes completeTask treats as saved and failed.
			return EcgDataUtil.resolveMappedValue(recordBase, 193, 194, null);
		}
		// Any other pendingTask yields 0, which completeTask answers only by closing the progress
		// dialog.
		return 0;
	}

	@Override
	public void completeTask(int messageCode) {
		dismissProgress();
		switch (messageCode) {
		case 187:
			// An empty list opens nothing, and the row stays disabled until the next resume.
			if (levelLabels != null && levelLabels.length > 0)
				showLevelPicker();
			break;
		case 188: levelPickerReady = true; showToast(R.string.toast_edit_data_failed); break;
		case 193:
			// Only the fields the dialogs change are copied back; the config is then stored and
			// refreshDoctorInfo re-reads it.
			departmentText.setText(editedDoctorInfo.getDevice());
			doctorInfo.setDevice(editedDoctorInfo.getDevice());
            doctorInfo.setSerial(editedDoctorInfo.getSerial());
			doctorInfo.setHeartRate(editedDoctorInfo.getHeartRate());
			EcgApplication.setConfig(doctorInfo);
			refreshDoctorInfo();
			showToast(R.string.toast_edit_succeed);
			break;
		case 194: showToast(R.string.doctor_edit_failed); break;
		}
	}

	private void showLevelPicker() {
		Intent intent = new Intent(this, SelectMessageDialogActivity.class).putExtra("kind", 2);
		intent.putExtra("doctor_level", levelLabels);
		// selectedLevelId is null until the first pick; after that the dialog opens on the last
		// chosen index.
		intent.putExtra("number_message", selectedLevelId);
		startActivityForResult(intent, 1034);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		kindPickerReady = true;
		String tempStr;
		// A pick starts from the stored profile, so fields edited meanwhile on EditInfoActivity are
		// not sent back with their old values.
		if (resultCode == RESULT_OK) editedDoctorInfo = doctorInfo.duplicate();
		if (resultCode == RESULT_OK && requestCode == 1034) {
			// The result has the form "label,index". For "Cardiology,2" the device becomes
			// "Cardiology" and the serial becomes levelCodes[2].
			tempStr = data.getStringExtra("wheel_message");
			String[] textList = tempStr.split(",");
			selectedLevelId = textList[1];
            editedDoctorInfo.setSerial(levelCodes[StringUtils.toInt(selectedLevelId)]);
            editedDoctorInfo.setDevice(textList[0]);
			progressDialog.setMessage(R.string.progress_edit);
			progressDialog.show();
			pendingTask = 41;
			startTask(this);
		}
		if (resultCode == RESULT_OK && requestCode == 1033) {
			tempStr = data.getStringExtra("wheel_message");
			String[] textList = tempStr.split(",");
			// A pick equal to the current code sends nothing, so no request is made for an
			// unchanged choice.
			if (!StringUtils.toLevelCode(textList[0], this).equals(editedDoctorInfo.getHeartRate())) {
				editedDoctorInfo.setHeartRate(StringUtils.toLevelCode(textList[0], this));
				progressDialog.setMessage(R.string.progress_edit);
				progressDialog.show();
				pendingTask = 41;
				startTask(this);
			}
		}
	}
}
