/*
 * Shows the signed-in doctor's collected ECG records in a pull-to-refresh list backed by the local
 * ClinicDataManager store. Pulling down runs a background task that posts to the collect-list
 * endpoint and replaces the doctor's stored collection with the server's records; completeTask
 * then re-reads the store into the adapter. Tapping a record opens it at once when its data file
 * exists; otherwise the record's detail is fetched and saved, and its file is downloaded before it
 * opens. Long-pressing opens an options dialog whose cancel path posts a cancel-collection request
 * and clears the record's collected flag. taskType, page and selectedRecord are set before
 * startTask because call reads them when the task runs.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.adapter.ReportListAdapter;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.database.ClinicDataManager;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.RecordDownloader;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.callback.DownloadListener;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.model.Record;
import com.calnenex.snapecg.doctor.model.RecordBase;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.ui.widget.ConfirmDialog;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.LogUtil;
import com.calnenex.snapecg.doctor.util.ToastUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

public class MyCollectionReportActivity extends BaseActivity2 implements
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, PullToRefreshBase.OnRefreshListener2, DownloadListener {
    private PullToRefreshListView pullListView;
    private ListView listView;
    private LinearLayout emptyView;
    private ConfirmDialog optionsDialog;
    /**
     * Raw list of Record rows from the store; refreshList replaces it on every call.
     */
    private ArrayList records = new ArrayList();
    /**
     * One-based page number sent with the list request; pull-down resets it to 1 and pull-up
     * increments it.
     */
    private int page = 1;
    ReportListAdapter adapter;
    /**
     * Set by a tap. Read by the detail and cancel branches of call, by the download step and by
     * onCancelSuccess.
     */
    Record selectedRecord;
    private EcgReport currentUser;
    /**
     * The activity passes itself as the listener, so results arrive in onDownloadFinish.
     */
    protected RecordDownloader downloader = new RecordDownloader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_template_list);
        // Loaded before onInitViews because the adapter is built around this list.
        records = ClinicDataManager.getInstance().getCollectedRecords(EcgApplication.getConfig());
        currentUser = EcgApplication.getConfig();
        onInitViews();
        // refreshList uses emptyView and adapter, which exist only after onInitViews.
        refreshList();
    }

    private void refreshList() {
        // If the store returns an empty list, only the empty view is shown and the adapter keeps
        // its previous items.
        records = ClinicDataManager.getInstance().getCollectedRecords(EcgApplication.getConfig());
        if (!records.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            adapter.setItems(records);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();

        initTitleBar(R.string.my_collect_report, Color.WHITE);
        pullListView = (PullToRefreshListView) findViewById(R.id.list_template);
        listView = (ListView) pullListView.getRefreshableView();
        pullListView.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_down_to_refresh));
        pullListView.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.pull_label));
        pullListView.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.refreshing_label));
        // BOTH also enables pull-up, which routes to onPullUpToRefresh.
        pullListView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new ReportListAdapter(records, this);
        listView.setAdapter(adapter);
        pullListView.setOnRefreshListener(this);
        // The refresh listener is registered just above, so the refresh state entered here reaches
        // onPullDownToRefresh.
        pullListView.setRefreshing();
        listView.setClickable(true);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        emptyView = (LinearLayout) findViewById(R.id.empty);
        optionsDialog = new ConfirmDialog(this, R.string.password_options);
    }


    /**
     * Task codes that call dispatches on; the record-detail task uses the literal 23 instead.
     */
    private final int refreshType = 1001, loadMoreType = 1002;
    private final int listLoadedCode = 100, cancelType = 101;
    private int taskType = refreshType;

    /**
     * Stores the type that call branches on, then hands this activity to the base class's
     * registerCallback.
     */
    private void startTask(int taskType) {
        this.taskType = taskType;
        registerCallback(this);
    }

    @Override
    public int call() throws IOException, JSONException {
        // Returned unchanged when the list response is not enabled.
        int result = 101;
        if (taskType == refreshType) {
            String jsonString = HttpApi
                    .postApi("/doctor/collectList/",
                            HttpApi.doctorPagedParams(EcgApplication.getConfig().getReportId(), "500", "" + page));
            LogUtil.logInfo("我的收藏列表 : " + jsonString);
            RecordBase apiResult = ResponseParser.parseApiResult(jsonString);
            if (apiResult.isEnabled()) {
                ArrayList records = ResponseParser.parsePlazaRecords(jsonString);
                // The local collection is cleared and rewritten only when the server sends at
                // least one record. An empty or null list leaves the store as it was but still
                // reports listLoadedCode.
                if (records != null && records.size() > 0) {
                    ClinicDataManager.getInstance().cancelCollectionByDoctor(currentUser.getReportId());
                    for (Record r : (ArrayList<Record>) records) {
                        // Each record's patient is saved with the record.
                        ClinicDataManager.getInstance().savePatientSquare(r.getPatient());
                        ClinicDataManager.getInstance().saveRecord(r);
                    }
                }
                result = listLoadedCode;
            }
        } else if (taskType == cancelType) {
            String jsonString = HttpApi.postApi("/doctor/collection/", HttpApi.recordTypeParams(EcgApplication.getConfig().getReportId(), selectedRecord.getDiagnoseId(), selectedRecord.getServerFileId(), "2"));
            LogUtil.logInfo("我的收藏---取消收藏 : " + jsonString);
            RecordBase apiResult = ResponseParser.parseApiResult(jsonString);
            // 10004 and 10003 select the success and failure cases in completeTask.
            result = apiResult.isEnabled() ? 10004 : 10003;
        } else if (taskType == 23) {
            String jsonString = HttpApi.postApi("/doctor/GetTwoRecordInfo",
                    HttpApi.orderStateParams(selectedRecord.getDiagnoseId(),
                            EcgApplication.getConfig().getReportId(),
                            EcgDataUtil.typeToCode(selectedRecord.getSendStatus()),
                            selectedRecord.getPatient().getPatientType()));

            LogUtil.logInfo("获取Record记录文件信息：" + jsonString);
            RecordBase apiResult = ResponseParser.parseApiResult(jsonString);
            if (apiResult.isEnabled()) {
                Record r = ResponseParser.parseRecordDetail(jsonString);
                if (r.isEnabled()) {
                    ClinicDataManager.getInstance().saveRecord(r);
                    // Reloaded from the store so the downloader receives the saved row.
                    selectedRecord = ClinicDataManager.getInstance().getRecordByDiagnoseId(selectedRecord.getDiagnoseId());
                    result = 137;
                } else {
                    result = 138;
                }
            } else {
                result = 138;
            }
        } else {
            // Other task types return 0, which no case in completeTask handles.
            result = 0;
        }
        return result;
    }

    @Override
    public void completeTask(int taskCallBack) {
        super.completeTask(taskCallBack);
        // Every result ends the pull indicator, whatever the task was.
        pullListView.onRefreshComplete();
        switch (taskCallBack) {
            case listLoadedCode:
                refreshList();
                break;
            case 137:
                refreshList();
                // Reuses the progress dialog opened in onItemClick; onDownloadFinish dismisses it.
                progressDialog.setMessageText(R.string.downloading);
                downloader.startDownload(selectedRecord, this);
                break;
            case 138:
                progressDialog.dismiss();
                showToast(R.string.no_records);
                break;
            case 10003:
                showToast(R.string.cancel_collect_failed);
                break;
            case 10004:
                onCancelSuccess();
                break;
        }
    }

    /**
     * Stores the cleared collection flag before refreshList re-reads the store.
     */
    private void onCancelSuccess() {
        selectedRecord.setHasCollection("0");
        ClinicDataManager.getInstance().updateRecord(selectedRecord);
        refreshList();
        adapter.setItems(records);
        showToast(R.string.cancel_collect_success);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The list's first position is a header row, so adapter index is i - 1 and taps on
        // position 0 are ignored.
        if (i - 1 >= 0) {
            selectedRecord = (Record) adapter.getItem(i - 1);
            // File index 0 is the record's data file; if it is missing, the detail task 23 runs
            // before any download.
            final String dataPath = EcgDataUtil.getRecordFilePath(selectedRecord, 0);
            File data = new File(dataPath);
            if (data == null || !data.exists()) {
                progressDialog.setMessageText(R.string.get_record_detail);
                progressDialog.show();
                startTask(23);
            } else {
                openRecord(selectedRecord);
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (i - 1 >= 0) {
            // The listener receives the raw list position i, not the adapter index.
            optionsDialog.setOnButtonClickListener(new MyCollectionItemClickListener(this, i));
            optionsDialog.show();
        }
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }

    public void openRecord(Record record) {
        startActivity(new Intent(this, EcgRealtimeRecordActivity.class)
                .putExtra("record", record).putExtra("friend", record.getPatient()));
    }

    /**
     * Cancels the collection of whatever selectedRecord currently holds.
     */
    final void cancelCollect() {
        startTask(cancelType);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = 1;
        startTask(refreshType);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        page++;
        startTask(loadMoreType);
    }

    @Override
    public void onDownloadFinish(boolean success, Record report) {
        progressDialog.dismiss();
        if (this != null) {
            if (success) {
                openRecord(report);
            } else {
                ToastUtil.show(MyCollectionReportActivity.this, R.string.model_file_download_failed);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshList();
    }
}
