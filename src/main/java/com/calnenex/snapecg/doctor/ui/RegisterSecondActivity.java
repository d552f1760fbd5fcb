/*
 * Collects the doctor's profile for the second registration step and writes each choice into the
 * EcgReport received as the "doctor" extra, reusing its report fields as storage. Gender, region,
 * title level and department are picked in SelectMessageDialogActivity and the hospital in
 * SelectHospitalActivity, each returning under its own request code. The department and level
 * lists are fetched once, on first use, through call() and completeTask. When validateForm passes,
 * the doctor goes to RegisterThirdActivity, and a 1010 result from there is passed back to close
 * this screen.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

import org.json.JSONException;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.model.NamedCode;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.util.StringUtils;

/**
 * RegisterSecondActivity类：注册第二步，填写医生信息。
 */
public class RegisterSecondActivity extends BaseActivity2 implements View.OnClickListener, View.OnFocusChangeListener {

	private EditText nameEdit; // 姓名编辑框
	private EditText remarkEdit; // 备注编辑框
	private View nameLine; // 姓名下划线
	private View titleLine; // 科室下划线
	private View remarkLine; // 备注下划线

	TextView hintView; // 提示语
	TextView labelName;
	TextView labelGender;
	TextView labelTitle;
	TextView labelLevel;
	TextView labelRegion;
	TextView labelDepartment;

	private Button nextButton; // 下一步按钮
	private LinearLayout titleLayout; // 性别布局
	private LinearLayout departmentLayout; // 科室布局
	private LinearLayout levelLayout; // 职称布局
	private LinearLayout hospitalLayout; // 医院布局
	private LinearLayout regionLayout; // 地区布局

	private TextView regionView; // 地区文本框
	private TextView hospitalView; // 医院文本框
	private TextView titleView; // 性别文本框
	private TextView departmentView; // 科室文本框
	private TextView levelView; // 职称文本框

	/**
	 * Selection indices returned by the pickers in "wheel_message" and sent back as
	 * "number_message" on the next opening; regionNumber holds three comma-joined parts.
	 */
	private String regionNumber; // 地区编码
	private String levelNumber; // 职称编码
	private String titleNumber; // 性别编码
	private String departmentNumber; // 科室编码

	private String name; // 姓名
	private String remark = ""; // 备注

	private EcgReport doctor; // 医生信息
	/**
	 * Read from the "doctorReedit" extra. When true, fillDoctorInfo shows the existing values, and
	 * the flag is passed on to RegisterThirdActivity.
	 */
	private boolean isReedit = false; // 是否重新编辑

	/**
	 * call() fills these from row 1 (names) and row 0 (codes) of the parsed table. The two arrays
	 * share indices, so the index the picker returns selects the matching code.
	 */
	private String[] departmentNames; // 科室名称列表
	private String[] departmentCodes; // 科室编码列表
	private String[] levelNames; // 职称名称列表
	private String[] levelCodes; // 职称编码列表

	/**
	 * Tells call() which list to fetch; any other value makes call() return 0, which completeTask
	 * answers only by closing the progress dialog.
	 */
	private int taskType; // 任务类型：38 获取科室，39 获取职称

	/**
	 * Cleared when a picker opens or a list fetch starts, and set again in onResume or after a
	 * failed fetch, so repeated taps open only one picker.
	 */
	private boolean canClick = true; // 是否可点击

	/**
	 * onCreate(Bundle savedInstanceState)：创建Activity。
	 * 主要功能：读取传入的医生信息，初始化控件并在重新编辑时填充信息。
	 * @param Bundle savedInstanceState
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register_end_second);
		initTitleBar(R.string.register_second_title, -1);
		// validateForm reads this object on every press of the next button, so the extra has to be
		// present.
		doctor = (EcgReport) getIntent().getSerializableExtra("doctor");
		isReedit = getIntent().getBooleanExtra("doctorReedit", false);
		onInitViews();
		fillDoctorInfo();
	}
	
	/**
	 * fillDoctorInfo()：填充医生信息。
	 * 主要功能：重新编辑时填充已有的姓名、性别、医院、科室、职称、地区、备注信息
	 */
	protected void fillDoctorInfo() {
		// Reverses the storage used by onActivityResult and validateForm. heartRate is turned back
		// into a gender label, and the region text is rebuilt from pdfUrl, suggestion and
		// conclusion, then trimmed so that empty parts leave no outer spaces.
		if (isReedit) {
			nameEdit.setText(doctor.getHospitalName());
			titleView.setText(StringUtils.codeToLabel(doctor.getHeartRate(), this));
			hospitalView.setText(doctor.getReviewTime());
			departmentView.setText(doctor.getCreateTime());
			levelView.setText(doctor.getDevice());
			regionView.setText((doctor.getPdfUrl() + " " + doctor.getSuggestion()	+ " " + doctor.getConclusion()).trim());
			remarkEdit.setText(doctor.getRhythm());
		}
	}

	
	@Override
	protected void onInitViews() {
		nextButton = (Button) findViewById(R.id.next_button);
		nextButton.setOnClickListener(this);
		nameLine = findViewById(R.id.name_line);
		titleLine = findViewById(R.id.title_line);
		remarkLine = findViewById(R.id.remark_line);
		nameEdit = (EditText) findViewById(R.id.name_edit);
		nameEdit.setOnFocusChangeListener(this);
		titleView = (TextView) findViewById(R.id.title_text_view);
		titleLayout = (LinearLayout) findViewById(R.id.title_select_layout);
		titleLayout.setOnClickListener(this);
		regionView = (TextView) findViewById(R.id.region_text_view);
		hospitalView = (TextView) findViewById(R.id.hospital_text_view);
		departmentView = (TextView) findViewById(R.id.department_text_view);
		levelView = (TextView) findViewById(R.id.level_text_view);
		remarkEdit = (EditText) findViewById(R.id.remark_edit);
		remarkEdit.setOnFocusChangeListener(this);
		regionLayout = (LinearLayout) findViewById(R.id.region_select_layout);
		regionLayout.setOnClickListener(this);
		levelLayout = (LinearLayout) findViewById(R.id.level_select_layout);
		levelLayout.setOnClickListener(this);
		hospitalLayout = (LinearLayout) findViewById(R.id.hospital_select_layout);
		hospitalLayout.setOnClickListener(this);

		labelName = (TextView) findViewById(R.id.name_text_view);
		StringUtils.decorateLabel(labelName);
		labelTitle = (TextView) findViewById(R.id.title_label);
		StringUtils.decorateLabel(labelTitle);
		labelRegion = (TextView) findViewById(R.id.region_label);
		StringUtils.decorateLabel(labelRegion);
		labelLevel = (TextView) findViewById(R.id.level_label);
		StringUtils.decorateLabel(labelLevel);
		labelGender = (TextView) findViewById(R.id.gender_text_view);
		StringUtils.decorateLabel(labelGender);
		labelDepartment = (TextView) findViewById(R.id.department_label);
		StringUtils.decorateLabel(labelDepartment);
		hintView = (TextView) findViewById(R.id.hint_text_view);
		labelRegion.getViewTreeObserver().addOnGlobalLayoutListener(new RegisterLayoutListener(this));

		departmentLayout = (LinearLayout) findViewById(R.id.department_select_layout);
		departmentLayout.setOnClickListener(this);
		if (StringUtils.checkContext(this)) {
		}
	}

	/**
	 * onClick(View v)：按钮点击事件。
	 * 主要功能：根据点击按钮id进行相应操作
	 * @param View v
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.next_button: // 下一步按钮
			if (validateForm()) {
				startActivityForResult(
						new Intent(this, RegisterThirdActivity.class).putExtra(
								"doctorReedit", isReedit) // 是否编辑
								.putExtra("doctor", doctor),
						1008);
			}
			break;
		case R.id.hospital_select_layout: // 医院布局
			if (canClick) {
				startActivityForResult(new Intent(this, SelectHospitalActivity.class),
						1035);
				canClick = false;
			}
			break;
		case R.id.department_select_layout: // 科室布局
			if (canClick) {
				// The list is fetched only the first time, with taskType 38; afterwards the cached
				// arrays open the picker directly.
				if (departmentNames == null || departmentNames.length <= 0) {
					progressDialog.setMessage(R.string.get_department_list);
					progressDialog.show();
					taskType = 38;
					registerCallback(this);
				} else {
					showDepartmentDialog(); // 弹出科室框
				}
				canClick = false;
			}
			break;
		case R.id.title_select_layout: // 性别布局
			if (canClick) {
				// The previously returned index goes back as number_message, so the picker
				// receives the last choice.
				Intent intent = new Intent(this,SelectMessageDialogActivity.class) // 选择类型：0 地区，1 性别，2 职称，3 科室
						.putExtra("kind", 1);
				intent.putExtra("number_message", titleNumber);
				startActivityForResult(intent, 1033);
				canClick = false;
			}

			break;
		case R.id.level_select_layout: // 职称布局
			if (canClick) {
				if (levelNames == null || levelNames.length <= 0) {
					progressDialog.setMessage(R.string.get_level_list);
					progressDialog.show();
					taskType = 39;
					registerCallback(this);
				} else {
					showLevelDialog(); // 弹出职称框
				}
				canClick = false;
			}
			break;
		case R.id.region_select_layout: // 地区布局
			if (canClick) {
				Intent intent = new Intent(this, SelectMessageDialogActivity.class)
						.putExtra("kind", 0);
				intent.putExtra( "number_message", regionNumber);
				startActivityForResult(intent, 1032);
				canClick = false;
			}
			break;
		}
	}

	/**
	 * validateForm()：验证表单。
	 * 主要功能：校验姓名、性别、医院、科室、职称、地区与备注，通过后保存到医生信息中；否则弹出toast，提示错误信息
	 * @return boolean 校验状态
	 */
	private boolean validateForm() {
		// The name is checked from its field, but gender, hospital, department, level and region
		// are checked on the doctor object, so each passes only after its picker has returned. A
		// heartRate of "0" counts as no gender, and the remark is optional but must pass
		// isPhoneNumber when given.
		boolean formValid = false;
		name = nameEdit.getText().toString().trim();
		remark = remarkEdit.getText().toString().trim();
		if (StringUtils.isBlank(name)) { // 检验姓名是否为空
			showToast(R.string.name_is_empty);
		} else if (!StringUtils.isValidName(name)) {
			showToast(R.string.name_include_invalid_char);
		} else if (!StringUtils.isNameLengthValid(name)) {
			showToast(R.string.name_up_to_38_char);
		} else if ("0".equals(doctor.getHeartRate())) {
			showToast(R.string.select_doctor_gender);
		} else if (StringUtils.isEmpty(doctor.getReviewer())) {
			showToast(R.string.select_hospital);
		} else if (StringUtils.isEmpty(doctor.getUpdateTime())) {
			showToast(R.string.select_department);
		} else if (StringUtils.isEmpty(doctor.getSerial())) {
			showToast(R.string.select_doctor_level);
		} else if (StringUtils.isEmpty(doctor.getDiagnosis())) {
			showToast(R.string.select_doctor_region);
		} else if (!StringUtils.isEmpty(remark) && !StringUtils.isPhoneNumber(remark)) {	// 备注不为空时须为电话号码
			showToast(R.string.remark_is_invalid);
		} else {
			// Only the name and remark are written here; the picker results were stored as they
			// arrived.
			doctor.setHospitalName(name);
			doctor.setRhythm(remark);
			formValid = true;
		}
		return formValid;
	}

	/**
	 * onActivityResult(int requestCode, int resultCode, Intent data)：返回值处理。
	 * 主要功能：根据请求类型与返回类型处理相应的输入框
	 * @param int requestCode 请求码	
	 * @param int resultCode 返回码
	 * @param Intent data 返回意图
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A 1010 from RegisterThirdActivity is forwarded and closes this screen; since 1010 is not
		// RESULT_OK, the switch below is skipped in that case.
		if (requestCode == 1008
				&& resultCode == 1010) {
			setResult(1010);
			finish();
		}
		if (resultCode == RESULT_OK) {
			String wheelText;
			String[] globalTexts;
			switch (requestCode) {
			case 1033: // 选择性别
				wheelText = data.getStringExtra("wheel_message");
				// wheel_message is "label,index": the label is converted to the stored gender
				// code, and the index is kept for the next opening.
				globalTexts = wheelText.split(",");
				titleView.setText(globalTexts[0]);
				doctor.setHeartRate(StringUtils.labelToCode(globalTexts[0], this));
				titleNumber = globalTexts[1];
				break;
			case 1035: // 选中医院
				// The hospital name goes to reviewer, which validateForm checks; code3 is both
				// shown and kept in reviewTime for fillDoctorInfo.
				NamedCode city = (NamedCode) data
						.getSerializableExtra("hospital_message");
				hospitalView.setText(city.getCode3());
				doctor.setReviewer(city.getName());
				doctor.setReviewTime(city.getCode3());
				break;
			case 1032: // 选中地区
				wheelText = data.getStringExtra("wheel_message");
				// Once spaces are removed, the text must have at least nine comma-separated parts
				// p0..p8. The view shows "p0 p3 p6" and regionNumber becomes "p2,p5,p8". p0, p1,
				// p3, p4, p6 and p7 go into pdfUrl, imageUrl, suggestion, diagnosis, conclusion
				// and duration.
				globalTexts = wheelText.replace(" ", "").split(",");
				regionView.setText(globalTexts[0] + " "	+ globalTexts[3] + " " + globalTexts[6]);
				regionNumber = globalTexts[2] + "," + globalTexts[5] + ","
						+ globalTexts[8];
				doctor.setDuration(globalTexts[7]);
				doctor.setConclusion(globalTexts[6]);
				doctor.setDiagnosis(globalTexts[4]);
				doctor.setSuggestion(globalTexts[3]);
				doctor.setImageUrl(globalTexts[1]);
				doctor.setPdfUrl(globalTexts[0]);
				break;
			case 1034: // 选中职称
				wheelText = data.getStringExtra("wheel_message");
				globalTexts = wheelText.split(",");
				levelView.setText(globalTexts[0]);
				levelNumber = globalTexts[1];
				// parseIndex converts the returned index, which is used to look up the code in
				// levelCodes; call() filled that array before the picker could open. The level
				// name is kept in device for fillDoctorInfo.
				doctor.setSerial(levelCodes[StringUtils.parseIndex(levelNumber)]);
				doctor.setDevice(globalTexts[0]);
				break;
			case 1036: // 选中科室
				wheelText = data.getStringExtra("wheel_message");
				globalTexts = wheelText.split(",");
				departmentView.setText(globalTexts[0]);
				departmentNumber = globalTexts[1];
				// The department code goes to updateTime, which validateForm checks, and the name
				// to createTime for fillDoctorInfo.
				doctor.setUpdateTime(departmentCodes[StringUtils.parseIndex(departmentNumber)]);
				doctor.setCreateTime(globalTexts[0]);
				break;
			}
		}

	}

	/**
	 * onFocusChange(View v, boolean hasFocus)：焦点变化。
	 * 主要功能：获取焦点改变下划线背景颜色
	 * @param View v 正在变化的View
	 * @param boolean hasFocus 改变后的焦点标识
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// A focused field gets the color5fb761 underline and an unfocused one color7a7a7a.
		switch (v.getId()) {
		case R.id.name_edit: // 姓名编辑框
			if (hasFocus) {
				nameLine.setBackgroundColor(getResources().getColor(
						R.color.color5fb761));
			} else {
				nameLine.setBackgroundColor(getResources().getColor(
						R.color.color7a7a7a));
			}
			break;
		case R.id.department_text_view: // 科室文本框
			if (hasFocus) {
				titleLine.setBackgroundColor(getResources().getColor(
						R.color.color5fb761));
			} else {
				titleLine.setBackgroundColor(getResources().getColor(
						R.color.color7a7a7a));
			}
			break;
		case R.id.remark_edit: // 备注编辑框
			if (hasFocus) {
				remarkLine.setBackgroundColor(getResources().getColor(
						R.color.color5fb761));
			} else {
				remarkLine.setBackgroundColor(getResources().getColor(
						R.color.color7a7a7a));
			}
			break;
		}
	}

	/**
	 * call()：发送请求。
	 * 主要功能：根据任务类型获取科室列表或职称列表
	 * @return int 返回码，若请求失败则返回错误码
	 * @throws IOException
	 * @throws JSONException
	 */
	@Override
	public int call() throws IOException, JSONException {
		int identify = 0;
		if (taskType == 38) { // 获取科室列表
			// A null table yields the failure code 186; otherwise row 0 is kept as codes and row 1
			// as names.
			String result = HttpApi.postApi("/NewDoctor/GetDepartment/", HttpApi.emptyParams());
			String[][] areas = ResponseParser.parseAreaTable(result);
			if (areas != null) {
				departmentCodes = areas[0];
				departmentNames = areas[1];
				identify = 185;
			} else {
				identify = 186;
			}
		} else if (taskType == 39) { // 获取职称列表
			String result = HttpApi.postApi("/doctor/levels/", HttpApi.emptyMapParams());
			String[][] levels = ResponseParser.parseAreaTable(result);
			if (levels != null) {
				levelCodes = levels[0];
				levelNames = levels[1];
				identify = 187;
			} else {
				identify = 188;
			}
		}
		return identify;
	}

	/**
	 * completeTask(int identify)：完成任务。
	 * 主要功能：根据任务类型进行相应的操作
	 * @param int identify 完成任务类型
	 */
	@Override
	public void completeTask(int identify) {
		// The progress dialog is closed for every result. On success canClick stays false until
		// onResume, after the picker returns. On failure it is reset at once so the row can be
		// tapped again.
		dismissProgress();
		switch (identify) {
		case 185: // 科室信息请求成功
			if (departmentNames != null && departmentNames.length > 0)
				showDepartmentDialog();
			break;
		case 186: // 科室信息请求失败
			canClick = true;
			showToast(R.string.error_get_departments);
			break;
		case 187: // 职称信息请求成功
			if ((levelNames != null) && (levelNames.length > 0))
				showLevelDialog();
			break;
		case 188: // 职称信息请求失败
			canClick = true;
			showToast(R.string.error_get_levels);
			break;
		}

	}

	/**
	 * showDepartmentDialog()：显示科室窗口。
	 * 主要功能：设置科室值，弹出科室选择框
	 */
	private void showDepartmentDialog() {
		Intent intent = new Intent(this, SelectMessageDialogActivity.class)
				.putExtra("kind", 3);
		// Names travel under "department_message" here, while showLevelDialog uses "doctor_level";
		// kind 3 selects the department picker.
		intent.putExtra("department_message", departmentNames);
		intent.putExtra("number_message", departmentNumber);
		startActivityForResult(intent, 1036);
	}

	/**
	 * showLevelDialog()：显示职称窗口。
	 * 主要功能：设置职称值，弹出职称选择框
	 */
	private void showLevelDialog() {
		Intent intent = new Intent(this, SelectMessageDialogActivity.class)
				.putExtra("kind", 2);
		intent.putExtra("doctor_level", levelNames);
		intent.putExtra("number_message", levelNumber);
		startActivityForResult(intent, 1034);
	}

	/**
	 * onResume()：恢复运行。
	 * 主要功能：更新窗口是否可以点击状态
	 */
	@Override
	protected void onResume() {
		super.onResume();
		// Returning from any picker or from RegisterThirdActivity makes the selection rows
		// tappable again.
		canClick = true;
	}

}
