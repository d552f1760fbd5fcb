/*
 * Runs the screen where a doctor replies to one ECG record, or reads an earlier reply. It relies
 * on the "record" and "friend" extras, which are used without null checks. When the record's reply
 * status is 2, the reply box stays editable and the doctor types text or picks a template. Any
 * other status shows the stored reply read-only, and downloads it if it is empty. Network work
 * goes through the base class: startTask() stores the job in pendingTask, call() runs the request
 * and returns a task code, and completeTask() acts on that code. Code 131 ends in a saved record,
 * a chat message to the patient, result 1027 and finish().
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.database.ClinicDataManager;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.model.DictItem;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.model.Patient;
import com.calnenex.snapecg.doctor.model.Record;
import com.calnenex.snapecg.doctor.model.RecordBase;
import com.calnenex.snapecg.doctor.adapter.TextListAdapter;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.ui.widget.ConfirmDialog;
import com.calnenex.snapecg.doctor.ui.widget.LoadingProgressDialog;
import com.calnenex.snapecg.doctor.ui.widget.view.LabelLayout;
import com.calnenex.snapecg.doctor.util.DateUtils2;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.JsonKeyLowerCaser;
import com.calnenex.snapecg.doctor.util.LogUtil;
import com.calnenex.snapecg.doctor.util.StringUtils;
import com.calnenex.snapecg.doctor.util.XmlUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 报告回复界面
 *
 */
public class ReplyActivity extends BaseActivity2 implements View.OnClickListener, View.OnTouchListener, AdapterView.OnItemClickListener {
	private View rootView, statusPanel, replyPanel, templatePanel;
	private LinearLayout recordPanel;
	private ProgressBar progressBar;
	private TextView statusText, recordTab, templateTab, replyText, hintText, labelTitle, labelHint;
	private EditText replyInput;
	// 数据
	private ArrayList templates, labels = new ArrayList();
	private ClinicDataManager dbManager;
	private TextListAdapter templateAdapter;
	private LoadingProgressDialog loadingDialog;
	/**
	 * Holds the text passed in the "content" extra, or the last template tapped; it is null when
	 * no extra was given.
	 */
	private String content = "";
	private List templateTexts = new ArrayList();
	private EcgReport doctor;
	private Patient friend;
	/**
	 * Static, so it is shared by every instance of this screen. It tells call() which request to
	 * run, so it must be set before the callback is registered.
	 */
	private static int pendingTask = 0;
	private Record record;
	private Button sendButton;
	private ListView templateList;
	private ConfirmDialog confirmDialog;
	private LabelLayout tagLayout, diagnosisLabels;
	private ImageView editTemplateButton;
	private FrameLayout ecgFrame;

	/**
	 * Picks the ECG-square endpoint and success handling instead of the regular reply endpoint.
	 */
	private boolean fromEcgSquare = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reply2);
		initTitleBar(R.string.title_reply, -1);

		fromEcgSquare = getIntent().getBooleanExtra("fromEcgSquare", false);
		record = (Record) getIntent().getSerializableExtra("record");
		friend = (Patient) getIntent().getSerializableExtra("friend");
		doctor = EcgApplication.getConfig();

		// 该内容由模板点击后返回的
		content = getIntent().getStringExtra("content");
		loadingDialog = new LoadingProgressDialog(this);
		onInitViews();
		loadTemplates();
	}

	@Override
	protected void onInitViews() {
		dbManager = ClinicDataManager.getInstance();
		rootView = findViewById(R.id.root_view);
		rootView.setOnTouchListener(this);

		statusPanel = findViewById(R.id.status_panel);
		statusPanel.setVisibility(View.GONE);

		replyPanel = findViewById(R.id.reply_panel);
		statusText = (TextView) findViewById(R.id.status_text);
		progressBar = (ProgressBar) findViewById(R.id.progress_bar);
		replyInput = (EditText) findViewById(R.id.reply_input);
		replyInput.setOnClickListener(this);
		replyInput.setOnTouchListener(this);
		hintText = (TextView) findViewById(R.id.ecg_hint);

		replyText = (TextView) findViewById(R.id.reply_text);
		ecgFrame = (FrameLayout) findViewById(R.id.ecg_frame);

		labelTitle = (TextView) findViewById(R.id.report_title);
		recordTab = (TextView) findViewById(R.id.tab_record);
		labelHint = (TextView) findViewById(R.id.tag_hint);
		recordTab.setOnClickListener(this);
		recordTab.setSelected(true);
		recordPanel = (LinearLayout) findViewById(R.id.record_panel);
		tagLayout = (LabelLayout) findViewById(R.id.tag_layout);
		tagLayout.loadDefaultLabels();

		diagnosisLabels = (LabelLayout) findViewById(R.id.label_layout);

		confirmDialog = new ConfirmDialog(this, R.string.reply_without_tag_hint);

		View tagPanel = findViewById(R.id.bottom_panel);

		// Status 2 keeps the editable input and hides the bottom panel. Every other status hides
		// the input and ECG frame and shows the saved reply and its time.
		if (record.getReplyStatus() == 2) {
			tagPanel.setVisibility(View.GONE);
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

		} else {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
			replyPanel.setVisibility(View.GONE);
			replyText.setText(record.getSendReply());
			replyText.setVisibility(View.VISIBLE);
			replyText.setMovementMethod(ScrollingMovementMethod.getInstance());
			replyInput.setVisibility(View.GONE);
			tagPanel.setVisibility(View.VISIBLE);

			// The string resource is formatted with the reply time and passed through
			// Html.fromHtml, so the hint can carry markup.
			hintText.setText(Html.fromHtml(String.format(getString(R.string.template_hint2),
					DateUtils2.formatTime(record.getSendReplyTime(), 1))));
			ecgFrame.setVisibility(View.GONE);
			// A read-only record with no stored reply text fetches it from the server;
			// completeTask code 1011 then fills replyText.
			if (TextUtils.isEmpty(record.getSendReply())) {
				loadingDialog.show();
				startTask(replyTask);
			}
		}

		// Prefills text chosen on the template screen and puts the cursor after it, so typing
		// continues the template.
		if (content != null) {
			replyInput.setText(content);
			// 使光标显示在输入框的最后
			replyInput.setSelection(content.length());
		}

		templatePanel = findViewById(R.id.template_panel);
		editTemplateButton = (ImageView) findViewById(R.id.edit_button);
		editTemplateButton.setOnClickListener(this);
		templateTab = (TextView) findViewById(R.id.tab_template);
		templateTab.setOnClickListener(this);
		sendButton = (Button) findViewById(R.id.send_button);
		sendButton.setOnClickListener(this);
		templateList = (ListView) findViewById(R.id.list_view);

		if (StringUtils.isEmpty(record.getLabel())) {
			labelTitle.setVisibility(View.GONE);
			diagnosisLabels.setVisibility(View.GONE);
			labelHint.setVisibility(View.GONE);
		}
	}

	/**
	 * Reads this doctor's and patient's templates from the database. If there are none, it parses
	 * the asset XML for the current language, saves each entry and calls itself again, so the
	 * freshly saved rows reach the adapter.
	 */
	private void loadTemplates() {
		templates = dbManager.getReplyTemplates(doctor.getReportId(), friend.getId());
		// Labels are comma-separated ids; a value such as "x,y," from call() splits into
		// ["x","y"], because String.split drops trailing empty strings.
		List labels = Arrays.asList(record.getLabel().split(","));
		diagnosisLabels.setLabels(labels, false);

		if (templates.size() > 0) {
			templateAdapter = new TextListAdapter(this, templates);
			templateList.setAdapter(templateAdapter);
			templateList.setOnItemClickListener(this);
		} else {
			try {
				// 根据语言选择模板文件
				if (StringUtils.isEnglishLocale(this)) {
					templateTexts = XmlUtils.parseTemplates(getAssets().open("en_templates.xml"));
				} else {
					templateTexts = XmlUtils.parseTemplates(getAssets().open("templates.xml"));
				}
				for (int i = 0; i < templateTexts.size(); i++) {
					DictItem item = new DictItem();
					// name and remark get the same report id and patient id that getReplyTemplates
					// is queried with above. value and extra get the axis and the phone number.
					item.setName(doctor.getReportId());
					item.setValue(doctor.getAxis());
					item.setRemark(friend.getId());
					item.setExtra(friend.getPhone());
					item.setCategory((String) templateTexts.get(i));

					dbManager.saveReplyTemplate(item);
				}
				loadTemplates();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		InputMethodManager manager = null;
		// Tapping the reply box, like the record tab, switches back to the record panel.
		switch (v.getId()) {
		case R.id.reply_input:
		case R.id.tab_record:
			showRecordPanel();
			break;
		case R.id.tab_template:
			// The template tab toggles its panel. Closing it refocuses the input and toggles the
			// soft keyboard; opening it hides the keyboard so the list is not covered.
			if (templatePanel.getVisibility() == View.VISIBLE) {
				templateTab.setSelected(false);
				templatePanel.setVisibility(View.GONE);
				replyInput.requestFocus();
				manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				manager.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			} else {
				showTemplatePanel();
				manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
				manager.hideSoftInputFromWindow(replyInput.getWindowToken(), 0);
			}

			break;
		case R.id.send_button:
		case R.id.right_tv:
			// Whitespace-only text is rejected with a toast. With no tag chosen, the confirm
			// dialog asks first; otherwise the reply is sent directly.
			if (replyInput.getText().toString().trim().length() > 0) {
				if (StringUtils.isEmpty(tagLayout.getListString())) {
					confirmDialog.setListener(new ReplyConfirmListener(this));
					confirmDialog.show();
				} else
					submitReply();
			} else {
				showToast(R.string.submit_reply_err);
			}
			break;
		case R.id.edit_button:
			// 点击添加模板按钮
			startActivityForResult(
					new Intent(this, EditTemplateActivity.class).putExtra("friend", friend).putExtra("doctor", doctor),
					1026);
			break;
		}
	}

	/**
	 * The typed text is copied into the record before the task starts, because call() reads the
	 * reply from record.getSendReply().
	 */
	final void submitReply() {
		statusPanel.setVisibility(View.VISIBLE);
		record.setSendReply(replyInput.getText().toString());
		startTask(saveTask);
	}

	private void showRecordPanel() {
		recordPanel.setVisibility(View.VISIBLE);
		templatePanel.setVisibility(View.GONE);
		recordTab.setSelected(true);
		templateTab.setSelected(false);
	}

	private void showTemplatePanel() {
		templateTab.setSelected(true);
		recordTab.setSelected(false);
		templatePanel.setVisibility(View.VISIBLE);
		recordPanel.setVisibility(View.GONE);
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Copies the tapped template's text into the input, replacing anything already typed.
		content = ((DictItem) templates.get(position)).getCategory();
		replyInput.setText(content);
		replyInput.setSelection(content.length());// 使光标显示在输入框的最后
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Dispatches on resultCode rather than requestCode; 1028 reloads templates into the
		// existing adapter.
		switch (resultCode) {
		case 1028:
			templates = dbManager.getReplyTemplates(doctor.getReportId(), friend.getId());
			templateAdapter.setItems(templates);
			templateAdapter.notifyDataSetChanged();
			break;
		}
	}

	/**
	 * Values stored in pendingTask to choose a branch in call().
	 */
	private int replyTask = 1000;
	private int saveTask = 100;

	/**
	 * Runs the request chosen by pendingTask and returns a code for completeTask. The reply task
	 * yields 1011 or 1012. The save path yields whatever EcgDataUtil.resolveMappedValue returns,
	 * given 131 and 132 and its mapping table.
	 */
	@Override
	public int call() throws IOException, JSONException {
		int retCode = 0;
		if (pendingTask == replyTask) {
			// Fetches the saved reply and tags for this record's server file id.
			String replyResult = HttpApi.postApi("/Doctor/ReadReply/", HttpApi.recordIdParams(record.getServerFileId()));
			RecordBase result = ResponseParser.parseApiResult(replyResult);
			LogUtil.logInfo(" 获取报告回复内容 " + replyResult);
			if (result.isEnabled()) {
				// Keys are read in lower case ("data", "reply_content", "tags") after
				// lowercaseJsonKeys.
				JSONObject json = JsonKeyLowerCaser.lowercaseJsonKeys(replyResult);
				if (json.has("data")) {
					JSONObject dataJson = json.optJSONObject("data");
					if (dataJson.has("reply_content"))
						record.setSendReply(dataJson.optString("reply_content"));
					if (dataJson.has("tags")) {
						String labelId = "";
						// "tags" holds a JSON array encoded as a string. Each entry with an id
						// adds its normalized id plus a comma, so two tags give "x,y,".
						JSONArray labelArray = new JSONArray(dataJson.optString("tags"));
						for (int j = 0; j < labelArray.length(); j++) {
							JSONObject jsonObject = labelArray.optJSONObject(j);
							if (jsonObject.has("id"))
								labelId = labelId + StringUtils.normalizeId(jsonObject.optString("id")) + ",";
						}
						record.setLabel(labelId);
					}

					dbManager.saveRecord(record);
					// 1011 means the reply was stored locally. A disabled result or a missing
					// "data" both give 1012.
					retCode = 1011;
				} else
					retCode = 1012;
			} else
				retCode = 1012;
			return retCode;
		} else {
			// Runs for any pending task other than the reply fetch. The mapping 100→141 and
			// 300→203 feeds completeTask, where both count as ECG-square success.
			if (fromEcgSquare) {
				String response = HttpApi.postApi("/EcgPlaza/DoctorRealyRecords/",
						HttpApi.replyParams(EcgApplication.getConfig().getReportId(), record.getDiagnoseId(),
								record.getSendReply(), tagLayout.getListString()));
				RecordBase result = ResponseParser.parseApiResult(response);

				HashMap<Integer, Integer> types = new LinkedHashMap<>();
				types.put(100, 141);
				types.put(300, 203);

				retCode = EcgDataUtil.resolveMappedValue(result, 131, 132, types);
			} else {
				// Outside the ECG square only saveTask posts; any other value leaves retCode at 0,
				// which completeTask ignores.
				if (pendingTask == saveTask) {// 提交回复
					String response = HttpApi.postApi("/doctor/replay/", HttpApi.orderSendParams(record,
							friend.getPatientType(), tagLayout.getListString()));
					RecordBase result = ResponseParser.parseApiResult(response);

					HashMap<Integer, Integer> types = new LinkedHashMap<>();
					types.put(100, 141);

					retCode = EcgDataUtil.resolveMappedValue(result, 131, 132, types);
				}
			}
		}

		return retCode;
	}

	@Override
	public void completeTask(int taskCode) {
		loadingDialog.dismiss();
		switch (taskCode) {
		case 132: // 错误代码
			statusPanel.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			statusText.setText(R.string.reply_error);
			break;
		case 141:
			if (fromEcgSquare) {
				statusPanel.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				statusText.setText(R.string.reply_success);
				// ECG-square replies mark the record with send status 6; regular replies use 4.
				record.setSendStatus(6);
				ClinicDataManager.getInstance().updateRecord(record);
				showToast(R.string.reply_success);
				setResult(1027);
				finish();
			} else {
				statusPanel.setVisibility(View.VISIBLE);
				progressBar.setVisibility(View.GONE);
				statusText.setText(R.string.reply_error);
			}
			break;
		case 203:
			statusPanel.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			statusText.setText(R.string.reply_success);
			record.setSendStatus(6);
			ClinicDataManager.getInstance().updateRecord(record);
			showToast(R.string.reply_success);
			setResult(1027);
			finish();
			break;
		case 1012:
			showToast(R.string.title_error_report);
			break;
		case 1011:
			replyText.setText(record.getSendReply());
			break;
		case 131:
			updateStatistics();
			statusPanel.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			statusText.setText(R.string.title_reply_success);
			showToast(R.string.reply_success_toast);
			record.setSendStatus(4);
			record.setLabel(tagLayout.getListString());
			// The current time in milliseconds is passed as a string to formatDateTime with style
			// 1, and becomes the stored reply time.
			record.setSendReplyTime(DateUtils2.formatDateTime("" + System.currentTimeMillis(), 1));
			ClinicDataManager.getInstance().updateRecord(record);

			// Only regular replies notify the patient over chat; ECG-square replies skip the
			// message.
			if (!fromEcgSquare)
				sendReplyMessage();

			// 1027 lets the caller, such as the template list, close as well.
			setResult(1027);
			finish();
			break;
		}
	}

	/**
	 * Adds the formatted record cost to both weight and amount on the shared config, then stores
	 * the config back so other screens see the new totals.
	 */
	public void updateStatistics() {
		EcgReport doctor = EcgApplication.getConfig();
		doctor.setWeight(doctor.getWeight() + StringUtils.formatCost(record.getCost()));
		doctor.setAmount(doctor.getAmount() + StringUtils.formatCost(record.getCost()));
		EcgApplication.setConfig(doctor);
	}

	/**
	 * Marks the patient's chat conversation read, then sends a text message whose body is a JSON
	 * object of record fields. The receiver is the patient's IM user name.
	 */
	public void sendReplyMessage() {// 发送自定义医生回复消息
		// 将此会话的消息标为已读
		EMConversation conversation = EMClient.getInstance().chatManager()
				.getConversation(friend.getImUserName());

		conversation.markAllMessagesAsRead();

		JSONObject object = new JSONObject();
		try {
			object.put("uid", record.getPatientId());
			object.put("createRecordTime", record.getCreateTime());
			object.put("fileUniqueId", record.getFileUniqueId());
			object.put("serverFileId", record.getServerFileId());
			object.put("diagnoseId", record.getDiagnoseId());
			object.put("fileName", record.getFileName());
			object.put("sendRepaly", record.getSendReply());
		} catch (JSONException e) {
			// A JSON error is only logged; the message is still sent with whatever fields were
			// added.
			LogUtil.logException(pageName, e);
		}
		EMMessage message = EMMessage.createTxtSendMessage(object.toString(), friend.getImUserName());
		LogUtil.logInfo("医生回复：" + object.toString());

		// Patient type "cr" flags the message as a recovery reply; every other type flags it as an
		// ECG reply.
		if ("cr".equals(friend.getPatientType()))
			message.setAttribute("recovery_data_reply", true);
		else
			message.setAttribute("ecg_data_reply", true);

		// 发送消息
		EMClient.getInstance().chatManager().sendMessage(message);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			statusPanel.setVisibility(View.GONE);
		}
		return false;
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads templates on return so edits made in other screens appear.
		loadTemplates();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	/**
	 * Order matters: pendingTask must hold the job before registerCallback, since call() branches
	 * on it.
	 */
	private void startTask(int task) {
		pendingTask = task;
		loadingDialog.show();
		registerCallback(this);
	}

	@Override
	public void onStop() {
		super.onStop();
	}
}
