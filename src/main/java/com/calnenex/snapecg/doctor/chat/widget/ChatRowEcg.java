/*
 * Shows a chat message whose text body holds ECG record JSON as one row of the chat list, with one
 * layout for received messages and another for sent ones. For a received row, onSetUpView parses
 * the JSON, matches it against the local database, shows a status badge, the size and the time,
 * and sets a tap handler. A tap either opens the record file if it is already on disk, or hands
 * this row to TaskLauncher as a BackgroundTask. In that case call() queries the server,
 * completeTask(status) starts RecordDownloader, and the downloader reports back to
 * onDownloadFinish. The shared record field carries the state across these steps.
 */
package com.calnenex.snapecg.doctor.chat.widget;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMMessage.ChatType;
import com.hyphenate.chat.EMMessage.Direct;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.widget.chatrow.EaseChatRow;
import com.hyphenate.exceptions.HyphenateException;
import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.chat.ui.ChatActivity;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.database.ClinicDataManager;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.RecordDownloader;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.model.Patient;
import com.calnenex.snapecg.doctor.model.Record;
import com.calnenex.snapecg.doctor.callback.BackgroundTask;
import com.calnenex.snapecg.doctor.callback.DownloadListener;
import com.calnenex.snapecg.doctor.ui.widget.LoadingProgressDialog;
import com.calnenex.snapecg.doctor.util.DateUtils2;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.LogUtil;
import com.calnenex.snapecg.doctor.util.TaskLauncher;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;

public class ChatRowEcg extends EaseChatRow implements BackgroundTask, DownloadListener {

	private TextView mFileTimeTV;
	private TextView mFileStatusTV;
	private TextView mContentTV;
	private RelativeLayout mContainerLayout;
	private ImageView mReplyStatusIV;
	private ClinicDataManager mDBApi;

	/**
	 * Comes from the caller, or is an empty Patient from the shorter constructor; its patient type
	 * is sent by call().
	 */
	private Patient patient;
	/**
	 * Each row has its own downloader; completeTask starts it and passes this row as the
	 * DownloadListener.
	 */
	private RecordDownloader recordDownloader = new RecordDownloader();
	/**
	 * Set in onSetUpView for received rows and read by the tap handler, call() and completeTask;
	 * call() replaces it with the database copy after a successful fetch.
	 */
	Record record;

	/**
	 * Shown when a tap starts a fetch; completeTask changes its text before the download, and it
	 * is dismissed by completeTask for results 138, -1, -2 and -3, or by onDownloadFinish.
	 */
	LoadingProgressDialog mLoadingDialog;

	public ChatRowEcg(Context context, EMMessage message, int position,
                      BaseAdapter adapter, Patient patient) {
		super(context, message, position, adapter);
		this.patient = patient;
		mDBApi = ClinicDataManager.getInstance();
		mLoadingDialog = new LoadingProgressDialog(context);
		mLoadingDialog.setMessage(R.string.loading_data);
	}

	/**
	 * Passes a new empty Patient, so the patient field is never null.
	 */
	public ChatRowEcg(Context context, EMMessage message, int position,
                      BaseAdapter adapter) {
		this(context, message, position, adapter, new Patient());
	}

	@Override
	protected void onInflatView() {
		// The layout chosen here must match the views that onFindViewById looks up for the same
		// direction.
		inflater.inflate(
				message.direct() == Direct.RECEIVE ?
						R.layout.em_row_received_message_ecg : R.layout.em_row_sent_message_ecg,
				this);
	}

	@Override
	protected void onFindViewById() {
		// Only views of the inflated layout are looked up. On sent rows the four received-row
		// views stay null, and on received rows mContentTV stays null, so every later use checks
		// the same direction first.
		if(message.direct() == Direct.RECEIVE) {
			mContainerLayout = (RelativeLayout) findViewById(R.id.container_data);
			mReplyStatusIV = (ImageView) findViewById(R.id.reply_status);
			mFileStatusTV = (TextView) findViewById(R.id.file_status_tips);
			mFileTimeTV = (TextView) findViewById(R.id.file_time_tips);
		}
		else
			mContentTV = (TextView) findViewById(R.id.tv_my_send_data);
	}

	@Override
	protected void onUpdateView() {
		
	}

	/**
	 * Left empty: taps on received rows are handled by the listener on mContainerLayout set in
	 * onSetUpView.
	 */
	@Override
	protected void onBubbleClick() {
		
	}

	@Override
	protected void onSetUpView() {
		// The body is cast to a text body in both directions; its text is the record JSON.
		EMTextMessageBody txtBody = (EMTextMessageBody) message.getBody();
		LogUtil.logInfo("IM消息：" + txtBody.getMessage());

		if(message.direct() == Direct.RECEIVE) {

			record = EcgDataUtil.parseRecordJson(txtBody.getMessage());

			// A valid stored record with the same diagnose id takes priority, so the row shows the
			// database's status and file list. Otherwise the parsed record is saved, and the
			// object returned by saveRecord is kept.
			Record record1 = ClinicDataManager.getInstance().getRecordByDiagnoseId(record.getDiagnoseId());

			if(EcgDataUtil.hasValidRecord(record1))
				record = record1;
			else
				record = ClinicDataManager.getInstance().saveRecord(record);// 需要重新插入

			// The send status picks the badge: 5 gives status_unread, 2 gives status_read, 4 gives
			// status_done; any other value leaves the ImageView unchanged.
			switch (record.getSendStatus()) {
				case 5:
					mReplyStatusIV.setImageResource(R.drawable.status_unread);
					break;
				case 2:
					mReplyStatusIV.setImageResource(R.drawable.status_read);
					break;
				case 4:
					mReplyStatusIV.setImageResource(R.drawable.status_done);
					break;
			}

			// The path of file item 0 is computed once at setup; the tap handler only tests
			// whether that file exists.
			final String filePath = EcgDataUtil.getRecordFilePath(record, 0);
			// The size is shown with a unit suffix; a size of 120 shows "120 KB".
			mFileStatusTV.setText(record.getSize() + " KB");
			mFileTimeTV.setText(DateUtils2.formatDate(record.getCreateTime(), 1));
			mContainerLayout.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// There are three cases. With no file items, the file information is fetched.
					// With the file on disk, the record is saved and opened. Otherwise, the
					// information is fetched and the file downloaded. Both fetch branches show the
					// dialog before launching the task.
					if(record.getRecordItems().size() == 0) {//无下载文件信息
						mLoadingDialog.show();
						TaskLauncher.execute(context, ChatRowEcg.this);//获取更多文件信息
					}
					else if(new File(filePath).exists()) {
						// The record passed to ChatActivity is the one saveRecord returns; the
						// cast requires this row to be hosted by a ChatActivity.
						Record dbRecord = ClinicDataManager.getInstance().saveRecord(record);
						((ChatActivity) context).openRecord(dbRecord);
					}
					else {
						mLoadingDialog.show();
						TaskLauncher.execute(context, ChatRowEcg.this);
					}

					// The read ack is sent only once per message; setAcked(true) stops later taps
					// from sending it again, and a HyphenateException is only logged.
					if (message.direct() == Direct.RECEIVE && !message.isAcked()) {
						try {
							EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(),
									message.getMsgId());
							message.setAcked(true);
						} catch (HyphenateException e) {
							LogUtil.logException(getClass().getSimpleName(), e);
						}

					}

				}
			});
		}
		else {

			// Sent rows parse the JSON only to get the creation time for format_sent_ecg; nothing
			// is written to the database.
			Record record = EcgDataUtil.parseRecordJson(txtBody.getMessage());
			mContentTV.setText(String.format(context.getString(R.string.format_sent_ecg), DateUtils2.formatDate(record.getCreateTime(), 1)));
		}

		// Runs for both directions, after the row's views are filled.
		handleEcgMessage();
	}

	@Override
	public void prepare() {

	}

	@Override
	public int call() throws IOException, JSONException {

		// Stays at 138 unless both the API result and the parsed record are enabled.
		int retStatus = 138;

		// Sends the record's diagnose id, the report id from the app config, a code derived from
		// the send status, and the patient type; record must already be set by onSetUpView, and
		// EcgApplication.getConfig() must return a config.
		String json = HttpApi.postApi("/doctor/GetTwoRecordInfo",
		                              HttpApi.orderStateParams(record.getDiagnoseId(),
		                                                       EcgApplication.getConfig().getReportId(), EcgDataUtil.typeToCode(record.getSendStatus()),
				                              patient.getPatientType()));

		LogUtil.logInfo("获取Record记录文件信息：" + json);

		// On success, the database is updated by server file id and send info. The record is then
		// read back by diagnose id, so completeTask downloads using the updated file items.
		if(ResponseParser.parseApiResult(json).isEnabled()) {
			Record targetRecord = ResponseParser.parseRecordDetail(json);
			if(targetRecord.isEnabled()) {
				mDBApi.updateRecordByServerFileId(targetRecord);
				mDBApi.updateRecordSendInfo(targetRecord);
				record = mDBApi.getRecordByDiagnoseId(record.getDiagnoseId());// 更新获取信息
				retStatus = 137;
			}
		}

		return retStatus;
	}

	@Override
	public void completeTask(int taskStatus) {
		// With 137, the dialog stays open with new text while the downloader runs and later calls
		// onDownloadFinish. With 138, the dialog closes and a no-data toast is shown. With -1, -2
		// or -3, the dialog only closes.
		switch (taskStatus) {
			case 137:
				mLoadingDialog.setMessage(R.string.loading_record);
				recordDownloader.startDownload(record, this);
				break;
			case 138:
				mLoadingDialog.dismiss();
				Toast.makeText(context, R.string.http_response_nodata, Toast.LENGTH_SHORT).show();
				break;
			case -3 :
			case -2 :
			case -1 :
				mLoadingDialog.dismiss();
		}
	}

	@Override
	public void onDownloadFinish(boolean isSuccess, final Record record) {
		// The dialog is closed whatever the outcome; the record that is opened is the one the
		// downloader passes, not the field.
		mLoadingDialog.dismiss();
		if(context != null) {
			if (isSuccess)
				((ChatActivity) context).openRecord(record);
			else
				Toast.makeText(context, R.string.file_not_found, Toast.LENGTH_SHORT).show();
		}
	}

	protected void handleEcgMessage() {
			// For sent rows, CREATE and FAIL show the status view, SUCCESS hides both views, and
			// INPROGRESS shows only the progress bar.
			if (message.direct() == Direct.SEND) {
					setMessageSendCallback();
					switch (message.status()) {
									case CREATE:
											progressBar.setVisibility(View.GONE);
											statusView.setVisibility(View.VISIBLE);
											break;
									case SUCCESS:
											progressBar.setVisibility(View.GONE);
											statusView.setVisibility(View.GONE);
											break;
									case FAIL:
											progressBar.setVisibility(View.GONE);
											statusView.setVisibility(View.VISIBLE);
											break;
									case INPROGRESS:
											progressBar.setVisibility(View.VISIBLE);
											statusView.setVisibility(View.GONE);
											break;
									default:
											break;
						}
				} else {
					// For received rows, a read ack goes out only for one-to-one chats that are
					// not yet acked; an exception is only printed.
					if (!message.isAcked()) {
								if (message.getChatType() == ChatType.Chat) {
										try {
												EMClient.getInstance().chatManager().ackMessageRead(message.getFrom(), message.getMsgId());
											} catch (HyphenateException e) {
												e.printStackTrace();
											}
									}
							}
				}
	}
}
