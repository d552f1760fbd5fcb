/*
 * Logs a doctor in by phone number and password. onClick checks the input in order: account empty,
 * not a mobile number, password empty, invalid password. It then shows a loading dialog and
 * registers the activity so call runs the network steps. call posts the login, fetches the
 * doctor's details, and returns an event id that completeTask turns into a toast, a token-expired
 * dialog or a chat-server login. The fields account, savedPassword and doctorInfo carry data from
 * onClick through call to loginIm.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.igexin.sdk.PushManager;
import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.chat.db.ChatDBManager;
import com.calnenex.snapecg.doctor.config.AppSettings;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.ui.widget.ConfirmDialog;
import com.calnenex.snapecg.doctor.ui.widget.LoadingProgressDialog;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.LogUtil;
import com.calnenex.snapecg.doctor.util.Md5Util;
import com.calnenex.snapecg.doctor.util.StringUtils;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;

import org.json.JSONException;

public class LoginActivity extends BaseActivity2 implements View.OnFocusChangeListener {

	private Button loginButton, registerButton;
	private View accountLayout, passwordLayout;
	private EditText accountInput;
	EditText passwordInput;
	boolean fromGetui = false;
	private TextView forgetPasswordView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login3);

		// This is true when GeTuiActivity opened this screen because stored login data was
		// missing.
		fromGetui = getIntent().getBooleanExtra("from_gettui_login", false);

		onInitViews();

		MobclickAgent.openActivityDurationTrack(false);
	}

	@Override
	protected void onInitViews() {
		loginButton = (Button) findViewById(R.id.btn_login);
		loginButton.setOnClickListener(this);

		registerButton = (Button) findViewById(R.id.btn_register_dr);
		registerButton.setOnClickListener(this);

		forgetPasswordView = (TextView) findViewById(R.id.tv_login_find_pwd);
		forgetPasswordView.setOnClickListener(this);

		loadingDialog = new LoadingProgressDialog(this);
		loadingDialog.setMessage(R.string.login);
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setOnCancelListener(new LoginCancelListener(this));

		accountLayout = findViewById(R.id.account_layout);
		passwordLayout = findViewById(R.id.password_layout);
		accountInput = (EditText) findViewById(R.id.account_input);
		accountInput.setOnFocusChangeListener(this);
		passwordInput = (EditText) findViewById(R.id.password_input);
		passwordInput.setOnFocusChangeListener(this);
		passwordInput.setTypeface(Typeface.SANS_SERIF);

		// The stored username and password pre-fill the screen. savedPassword is later sent as-is
		// if the typed password equals it.
		account = appConfig.getUsername();
		accountInput.setText(account);
		savedPassword = appConfig.getPassword();
		accountInput.addTextChangedListener(new LoginRegisterListener(this));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.btn_login://登录
				account = accountInput.getText().toString().trim();
				String password = passwordInput.getText().toString().trim();

				if (TextUtils.isEmpty(account)) {
					showToast(R.string.err_account_null);
					return;
				}
				if (!StringUtils.isMobileNumber(account)) {
					showToast(R.string.err_account_phone);
					return;
				}
				if (TextUtils.isEmpty(password)) {
					showToast(R.string.err_pwd_input_null);
					return;
				}
				if (!StringUtils.isValidPassword(password)) {
					showToast(R.string.err_pwd_length);
					return;
				}

				loadingDialog.show();
				// Only a changed password is hashed. If the typed text equals the stored value, it
				// is sent unchanged; otherwise its MD5 hex is sent.
				if (!password.equals(savedPassword)) {
					savedPassword = Md5Util.toMd5Hex(password);
				}
				registerCallback(this);
				break;
			case R.id.btn_register_dr:// 注册
				// Request codes 1008 (register) and 1011 (find password) identify these flows in
				// onActivityResult.
				startActivityForResult(new Intent(this, RegisterActivity.class), 1008);
				break;
			case R.id.tv_login_find_pwd:// 找回密码
				startActivityForResult(new Intent(this, ForgetPwdSecondActivity.class), 1011);
				break;
			default:
				break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a registration that returns 1010 refreshes the account from settings and clears the
		// password field.
		if (requestCode == 1008 && resultCode == 1010) {
			account = appConfig.getUsername();
			accountInput.setText(account);
			passwordInput.setText("");
		}
	}

	@Override
	public void completeTask(int eventId) {
		switch (eventId) {
			// For codes -3 to -1 the dialog is closed without a message.
			case -3:
			case -2:
			case -1:
				loadingDialog.dismiss();
				break;
			// On success the loading dialog stays open while the chat login in loginIm runs.
			case 126:
				loginIm();
				break;
			case 127:
				loadingDialog.dismiss();
				showToast(R.string.err_login);
				break;
			case 128:
				loadingDialog.dismiss();
				showToast(R.string.err_get_doctor_info);
				break;
			case 129:
				loadingDialog.dismiss();
				showToast(String.format(this.getString(R.string.doctor_inexistence), getString(R.string.service_ecg)));
				break;
			case 130:
				loadingDialog.dismiss();
				showToast(R.string.doctor_no_verify);
				break;
			case 198:
				loadingDialog.dismiss();
				ConfirmDialog dialog = new ConfirmDialog(this, R.string.token_expired);
				dialog.setConfirmListener(new TokenExpiredListener(this));
				dialog.show();
				break;
			default:
				break;
		}
	}

	@Override
	public int call() throws IOException, JSONException {
		// 126 stays the result unless a check below changes it.
		int result = 126;

		// login
		String loginApi = "/NewDoctor/OwnLogin/";
		// The push client id is sent with the username and password.
		String response = HttpApi.postApi(loginApi, HttpApi.loginTokenParams(account, savedPassword, PushManager.getInstance().getClientid(this)));
		LogUtil.logInfo("查询到的医生：" + response);
		doctorInfo = ResponseParser.parseDoctorInfo(response, false);
		String doctorName = doctorInfo.getDoctorName();
		String hospitalId = doctorInfo.getHospitalId();
		if (doctorInfo.isEnabled()) {
			// get details
			String detailsApi = "/NewDoctor/GetDoctorInfo/";
			String detailsResponse = HttpApi.postApi(detailsApi, HttpApi.doctorIdParamsI(doctorInfo.getReportId()));
			LogUtil.logInfo("查询医生详情：" + detailsResponse);
			doctorInfo = ResponseParser.parseDoctorInfo(detailsResponse, false);
			// If the details response has neither a name nor a hospital id, those two values are
			// copied from the login response.
			if (StringUtils.isEmpty(doctorInfo.getDoctorName()) && StringUtils.isEmpty(doctorInfo.getHospitalId())) {
				doctorInfo.setDoctorName(doctorName);
				doctorInfo.setHospitalId(hospitalId);
			}
			// A missing report id, name or hospital id makes the result 127, which shows the login
			// error toast.
			if (doctorInfo != null && !StringUtils.isEmpty(doctorInfo.getReportId()) && !StringUtils.isEmpty(doctorInfo.getDoctorName()) && !StringUtils.isEmpty(doctorInfo.getHospitalId())) {

				// A failed login-log post is only logged, so it never changes the result.
				try {
					String addLoginLogApi = "/doctor/AddLoginLog/";
					HttpApi.postApi(addLoginLogApi, HttpApi.baseParams(doctorInfo.getReportId()));
				} catch (Exception e) {
					LogUtil.logException(pageName, "添加登录日志异常", e);
				}
			} else {
				result = 127;
			}
		} else {
			// On a disabled login the response is parsed again with the second flag set to true.
			// resolveMappedValue then picks the event from the defaults 126 and 128 and the code
			// map: 400 gives 129 (doctor not found), 500 gives 130 (not verified), 600 gives 198
			// (token expired dialog).
			doctorInfo = ResponseParser.parseDoctorInfo(response, true);
			HashMap<Integer, Integer> mapping = new LinkedHashMap<>();
			mapping.put(400, 129);
			mapping.put(500, 130);
			mapping.put(600, 198);
			result = EcgDataUtil.resolveMappedValue(doctorInfo, 126, 128, mapping);
		}

		return result;
	}

	private void loginIm() {
		// The chat database is closed before the chat login starts, and LoginEmCallback handles
		// the outcome.
		ChatDBManager.getInstance().closeDB();
		EMClient.getInstance().login(doctorInfo.getImUserName(), doctorInfo.getHospitalId(), new LoginEmCallback(this));
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		switch (v.getId()) {
			case R.id.account_input:
				if (hasFocus) {
					accountLayout.setBackgroundColor(getResources().getColor(R.color.login_blue_line));
				} else {
					// Leaving the account field with bad text shows the same toasts as the login
					// button, so mistakes appear before the user submits.
					accountLayout.setBackgroundColor(getResources().getColor(R.color.login_blue_line2));
					if (TextUtils.isEmpty(accountInput.getText().toString()))
						showToast(R.string.err_account_null);
					else if (!StringUtils.isMobileNumber(accountInput.getText().toString()))
						showToast(R.string.err_account_phone);
				}
				break;
			case R.id.password_input:
				if (hasFocus) {
					passwordLayout.setBackgroundColor(getResources().getColor(R.color.login_blue_line));
				} else {
					passwordLayout.setBackgroundColor(getResources().getColor(R.color.login_blue_line2));
				}
				break;
			default:
				break;
		}
	}

	/**
	 * call reads account and savedPassword, which onClick sets just before registering the
	 * callback.
	 */
	String account;
	String savedPassword;

	LoadingProgressDialog loadingDialog;
	/**
	 * call fills doctorInfo, and loginIm reads the chat user name and hospital id from it.
	 */
	EcgReport doctorInfo;
	boolean isFirstShow = true;
	AppSettings appConfig = AppSettings.getInstance();
}
