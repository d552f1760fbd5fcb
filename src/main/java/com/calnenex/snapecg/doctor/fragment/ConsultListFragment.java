/*
 * Shows a doctor's consultation records in a pull-to-refresh list and fetches them from the server
 * in the background. The fragment implements BackgroundTask: startRequest stores a request kind
 * and hands the fragment to TaskLauncher. The kinds are 22 for the record list, 23 for record file
 * info and 21 for the expired-report count. call performs the request for that kind and returns a
 * code, and completeTask switches on those codes to update the list, dialogs or download. Fetched
 * records are saved to ClinicDataManager, and the list is filled only from the database through
 * loadRecords.
 */
package com.calnenex.snapecg.doctor.fragment;

import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.State;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.adapter.RecordListAdapter;
import com.calnenex.snapecg.doctor.callback.BackgroundTask;
import com.calnenex.snapecg.doctor.callback.DownloadListener;
import com.calnenex.snapecg.doctor.chat.ui.ChatActivity;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.database.ClinicDataManager;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.RecordDownloader;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.model.Patient;
import com.calnenex.snapecg.doctor.model.Record;
import com.calnenex.snapecg.doctor.model.RecordBase;
import com.calnenex.snapecg.doctor.ui.base.BaseFragment;
import com.calnenex.snapecg.doctor.ui.widget.ConfirmDialog;
import com.calnenex.snapecg.doctor.ui.widget.LoadingProgressDialog;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.LogUtil;
import com.calnenex.snapecg.doctor.util.StringUtils;
import com.calnenex.snapecg.doctor.util.TaskLauncher;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class ConsultListFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnPullEventListener, PullToRefreshBase.OnRefreshListener2, BackgroundTask, DownloadListener {
  
	private ConfirmDialog resultDialog;
    private PullToRefreshListView listView;
    private EcgReport userInfo;
    private Patient patient;
    private RecordListAdapter recordAdapter;

    /**
     * Expired-report count parsed by request kind 21; completeTask shows the overdue dialog only
     * when it is above zero.
     */
    private int reportCount = 0;

    private List records = new ArrayList<>();
    private RecordDownloader requestBuilder = new RecordDownloader();
    /**
     * Chooses the endpoint that kind 22 calls, the status that loadRecords filters on, and whether
     * pageIndex advances after a successful list request.
     */
    private int requestType;
    private LoadingProgressDialog loadingDialog;
    private ClinicDataManager consultDao;
    /**
     * pageIndex is the 1-based page sent with list requests; requestKind picks the branch of call
     * and defaults to the list request 22.
     */
    private int pageIndex = 1, requestKind = 22;
    /**
     * Filters sent with every request; setPatient overwrites patientId and dataType, and pageSize
     * is used only by the list branches that do not send 1000.
     */
    private String patientId = "", dataType = "ecg", pageSize = "10";
    /**
     * Record tapped in the list; request kind 23 replaces it with the database copy before the
     * download starts.
     */
    private Record selectedRecord;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_consult_list, container, false);
        // Runs the one-time setup of config, DAO, dialogs, adapter and list before the view is
        // returned.
        onViewClicked(root);
        return root;
    }


    @Override
    protected void onViewClicked(View view) {
        super.onViewClicked(view);
        userInfo = EcgApplication.getConfig();
        consultDao = ClinicDataManager.getInstance();
        recordAdapter = new RecordListAdapter(getActivity(), new ArrayList<Record>());
        resultDialog = new ConfirmDialog(getActivity());
        loadingDialog = new LoadingProgressDialog(getActivity());
        // Keeps the loading dialog open on outside taps; it is closed in completeTask or in
        // onDownloadFinish.
        loadingDialog.setCanceledOnTouchOutside(false);

        listView = (PullToRefreshListView) view.findViewById(R.id.listview);
        // BOTH enables pull-down, which reloads from page 1, and pull-up, which loads the next
        // page; onPullEvent swaps the labels for each direction.
        listView.setMode(Mode.BOTH);
        listView.setOnRefreshListener(this);
        listView.setOnPullEventListener(this);
        listView.getLoadingLayoutProxy()
                .setPullLabel(getString(R.string.pull_to_refresh_label));
        listView.getLoadingLayoutProxy().setReleaseLabel(
                getString(R.string.pull_to_refresh_release_label));
        listView.getLoadingLayoutProxy().setRefreshingLabel(
                getString(R.string.pull_to_refreshi_ing_label));


        listView.getRefreshableView().setAdapter(recordAdapter);
        listView.getRefreshableView().setOnItemClickListener(this);

        // Starts the list in the refreshing state; completeTask ends it with onRefreshComplete.
        listView.setRefreshing();
    }


    /**
     * Replaces the shown list with the database records that match recordType and patientId.
     * Nothing happens until onViewClicked has set consultDao.
     */
    public void loadRecords(int recordType, String patientId) {
        if (consultDao != null) {
            records = consultDao.getPatientRecordsByStatus(recordType, patientId);
            recordAdapter.setItems(records);
            recordAdapter.notifyDataSetChanged();
        }
    }


    /**
     * requestKind is stored before launching because call reads it to choose which request to
     * make.
     */
    public void startRequest(int kind) {
        this.requestKind = kind;
        TaskLauncher.start(getActivity(), this);
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header row added by the pull-to-refresh list, so the adapter index is
        // position - 1.
        selectedRecord = (Record) recordAdapter.getItem(position - 1);

        if (selectedRecord != null) {
            // If the record file for index 0 already exists on disk, it opens at once. Otherwise
            // request kind 23 fetches the file info, and code 137 in completeTask starts the
            // download.
            String recordPath = EcgDataUtil.getRecordFilePath(selectedRecord, 0);
            File ecgFile = new File(recordPath);
            if (ecgFile != null && ecgFile.exists()) {
                ((ChatActivity) getActivity()).openRecord(selectedRecord);
            } else {
                loadingDialog.setMessage(R.string.getting_record_info);
                loadingDialog.show();
                startRequest(23);
            }
        }
    }


    @Override
    public void prepare() {
    }


    /**
     * Returns 135 or 136 for list success or failure, 137 or 138 for file info, and 133 or 134 for
     * the expired count. Any other requestKind leaves the result at 0, which completeTask has no
     * case for.
     */
    @Override
    public int call() throws IOException, JSONException {
        int result = 0;
        if (requestKind == 22) {  // 请求病人记录
            final String listUrl;

            // Type 2 and the final branch ask for 1000 items per page, while types 4 and 5 use
            // pageSize (10); only type 4 and the final branch also send patientId.
            if (requestType == 2)
                listUrl = HttpApi.postApi("/doctor/NeedReplay", HttpApi.pagedDoctorParams(userInfo.getReportId(), pageIndex, "1000", dataType));
            else if (requestType == 4)
                listUrl = HttpApi.postApi("/doctor/seeRecord/", HttpApi.userPagedParams(userInfo.getReportId(), patientId, pageIndex, pageSize, dataType));
            else if (requestType == 5)
                listUrl = HttpApi.postApi("/doctor/ExpReport/", HttpApi.pagedDoctorListParams(userInfo.getReportId(), pageIndex, pageSize, dataType));
            else
                listUrl = HttpApi.postApi("/doctor/seeAllRecord/", HttpApi.userPagedListParams(userInfo.getReportId(), patientId, pageIndex, "1000", dataType));

            LogUtil.logInfo("咨询列表：" + listUrl);
            // The same response string is parsed twice: first for its status, then for the
            // records.
            RecordBase apiBase = ResponseParser.parseApiResult(listUrl);
            if (apiBase.isEnabled()) {
                List<Record> recordList = ResponseParser.parseRecordList(listUrl);
                // Records are only stored here; the screen changes when completeTask code 135
                // reloads them from the database.
                for (Record item : recordList) {
                    consultDao.saveRecord(item);
                }
                result = 135;
            } else {
                result = 136;
            }
        } else if (requestKind == 23) { // 获取记录文件信息
            // Requests the file info for selectedRecord, sending its diagnose id, the doctor id,
            // and its send status converted by typeToCode.
            final String orderUrl = HttpApi.postApi("/doctor/GetTwoRecordInfo",
                    HttpApi.orderStateParams(selectedRecord.getDiagnoseId(), EcgApplication.getConfig().getReportId(),
                            EcgDataUtil.typeToCode(selectedRecord.getSendStatus()), dataType));
            LogUtil.logInfo("获取Record记录文件信息：" + orderUrl);
            RecordBase recordBase = ResponseParser.parseApiResult(orderUrl);
            if (recordBase.isEnabled()) {
                Record chatRecord = ResponseParser.parseRecordDetail(orderUrl);
                // Both the response status and the parsed record must be enabled; if either is
                // not, the result is 138.
                if (chatRecord.isEnabled()) {
                    // Writes the server file id and send info into the stored record; the re-read
                    // that follows makes selectedRecord match that stored copy before completeTask
                    // downloads it.
                    consultDao.updateRecordByServerFileId(chatRecord);
                    consultDao.updateRecordSendInfo(chatRecord);

                    //获得数据库中存的Record信息
                    selectedRecord = consultDao.getRecordByDiagnoseId(selectedRecord.getDiagnoseId());
                    result = 137;
                } else {
                    result = 138;
                }
            } else {
                result = 138;
            }
        } else if (requestKind == 21) {  // 请求过期记录数量
            // Sends the doctor id, the current time in milliseconds as a string, and the data
            // type.
            final String countUrl = HttpApi.postApi("/doctor/ExpReportTotal/", HttpApi.expiredTimeParams(userInfo.getReportId(), String.valueOf(System.currentTimeMillis()), dataType));
            LogUtil.logInfo("获取过期报告数量：" + countUrl);
            RecordBase recordBase = ResponseParser.parseApiResult(countUrl);
            if (recordBase.isEnabled()) {
                String count = ResponseParser.parseExpRecordCount(countUrl);
                // StringUtils.toInt converts the count text; completeTask shows the dialog only
                // for a value above zero.
                reportCount = StringUtils.toInt(count);
                result = 133;
            } else {
                result = 134;
            }
        }
        return result;
    }


    @Override
    public void completeTask(int result) {
        switch (result) {
            case 135:
                loadRecords(requestType, patientId);

                // Advances the page for every type except 2. Example: a pull-down sets pageIndex
                // to 1 and success makes it 2; a pull-up then fetches page 2 and, on success,
                // leaves pageIndex at 3.
                if (requestType != 2)
                    pageIndex++;

                listView.onRefreshComplete();
                break;

            case 137:
                loadingDialog.setMessage(R.string.downloading);
                // This fragment is the DownloadListener, so onDownloadFinish closes the dialog and
                // opens the record or shows an error.
                requestBuilder.startDownload(selectedRecord, this);
                break;

            case 136:
                listView.onRefreshComplete();
                break;

            case 138:
                loadingDialog.dismiss();
                showToast(R.string.file_empty);
                break;

            case -1:
            case -2:
            case -3:
                listView.onRefreshComplete();
                loadingDialog.dismiss();
                break;

            case 133:
                if (reportCount > 0) {
                    resultDialog.setContent(String.format(getString(R.string.tip_remind_countdown_overdue), reportCount), R.string.confirm);
                    resultDialog.show();
                }
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Update the LastUpdatedLabel
        String label = DateUtils.formatDateTime(
                getActivity(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // A pull-down always restarts from page 1, while a pull-up keeps the pageIndex that
        // completeTask left.
        pageIndex = 1;
        startRequest(22);
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // Update the LastUpdatedLabel
        String label = DateUtils.formatDateTime(
                getActivity(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        startRequest(22);
    }


    @Override
    public void onPullEvent(PullToRefreshBase refreshView, State state,
                  Mode direction) {
        // Labels change only in the pull-to-refresh state, and the top and bottom edges get
        // different texts.
        if (state == State.PULL_TO_REFRESH) {
            switch (direction) {
                case PULL_FROM_START:
                    refreshView.getLoadingLayoutProxy().setPullLabel(
                            getString(R.string.pull_to_refresh_label));
                    refreshView.getLoadingLayoutProxy().setReleaseLabel(
                            getString(R.string.pull_to_refresh_release_label));
                    break;

                case PULL_FROM_END:
                    refreshView.getLoadingLayoutProxy().setPullLabel(
                            getString(R.string.pull_to_refresh_from_end_label));
                    refreshView.getLoadingLayoutProxy().setReleaseLabel(
                            getString(R.string.pull_to_refresh_from_end_release_label));
                    break;
            }
        }
    }


    @Override
    public void onDownloadFinish(boolean result, Record record) {
        loadingDialog.dismiss();
        // If the download finishes after the fragment is detached, getActivity returns null; the
        // dialog is still closed, but nothing is opened or toasted.
        if (getActivity() != null) {
            if (result)
                ((ChatActivity) getActivity()).openRecord(record);
            else
                Toast.makeText(getActivity(), R.string.download_file_error, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Redraws from the database each time the screen resumes, picking up any records saved
        // since the last draw.
        if (getActivity() != null)
            loadRecords(requestType, patientId);
    }


    public void setPatient(Patient patient) {
        this.patient = patient;

        // A null patient keeps the previous patientId and dataType; set the patient before
        // requests run so they use the patient's id and type.
        if (patient != null) {
            patientId = patient.getId();
            dataType = patient.getPatientType();
        }
    }

}
