/*
 * Edits the remark shown for a friend. The Patient passed as the "friend" extra fills the input,
 * and the title bar's right side shows a Save label. Saving runs call, which posts the friend id,
 * the doctor's report id and the new text. completeTask returns the text to the caller as the
 * "remark" extra with RESULT_OK, or shows a toast for either failure code.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.model.Patient;
import com.calnenex.snapecg.doctor.model.RecordBase;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.ui.widget.LoadingProgressDialog;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.LogUtil;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;

/**
 * 添加/修改好友备注
 */
public class AddRemarkActivity extends BaseActivity2 {

	private EditText remarkInput;
	ImageView clearButton;
	private LoadingProgressDialog loadingDialog;

	/**
	 * 心电用户基本信息
	 */
	private Patient friend;

	/**
	 * 用户配置信息
	 */
	private EcgReport doctor;

	/**
	 * 初始化活动
	 * 
	 * @param savedInstanceState 保持状态
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_remark);

		// onInitViews reads the friend's remark, so the extra is loaded before it runs.
		friend = (Patient) getIntent().getSerializableExtra("friend");
		doctor = EcgApplication.getConfig();
		
		onInitViews();
	}

	/**
	 * 初始化视图
	 */
	@Override
	protected void onInitViews() {
		super.onInitViews();
		
		initTitleBar(R.string.friend_edit_remark, 0);
		// The right image is hidden and replaced by a Save text label.
		rightImage.setVisibility(View.GONE);
		rightText.setText(getResources().getString(R.string.save));
		rightText.setVisibility(View.VISIBLE);
		
		loadingDialog = new LoadingProgressDialog(this);

		clearButton = (ImageView)findViewById(R.id.friend_remark_clear_button);
		clearButton.setVisibility(View.GONE);
		clearButton.setOnClickListener(this);

		remarkInput = (EditText) findViewById(R.id.friend_remark_input);
		remarkInput.setText(friend.getRemark());
		// Places the cursor after the prefilled remark.
		remarkInput.setSelection(remarkInput.getText().toString().length());
		remarkInput.addTextChangedListener(new SearchTextWatcher(this));
	}

	/**
	 * 监听点击事件
	 * 
	 * @param v 被点击视图对象
	 */
	@Override
	public void onClick(View v) {
		super.onClick(v);

		switch (v.getId()) {
		case R.id.friend_remark_clear_button:
			remarkInput.setText("");
			break;
		case R.id.rightbtn_layout:
			startTask(this);
			loadingDialog.showWithMessageId(R.string.doctor_edit_loading, true);
			break;
		}
	}

	/**
	 * 异步任务的网络判断
	 * 
	 * @return 请求码
	 * @throws IOException
	 * @throws JSONException
	 */
	@Override
	public int call() throws IOException, JSONException {
		int requestCode;

		String remark = remarkInput.getText().toString();
		String apiResult = HttpApi.postApi("/Directories/Remarks/",
				HttpApi.userRemarksParams(friend.getId(),doctor.getReportId(),remark));
		LogUtil.logInfo("修改好友备注：" + apiResult);
		RecordBase result = ResponseParser.parseApiResult(apiResult);
		// The map pairs 0 with 179, which completeTask reports as an unknown edit failure. The
		// other two outcomes are 177 for success and 178 for failure.
		HashMap commonMapper = new HashMap();
		commonMapper.put(0, 179);
		requestCode = EcgDataUtil.resolveMappedValue(result, 177,
				178, commonMapper);
		return requestCode;
	}

	/**
	 * 任务完成时的网络请求回调判断方法
	 *
	 * @param requestCode 请求状态码
	 */
	@Override
	public void completeTask(int requestCode) {
		super.completeTask(requestCode);
		
		loadingDialog.dismiss();

		switch (requestCode) {

		case 177:
			// The text is read from the input again after the request and sent back as the result.
			Intent intent = new Intent();  
            intent.putExtra("remark", remarkInput.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
			break;

		case 178:
			toast(R.string.upload_failed);
			break;

		case 179:
			toast(R.string.doctor_edit_failed_unknown);
			break;

		default:
			break;
		}
	}

}
