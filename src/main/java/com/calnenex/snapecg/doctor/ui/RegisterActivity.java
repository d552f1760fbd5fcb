/*
 * Runs the first registration step: the doctor enters a mobile number, an SMS code and a password
 * twice, and must tick the disclaimer box. The screen then drives a server exchange selected by
 * currentStep in call(): 10 checks whether the number is registered, 11 sends the code and 12
 * verifies it. completeTask turns each result code into the next action, using nextStep to decide
 * what follows a "not registered" answer. A countdown timer is rebuilt on every send and hides the
 * get-code button while it runs. A 1010 result from later screens is passed back and closes this
 * one.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import java.io.IOException;

import org.json.JSONException;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.ui.widget.LoadingProgressDialog;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.LogUtil;
import com.calnenex.snapecg.doctor.util.StringUtils;

import java.util.LinkedHashMap;

public class RegisterActivity extends BaseActivity2 implements
		View.OnClickListener, View.OnFocusChangeListener,
		CompoundButton.OnCheckedChangeListener {
	// 布局控件
	private EditText phoneEdit;// 手机号码编辑框
	private EditText codeEdit;// 验证码编辑框
	private EditText passwordEdit;// 密码编辑框
	private EditText confirmEdit;// 确认密码编辑框
	private CheckBox agreeCheckBox;// 免责声明复选框
	private Button nextButton;// 下一步按钮。
	private TextView phoneHint;// 手机号码标签
	private TextView passwordHint;// 密码提示语
	private TextView confirmHint;// 确认密码标签
	private TextView codeHint;// 验证码标签
	private TextView disclaimerLink;// 免责声明链接

	private View phoneUnderline;// 手机号码下划线
	private View codeUnderline;// 验证码下划线
	private View passwordLine;// 密码下划线
	private View confirmLine;// 确认密码下划线

	TextView getCodeButton;// 获取验证码按钮

	TextView resendText;// 重新发送提示语

	/**
	 * Filled by validateForm and sent as the "doctor" extra to RegisterSecondActivity once the
	 * code is verified. The phone, password and entered code are kept in its axis, patientId,
	 * password and tag fields.
	 */
	private EcgReport doctor = new EcgReport();
	private String phone;
	private String verifyCode;

	private String password;// 密码
	private String confirmPassword;// 确认密码

	/**
	 * Countdown length in seconds; resetCountdown recomputes it for each send, so the 60 here only
	 * holds until the first send.
	 */
	int countdownSeconds = 60;
	// 请求步骤：10 检查手机号码是否注册，11 发送验证码，12 验证验证码
	private int currentStep = 10;
	/**
	 * Step that completeTask moves to when the registration check reports the number as
	 * unregistered: onClick sets 11 for the get-code button and 12 for the next button.
	 */
	private int nextStep = 11;

	private LoadingProgressDialog loadingDialog;// 等待数据框。

	/**
	 * onCreate(Bundle savedInstanceState)：创建窗口。
	 * 主要功能：初始化窗口组件。
	 * @param Bundle savedInstanceState
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		initTitleBar(R.string.register_title, -1);
		onInitViews();
	}

	@Override
	protected void onInitViews() {
		loadingDialog = new LoadingProgressDialog(this);
		loadingDialog.setMessage(R.string.loading_message);
		nextButton = (Button) findViewById(R.id.next_button);
		nextButton.setOnClickListener(this);
		disclaimerLink = (TextView) findViewById(R.id.disclaimer_link);
		disclaimerLink.setOnClickListener(this);
		phoneHint = (TextView) findViewById(R.id.phone_hint);
		StringUtils.decorateLabel(phoneHint);
		confirmHint = (TextView) findViewById(R.id.confirm_hint);
		StringUtils.decorateLabel(confirmHint);
		codeHint = (TextView) findViewById(R.id.code_hint);
		StringUtils.decorateLabel(codeHint);
		if (StringUtils.checkContext(this)) {
		}
		phoneUnderline = findViewById(R.id.phone_underline);
		codeUnderline = findViewById(R.id.code_underline);
		passwordLine = findViewById(R.id.password_line);
		confirmLine = findViewById(R.id.confirm_line);
		phoneEdit = (EditText) findViewById(R.id.phone_edit);
		phoneEdit.setOnFocusChangeListener(this);
		passwordEdit = (EditText) findViewById(R.id.password_edit);
		passwordEdit.setOnFocusChangeListener(this);
		passwordEdit.setTypeface(Typeface.SANS_SERIF);
		confirmEdit = (EditText) findViewById(R.id.confirm_edit);
		confirmEdit.setOnFocusChangeListener(this);
		confirmEdit.setTypeface(Typeface.SANS_SERIF);
		agreeCheckBox = (CheckBox) findViewById(R.id.agree_checkbox);
		// Ticking or clearing the disclaimer box enables or disables the next button, and
		// validateForm does nothing while that button is disabled.
		agreeCheckBox.setOnCheckedChangeListener(this);
		codeEdit = (EditText) findViewById(R.id.code_edit);
		codeEdit.setOnFocusChangeListener(this);
		getCodeButton = (TextView) findViewById(R.id.send_code_button);
		getCodeButton.setOnClickListener(this);
		resendText = (TextView) findViewById(R.id.resend_text);
		passwordHint = (TextView) findViewById(R.id.password_hint);
	}

	/**
	 * validatePhone()：检验手机号码。
	 * 主要功能：检测手机号码是否为空、是否符合格式；通过后发起请求。
	 */
	public boolean validatePhone() {
		// Returns true only when the number is non-empty and passes isMobileNumber. In that case
		// the loading dialog is shown and registerCallback(this) starts the request whose kind
		// call() picks from currentStep.
		boolean phoneValid = false;
		// Re-reading the field here also refreshes the phone value that call() sends.
		phone = phoneEdit.getText().toString().trim();
		// 若手机号码为空，提示错误
		if ("".equals(phone)) {
			showToast(R.string.phone_number_is_empty);
		} else if (!StringUtils.isMobileNumber(phone)) {
			showToast(R.string.phone_number_invalid);
		} else {
			loadingDialog.show();
			registerCallback(this);
			phoneValid = true;
		}
		return phoneValid;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The timer is created only by resetCountdown, so it is still null if no code was ever
		// requested.
		if (countdownTimer != null) {
			countdownTimer.cancel();
		}
	}

	/**
	 * showCountdown()：显示倒计时。
	 * 主要功能：初始化计时器；获取验证码按钮隐藏；重新发送验证码文字显示；执行倒计时任务 
	 * @param int code
	 */
	 public void showCountdown(int code) {
		// Each call rebuilds the timer, so a second call restarts the countdown from its full
		// length.
		resetCountdown();
		countdownTimer.start();
		getCodeButton.setVisibility(View.GONE);
		resendText.setVisibility(View.VISIBLE);
		// Only 103 (code sent) leaves the countdown running. Any other code, such as 104 or the
		// send-limit codes 149 and 150, stops the timer at once and posts message 2 to mHandler.
		if (code != 103) {
			countdownTimer.cancel();
			mHandler.obtainMessage(2)
					.sendToTarget();
		}
	}

	/**
	 * resetCountdown()：计时器复位。
	 * 主要功能：复位计时器，根据手机号码类型设置倒计时时长
	 */
	public void resetCountdown() {
		// Cancelling the old timer before replacing it keeps an earlier countdown from running on
		// alongside the new one.
		if (countdownTimer != null) {
			countdownTimer.cancel();
			countdownTimer = null;
		}
		phone = phoneEdit.getText().toString().trim();
		// 根据手机号码类型决定倒计时的秒数
		countdownSeconds = StringUtils.isPhoneNumber(phone) ? 180
				: 60;
		// countdownSeconds was set just above: 180 when isPhoneNumber accepts the number,
		// otherwise 60. So the timer runs for, say, 180 × 1000 = 180000 ms and ticks every 1000
		// ms.
		countdownTimer = new RegisterCountDownTimer(
				this, countdownSeconds * 1000, 1000L);
	}

	/**
	 * completeTask(int identify)：完成相应的任务请求。
	 * 主要功能：根据参数编号不同，执行不同的操作。
	 * @param int identify
	 */
	@Override
	public void completeTask(int identify) {
		// Result codes come from call(). The negative codes -1 to -3 only close the loading
		// dialog, leaving the form as it was so the user can try again.
		switch (identify) {
		// 请求发生异常
		case -3:
		case -2:
		case -1:
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			break;
		// 检查手机号码是否被注册：已注册
		case 101:
			if (loadingDialog.isShowing()) {
				loadingDialog.dismiss();
			}
			showToast(R.string.phone_number_registered);
			break;
		// 检查手机号码是否被注册：未注册
		case 102:
			// The "not registered" answer advances to the step stored by onClick: 11 sends the
			// code, and 12 validates the form and then verifies the code.
			currentStep = nextStep;
			// 检验手机号码格式、发送手机验证码
			if (currentStep == 11) {
				// validatePhone re-checks the number and starts the send request with currentStep
				// now 11. showCountdown(103) starts the countdown straight away, and the later 103
				// or 104 result of the send calls showCountdown again, which restarts it.
				if (validatePhone()) {
					showCountdown(103);
				}
			} else {
				// 校验表单，通过后验证手机验证码
				if (currentStep == 12) {
					if (validateForm()) {
						// With currentStep 12, call() posts the entered code to ValidateCode and
						// answers 105 or 106.
						registerCallback(this);
					}
				}
			}
			break;
		// 发送手机验证码：发送成功
		case 103:
			loadingDialog.dismiss();
			showCountdown(identify);
			break;
		// 发送手机验证码：发送失败
		case 104:
			loadingDialog.dismiss();
			// A failed send still goes through showCountdown, which for 104 cancels the timer and
			// posts message 2.
			showCountdown(identify);
			showToast(R.string.text_send_failed);
			break;
		// 验证手机验证码：校验成功
		case 105:
			loadingDialog.dismiss();
			// onActivityResult closes this screen when the later steps return 1010.
			startActivityForResult(
					new Intent(this, RegisterSecondActivity.class).putExtra(
							"doctor", doctor),
					1008);
			break;
		// 验证手机验证码：校验失败
		case 106:
			loadingDialog.dismiss();
			showToast(R.string.phone_code_invalid);
			break;
		// 其他服务器返回码
		case 107:
			loadingDialog.dismiss();
			showToast(R.string.verification_code_error);
			break;
		case 108:
			loadingDialog.dismiss();
			showToast(R.string.verification_code_invalid);
			break;
		case 149:
			// The send-limit codes also pass through showCountdown; being other than 103, they
			// cancel the timer.
			showCountdown(identify);
			showToast(R.string.send_msg_limit);
			break;
		case 150:
			showCountdown(identify);
			showToast(R.string.send_mail_limit);
			break;
		default:
			break;
		}

	}

	@Override
	public int call() throws IOException, JSONException {
		// Each branch posts to one endpoint and maps the parsed reply through resolveMappedValue
		// to the pair of codes that completeTask handles for that step. These are 102/101 for the
		// registration check, 105/106 for verification and 103/104 for sending; any step other
		// than 10 or 12 sends a code.
		int identify = 0;
		// 检查手机号码是否被注册
		if (currentStep == 10) {
			String result = HttpApi.postApi("/doctor/CheckMobile/", 
					HttpApi.mobileParams(phone));
			LogUtil.logInfo("检查是否注册：" + result);
			identify = EcgDataUtil.resolveMappedValue(
					ResponseParser.parseApiResult(result),
					102,
					101,
					null);
		} else { 
			// 验证手机验证码
			if (currentStep == 12) {
				// The code is read from the field again and trimmed here, rather than taken from
				// verifyCode.
				LinkedHashMap params = HttpApi.phoneCodeParams(phone, codeEdit.getText()
						.toString().trim());
				String result = HttpApi.postApi("/doctor/ValidateCode/",params);
				LogUtil.logInfo("验证验证码是否有效：" + result);
				identify = EcgDataUtil.resolveMappedValue(
						ResponseParser.parseApiResult(result),
						105,
						106,
						null);
			} else {
				// 发送手机验证码
				String result = HttpApi.postApi("/doctor/sendPhoneCode/", 
						HttpApi.phoneParams(phone));
				LogUtil.logInfo("发送验证码：" + result);
				identify = EcgDataUtil.resolveMappedValue(
						ResponseParser.parseApiResult(result),
						103,
						104,
						null);
			}
		}
		return identify;
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.next_button: // 下一步按钮
			// 校验表单，先检查手机号码是否已注册
			if (validateForm()) {
				// Both buttons first run the registration check (step 10). The nextStep value set
				// right after tells completeTask(102) whether to verify the code (12) or send one
				// (11). The next button also requires the whole form to pass before anything is
				// sent.
				currentStep = 10;
				validatePhone();
				nextStep = 12;
			}
			break;
		case R.id.send_code_button: // 发送验证码按钮
			// The get-code button skips validateForm, so only the phone number has to be filled in
			// to request a code.
			currentStep = 10;
			validatePhone();
			nextStep = 11;
			break;
		case R.id.disclaimer_link: // 免责声明链接
			startActivity(new Intent(this, DisclaimerActivity.class));
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 后续注册步骤完成，关闭当前页面
		if (resultCode == 1010) {
			setResult(1010);
			finish();
		}
	}

	/**
	 * validateForm()：校验表单。
	 * 主要功能：校验手机号码、验证码与密码，通过后保存到医生信息中
	 * @return boolean 校验状态
	 */
	private boolean validateForm() {
		boolean formValid = false;
		// The next button is enabled only while the disclaimer box is ticked, so an unticked box
		// makes the whole check return false with no toast.
		if (nextButton.isEnabled()) {
			phone = phoneEdit.getText().toString().trim();
			password = passwordEdit.getText().toString();
			confirmPassword = confirmEdit.getText().toString();
			// Checks run in a fixed order and stop at the first failure, each with its own toast.
			// The code must be exactly 6 characters after trimming. The password is compared and
			// stored untrimmed; trim is used only to detect an all-blank entry.
			verifyCode = codeEdit.getText().toString().trim();
			// 若手机号码为空，提示错误
			if ("".equals(phone)) {
				showToast(R.string.phone_number_is_empty);
			} else if (!StringUtils.isMobileNumber(phone)) {
				showToast(R.string.phone_number_invalid);
			} else if (verifyCode.length() != 6) {
				showToast(R.string.invalid_phone_code);
			} else if (StringUtils.hasIllegalChar(password)) { // 校验密码
				showToast(R.string.password_hint);
			} else if ("".equals(password.trim())) {
				showToast(R.string.password_is_empty);
			} else if ("".equals(confirmPassword.trim())) {
				showToast(R.string.confirm_password_is_empty);
			} else if (!StringUtils.isPasswordLengthValid(password)) {
				showToast(R.string.password_up_to_eight_bytes);
			} else if (!StringUtils.hasNoBlank(password)) {
				showToast(R.string.password_contain_blankspace);
			} else if (!password.equals(confirmPassword)) { // 两次密码不一致
				showToast(R.string.confirm_password_not_same);
			} else {
				if (StringUtils.isMobileNumber(phone)) {
					doctor.setAxis(phone);
					doctor.setRhythm("");
				} else if (StringUtils.isPhoneNumber(phone)) {
					doctor.setAxis("");
					doctor.setRhythm(phone);
				}
				// The data stored here is what RegisterSecondActivity receives as the "doctor"
				// extra.
				doctor.setPatientId(phone);
				doctor.setPassword(password);
				doctor.setTag(verifyCode);
				formValid = true;
			}
		}
		return formValid;
	}

	@Override
	public void onCheckedChanged(CompoundButton switchCompat, boolean check) {
		switch (switchCompat.getId()) { // 免责声明的勾选
		case R.id.agree_checkbox: // 免责声明勾选框
			nextButton.setEnabled(check);
			break;
		}
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// A focused field gets the color5fb761 underline and an unfocused one color7a7a7a; the
		// password field also shows its hint only while focused.
		switch (v.getId()) { // 编辑框焦点变化时改变下划线颜色
		case R.id.phone_edit: // 手机号码编辑框
			if (hasFocus) {
				phoneUnderline.setBackgroundColor(getResources().getColor(
						R.color.color5fb761));
			} else {
				phoneUnderline.setBackgroundColor(getResources().getColor(
						R.color.color7a7a7a));
			}
			break;
		case R.id.code_edit:
			if (hasFocus) {
				codeUnderline.setBackgroundColor(getResources().getColor(
						R.color.color5fb761));
			} else {
				codeUnderline.setBackgroundColor(getResources().getColor(
						R.color.color7a7a7a));
			}
			break;
		 case R.id.password_edit:// 密码编辑框
			if (hasFocus) {
				passwordHint.setVisibility(View.VISIBLE);
				passwordLine.setBackgroundColor(getResources().getColor(
						R.color.color5fb761));
			} else {
				passwordHint.setVisibility(View.GONE);
				passwordLine.setBackgroundColor(getResources().getColor(
						R.color.color7a7a7a));
			}
			break;
		case R.id.confirm_edit:// 确认密码编辑框
			if (hasFocus) {
				confirmLine.setBackgroundColor(getResources().getColor(
						R.color.color5fb761));
			} else {
				confirmLine.setBackgroundColor(getResources().getColor(
						R.color.color7a7a7a));
			}
			break;
		}
	}

	/**
	 * mHandler：处理倒计时相关的界面消息
	 */
	public final Handler mHandler = new RegisterCountdownHandler(this);

	/**
	 * Created only in resetCountdown; it stays null until the first code request.
	 */
	RegisterCountDownTimer countdownTimer;
}
