/*
 * Shared base for the follow-up record lists. It builds a two-way pull-to-refresh list of patient
 * cards, runs network work as a background task keyed by the taskType field, and opens a record's
 * ECG detail screen, downloading the data first when no local file exists. startTask stores the
 * type and launches the task, call() does the work and returns a result code, and completeTask
 * switches on that code to update the UI. Subclasses supply the list load (type 22) in call() and
 * loadData(), while this class handles type 23, fetching one record's details. currentRecord is
 * shared by the tap handler, call() and the download step.
 */
package com.calnenex.snapecg.doctor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.adapter.PatientCardAdapter;
import com.calnenex.snapecg.doctor.callback.BackgroundTask;
import com.calnenex.snapecg.doctor.callback.DownloadListener;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.database.ClinicDataManager;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.RecordDownloader;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.model.Record;
import com.calnenex.snapecg.doctor.ui.EcgRealtimeRecordActivity;
import com.calnenex.snapecg.doctor.ui.MainActivity;
import com.calnenex.snapecg.doctor.ui.base.BaseFragment;
import com.calnenex.snapecg.doctor.ui.widget.LoadingProgressDialog;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.LogUtil;
import com.calnenex.snapecg.doctor.util.TaskLauncher;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;

public class FollowUpBaseFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView>, PullToRefreshBase.OnPullEventListener<ListView>,
        BackgroundTask, DownloadListener {

    protected PullToRefreshListView listView;
    protected PatientCardAdapter adapter;
    protected ClinicDataManager recordStore;
    protected LoadingProgressDialog loadingDialog;
    protected EcgReport userInfo;
    protected Record currentRecord; //当前选中的record
    protected View emptyView;
    protected ImageView emptyImage;
    protected TextView emptyText;

    /**
     * Subclasses replace this list with freshly loaded records in call() or loadData().
     */
    protected List items = new ArrayList<>();

    protected RecordDownloader downloader = new RecordDownloader();
    /**
     * Selects the work call() does: 22 loads the list and 23 fetches one record's details. It
     * starts at the list load.
     */
    protected int taskType = 22;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_followedup, container, false);
        // onViewClicked serves here as the one-time setup of fields and views. It must run before
        // the view is returned because later callbacks use the fields it sets.
        onViewClicked(rootView);
        return rootView;
    }

    @Override
    protected void onViewClicked(View view) {
        super.onViewClicked(view);
        // Read once per view setup. call() compares its report id against a fetched record's
        // doctor id.
        userInfo = EcgApplication.getConfig();
        recordStore = ClinicDataManager.getInstance();
        // The adapter starts empty, and rows arrive later through setItems.
        adapter = new PatientCardAdapter(getActivity(), new ArrayList<Record>());
        loadingDialog = new LoadingProgressDialog(getActivity());
        // Keeps the dialog from closing on an outside tap while a record is being fetched.
        loadingDialog.setCanceledOnTouchOutside(false);

        emptyView = view.findViewById(R.id.rl_empty_view);
        emptyImage = (ImageView) view.findViewById(R.id.empty_view_image);
        emptyText = (TextView) view.findViewById(R.id.tv_empty_view);

        listView = (PullToRefreshListView) view.findViewById(R.id.mypull_refresh_list);
        // BOTH allows pulling down and pulling up, and each direction ends up starting task 22.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
        listView.setOnPullEventListener(this);
        listView.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_to_refresh_followup_pull_label));
        listView.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.pull_to_refresh_followup_release_label));
        listView.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.pull_to_refresh_followup_refreshing_label));
        listView.getRefreshableView().setAdapter(adapter);
        listView.getRefreshableView().setOnItemClickListener(this);
        // Puts the list into its refreshing state as soon as the view is set up.
        listView.setRefreshing();
    }

    /**
     * Empty here, and subclasses override it to fill the adapter. It runs on resume and after a
     * successful list load (code 135).
     */
    public void loadData() {

    }

    public void startTask(int type) {
        // Set before launching because call() reads it to choose its work.
        taskType = type;
        TaskLauncher.execute(getActivity(), this);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // The adapter index is the position minus one. For example, a tap at position 1 reads item
        // 0.
        currentRecord = (Record) adapter.getItem(position - 1);
        if (currentRecord != null) {
            // Index 0 selects the record's first file path. If that file is already on disk, the
            // detail screen opens with no network work.
            String filePath = EcgDataUtil.getRecordFilePath(currentRecord, 0);
            File file = new File(filePath);
            if (file.exists()) {
                openRecordDetail(currentRecord);
            } else {
                // In this branch the dialog stays up through task 23 and the download that
                // follows. completeTask dismisses it on failure and onDownloadFinish dismisses it
                // otherwise.
                loadingDialog.setMessage(R.string.doctor_receiving_ecg);
                loadingDialog.show();
                startTask(23);
            }
        }
    }

    @Override
    public void completeTask(int id) {
        // Every result ends the pull-to-refresh animation, whether the task was a list load or a
        // record fetch.
        listView.onRefreshComplete();

        switch (id) {
            // These negative codes only close the dialog.
            case -3:
            case -2:
            case -1:
                loadingDialog.dismiss();
                break;

            // 135 is the success code of the subclasses' list load. The local data is shown again
            // and the host's message badge is cleared, which requires the host to be a
            // MainActivity because of the cast.
            case 135:
                loadData();
                if (getActivity() != null) {
                    ((MainActivity) getActivity()).clearMessageBadge();
                }
                break;

            // 136 is a failed list load. The empty view shows a load-failure image and text, and
            // the list is cleared.
            case 136:
                emptyView.setVisibility(View.VISIBLE);
                emptyImage.setBackgroundDrawable(emptyImage.getResources().getDrawable(R.drawable.nodata_failed_load));
                emptyText.setText(R.string.failed_to_load);

                adapter.setItems(new ArrayList<Record>());
                break;

            // 137 means call() saved the record's details, so currentRecord now holds the saved
            // copy and its download can start. onDownloadFinish receives the result.
            case 137:
                loadingDialog.setMessage(R.string.ecg_download_data);
                downloader.startDownload(currentRecord, this);
                break;

            // 138 covers both a rejected response and a fetched record that is not enabled.
            case 138:
                loadingDialog.dismiss();
                showToast(R.string.patient_received_ecg_failed);
                break;
        }
    }

    @Override
    public void prepare() {

    }

    /**
     * Handles only type 23 here, and other types return 0, which completeTask ignores. Subclasses
     * handle 22 themselves and pass 23 back to this method.
     */
    @Override
    public int call() throws IOException, JSONException {
        switch (taskType) {
            case 23:
                // Asks the server for the record by its server file id, the config's report id and
                // the type "ecg".
                LinkedHashMap reportParams = HttpApi.recordReplyParams(currentRecord.getServerFileId(),EcgApplication.getConfig().getReportId(),"ecg");
                String recordParams = HttpApi.request("/doctor/RecordById/", reportParams);
                LogUtil.logInfo("获取Record记录文件信息：" + recordParams);
                if (ResponseParser.parseApiResult(recordParams).isEnabled()) {
                    Record record = ResponseParser.parseRecordDetail(recordParams);
                    // Changes the send status from 4 to 6 when the record belongs to another
                    // doctor. For example, with our report id "12" and the record's doctor "34",
                    // status 4 becomes 6, while a doctor id of "0" or "12" leaves it at 4.
                    if (userInfo != null && userInfo.getReportId() != null && !userInfo.getReportId().equals(record.getDoctorId())
                            && !"0".equals(record.getDoctorId()) && 4 == record.getSendStatus()) {

                        record.setSendStatus(6);
                    }
                    // The fetched copy gets diagnosis type 1 and takes the tapped record's
                    // diagnose id, so that id survives the replacement of currentRecord below.
                    record.setDiagnosisType(1);
                    record.setDiagnoseId( currentRecord.getDiagnoseId());
                    if (record.isEnabled()) {
                        // The record returned by saveRecord becomes currentRecord, which
                        // completeTask then hands to the downloader.
                        currentRecord = recordStore.saveRecord(record);
                        return 137;
                    }
                }
                return 138;

            default:
                return 0;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Both pull handlers stamp the current date and time as the last-updated label before
        // reloading.
        String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        startTask(22);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Pull-up also runs task 22, and any paging is left to the subclass's call().
        startTask(22);
    }

    @Override
    public void onPullEvent(PullToRefreshBase<ListView> refreshView, PullToRefreshBase.State state,
                            PullToRefreshBase.Mode direction) {
        // Labels change only in the pull-to-refresh state, so the release and refreshing states
        // keep whatever labels were already set.
        if (state != PullToRefreshBase.State.PULL_TO_REFRESH) {
            return;
        }

        switch (direction) {
            // Pulling from the top restores the labels set up in onViewClicked, and pulling from
            // the bottom swaps in the pull-up versions.
            case PULL_FROM_START:
                refreshView.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_to_refresh_followup_pull_label));
                refreshView.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.pull_to_refresh_followup_release_label));
                break;
            case PULL_FROM_END:
                refreshView.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_to_refresh_followup_pull_up_label));
                refreshView.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.pull_to_refresh_followup_release_up_label));
                break;
        }
    }

    @Override
    public void onDownloadFinish(boolean success, Record record) {
        // The dialog is closed before the activity check, so it is dismissed even when the
        // fragment has left its activity.
        loadingDialog.dismiss();

        // Nothing is opened or shown once the fragment is no longer attached.
        if (getActivity() != null) {
            if (success) {
                openRecordDetail(record);
            } else {
                Toast.makeText(getActivity(), R.string.radio_download_data_faild, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reloads the list each time the screen returns, but only while the fragment is attached.
        if (getActivity() != null) {
            loadData();
        }
    }

    /**
     * Gives the detail activity the record, its patient as "friend", and a fromEcgSquare flag set
     * to true.
     */
    public void openRecordDetail(Record record) {
        startActivity(new Intent(getActivity(), EcgRealtimeRecordActivity.class)
                .putExtra("record", record)
                .putExtra("friend", record.getPatient())
                .putExtra("fromEcgSquare", true));
    }

}
