/*
 * Shows one stored ECG recording for one patient: it reloads the record from ClinicDataManager by
 * diagnose id, feeds the record's files to an EcgRealtimeRecordBrowser, and lays out patient
 * details, the send-status panel and trend, scatter and diamond charts. A seek bar and the play
 * and lead check boxes drive the browser's offset and scrolling. Heart rates reported through
 * onPosition go to messageHandler rather than straight to the views. Collecting or uncollecting
 * runs as a background task: startTask stores a code in the static pendingAction, call() posts to
 * the server, and completeTask persists and shows the outcome. Report and picture export cut a
 * 60-second window around the current seek position using computeStartOffset.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.chart.CustomDiamondView;
import com.calnenex.snapecg.doctor.chart.CustomScatterView;
import com.calnenex.snapecg.doctor.chart.CustomTrendView;
import com.calnenex.snapecg.doctor.chart.EcgTrendData;
import com.calnenex.snapecg.doctor.config.AppSettings;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.database.ClinicDataManager;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.model.Patient;
import com.calnenex.snapecg.doctor.model.Record;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.ui.widget.ConfirmDialog;
import com.calnenex.snapecg.doctor.ui.widget.LoadingProgressDialog;
import com.calnenex.snapecg.doctor.ui.widget.ThreeButtonDialog;
import com.calnenex.snapecg.doctor.util.DateUtils2;
import com.calnenex.snapecg.doctor.util.DisplayUtil;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.LogUtil;
import com.calnenex.snapecg.doctor.util.ReportCallback;
import com.calnenex.snapecg.doctor.util.ReportHelper;
import com.calnenex.snapecg.doctor.util.StringUtils;
import com.valbedor.param.ecg.EcgBrowserCallback;
import com.valbedor.param.ecg.EcgReaderParams;
import com.valbedor.param.ecg.EcgRealtimeRecordBrowser;
import com.valbedor.param.ecg.FilterSetting;
import com.valbedor.param.ecg.PositionListener;
import com.valbedor.reader.exception.ReaderException;
import com.valbedor.reader.exception.ReaderStateException;
import com.valbedor.render.DrawState;
import com.valbedor.render.OrientationScale;

import java.io.IOException;

import org.json.JSONException;

public class EcgRealtimeRecordActivity extends BaseActivity2 implements
        CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener, PositionListener
{

    /**
     * Chart statistics read by refreshStatistics, which dereferences it without a null check, so
     * it must be set before that method runs.
     */
    EcgTrendData statistics;

    /**
     * Replaced by the stored copy from ClinicDataManager in onCreate, when the status panel is
     * tapped and after a reply returns, so collection and send status follow the database.
     */
    Record record; // 记录
    private Patient friend; // 好友
    private ConfirmDialog confirmDialog;
    CheckBox playCheck;
    private CheckBox leadOneCheck, exportCheck;
    private CustomTrendView trendView, rateTrendView, intervalTrendView;
    private CustomScatterView scatterView;
    private CustomDiamondView diamondView;
    private ToggleButton collectToggle;
    private boolean analysisEnabled, filterEnabled;
    EcgRealtimeRecordBrowser ecgBrowser;
    private AppSettings appConfig;
    LoadingProgressDialog loadingDialog;// 正在下载对话框
    private TextView analysisButton, speedText, gainText, patientInfoText, shareButton, pictureButton;
    TextView progressText;
    private TextView ratePercentText0, ratePercentText1, ratePercentText2;// 心率百分比
    private TextView intervalPercentText0, intervalPercentText1, intervalPercentText2;// 应用变异性百分比
    private ImageView statusIcon;
    private TextView statusText;
    private TextView crStartTimeText;
    private TextView crEndTimeText;
    private TextView crHeartRateText;
    private TextView crDurationText;
    private TextView crPrText;
    private TextView crQrsText;
    private TextView crConclusionText;
    private TextView crRemarkText;
    SeekBar progressBar;
    private View statusBackgroundView;
    private ThreeButtonDialog shareDialog;
    private int[] ratePercents, intervalPercents;// 心率百分比、应用变异性百分比
    private TextView rrText1, rrText2, rrText3;
    private TextView hrText1, hrText2;
    TextView hrText3;
    private View recordButton, editPanel, crInfoPanel;
    ImageView ecgImage;
    private int normalColor, abnormalColor;
    /**
     * Read from the "fromEcgSquare" extra. It hides the title bar's right button for send status 2
     * or 6 and is passed on to ReplyActivity.
     */
    private boolean fromSquare = false;// 是否从心电广场跳转过来的
    /**
     * Static, so every instance of this activity shares it. startTask writes it and call() reads
     * it: 100 adds a collection, 101 removes one.
     */
    private static int pendingAction = 100;// 记录待处理的操作
    /**
     * Segment length in seconds handed to ReportHelper. It matches the 60-second window that
     * computeStartOffset centres on the seek position.
     */
    private int segmentSeconds = 60;
    /**
     * Snapshot of the seek bar taken just before a report or picture export, so the window start
     * is computed from the position at tap time.
     */
    int progress;// 进度
    ReportCallback progressListener = new RealtimePdfCallback(this);
    Handler uiHandler = new Handler(new RealtimeMessageCallback(this));
    CompoundButton.OnCheckedChangeListener favoriteListener = new RealtimeCheckedChangeListener(this);
    int defaultSpeedIndex = 2;

    EcgBrowserCallback browserCallback = new RealtimeEcgCallback(this);

    /**
     * Receives message 3 with the heart rate in arg1 from onPosition.
     */
    protected Handler messageHandler = new RealtimeHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_ecg_remote_record);
        this.fromSquare = getIntent().getBooleanExtra("fromEcgSquare", false);
        this.record = (Record) getIntent().getSerializableExtra("record");
        // The record from the intent only supplies its diagnose id. The displayed copy is the
        // stored one, and a null result here closes the screen below.
        this.record = ClinicDataManager.getInstance().getRecordByDiagnoseId(this.record.getDiagnoseId());
        this.friend = (Patient) getIntent().getSerializableExtra("friend");
        if (this.record == null || friend == null) {
            this.finish();
        } else {
            this.initTitleBarText(String.format(getString(R.string.ecg_title), this.friend.getName()), 1);
            this.confirmDialog = new ConfirmDialog(this, R.string.waring);
            Resources res = this.getBaseContext().getResources();
            this.normalColor = res.getColor(R.color.heartrate_normal_color);
            this.abnormalColor = res.getColor(R.color.heartrate_abnormal_color);
            // Views are initialized before the chart thread starts, so the widgets exist by the
            // time that thread runs.
            this.onInitViews();
            this.initShareMenu();
            new Thread(new RealtimeChartInitTask(this)).start();
        }
    }

    /**
     * 初始化分享菜单
     */
    private void initShareMenu()
    {
        // Three choices: share to app, share to WeChat, and cancel, each with its own selector
        // drawable. Clicks are handled by RealtimeOptionListener.
        this.shareDialog = new ThreeButtonDialog(this);
        this.shareDialog.setContent(R.string.ecg_share2app, R.string.ecg_share2wechat, R.string.ecg_share_cancel,
                R.drawable.record_btn_share2friend_selector, R.drawable.record_btn_share2wx_selector,
                R.drawable.record_btn_cancel_selector);
        this.shareDialog.setOnButtonClickListener(new RealtimeOptionListener(this));
    }

    /**
     * 更新收藏状态
     */
    private void updateCollectState()
    {
        // Only the string "1" counts as collected. Any other value, including null, shows the
        // uncollected label.
        if ("1".equals(this.record.getHasCollection())) {
            this.rightText.setText(this.getString(R.string.collect_on));
        } else {
            this.rightText.setText(this.getString(R.string.collect_cancel_small));
        }
    }

    @Override
    public void onClick(View v)
    {
        super.onClick(v);
        switch (v.getId()) {
            // Both the edit panel and the record button open RecordDataActivity with the current
            // record.
            case R.id.editPanel:
            case R.id.recordButton:
                if (this.record == null) {
                    this.showToast(R.string.data_not_exists);
                } else {
                    this.startActivity(new Intent(this, RecordDataActivity.class).putExtra(
                            "record", this.record));
                }
                break;
            case R.id.analysisButton:// 获取分析报告
                // The seek position must be captured first, because startDownload reads the
                // progress field rather than the bar.
                progress = progressBar.getProgress();
                this.startDownload();
                break;
            case R.id.pictureButton:// 捕捉图片
            case R.id.exportCheck:
                progress = progressBar.getProgress();
                // The picture screen gets the raw progress and the start of a 60-second window.
                // Example: progress 100 with a 300-second duration gives a start of 70.
                startActivity(new Intent(EcgRealtimeRecordActivity.this, RecordPicActivity.class)
                        .putExtra("record", record)
                        .putExtra("friend", friend)
                        .putExtra("progress", progress)
                        .putExtra(
                                "startTime",
                                computeStartOffset(progress, StringUtils.parseDuration(record
                                        .getDuration()))));
                break;
            case R.id.shareButton:// 分享
                shareDialog.show();
                break;
            case R.id.statusBackgroundView:// 回复
                // Re-reads the record so the send status is current. Status 4 or 2 opens
                // ReplyActivity for request code 1029, status 5 only shows a toast, and any other
                // status does nothing.
                Record stored = ClinicDataManager.getInstance().getRecordByDiagnoseId(record.getDiagnoseId());
                if (stored == null) {
                    this.showToast(R.string.data_not_exists);
                } else {
                    record = stored;
                    if (record.getSendStatus() == 4 || record.getSendStatus() == 2) {// 已阅、待回复
                        startActivityForResult(
                                new Intent(this, ReplyActivity.class).putExtra("record",
                                        record).putExtra("friend", friend)
                                        .putExtra("fromEcgSquare", fromSquare),
                                1029);
                    } else if (record.getSendStatus() == 5) {// 已处理
                        this.showToast(R.string.record_deleted);
                    }
                }
                break;
            case R.id.rightbtn_layout:
                // Uncollecting asks for confirmation first through confirmDialog. Collecting
                // starts right away.
                if ("1".equals(this.record.getHasCollection())) {
                    confirmUncollect();
                } else {
                    this.requestCollect();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 申请收藏
     */
    private void requestCollect()
    {
        this.startTask(100);
    }

    /**
     * 申请取消收藏
     */
    final void requestUncollect()
    {
        this.startTask(101);
    }

    /**
     * 启动任务
     *
     * @param taskCode 任务标识码
     */
    private void startTask(int taskCode)
    {
        // pendingAction must be set before runTask, because call() reads it to choose which
        // request to send. A later startTask from any instance overwrites it.
        this.progressDialog.show();
        pendingAction = taskCode;
        runTask(this);
    }

    @Override
    public int call() throws IOException, JSONException
    {
        // Result codes read by completeTask: 10001 add succeeded, 10002 add failed, 10004 remove
        // succeeded, 10003 remove failed. Any other pendingAction returns 0, which completeTask
        // ignores apart from closing the dialog. IOException and JSONException are passed to the
        // caller.
        int result = 0;
        if (pendingAction == 100) {
            // Both branches post to the same endpoint and differ only in the last type argument:
            // "1" adds and "2" removes.
            String json = HttpApi.postApi(
                    "/doctor/collection/",
                    HttpApi.recordTypeParams(EcgApplication.getConfig().getReportId(),
                            record.getDiagnoseId(), record.getServerFileId(), "1"));
            LogUtil.logInfo(" 添加收藏 : " + json);
            result = ResponseParser.parseApiResult(json).isEnabled() ? 10001 : 10002;
        } else if (pendingAction == 101) {
            String json = HttpApi.postApi(
                    "/doctor/collection/",
                    HttpApi.recordTypeParams(EcgApplication.getConfig().getReportId(),
                            record.getDiagnoseId(), record.getServerFileId(), "2"));
            LogUtil.logInfo(" 取消收藏 : " + json);
            result = ResponseParser.parseApiResult(json).isEnabled() ? 10004 : 10003;
        }
        return result;
    }

    private void confirmUncollect()
    {
        // The listener is attached on each show, so the dialog's buttons act on this screen's
        // uncollect flow.
        this.confirmDialog.setOnButtonClickListener(new RealtimeConfirmListener(this));
        this.confirmDialog.show();

    }

    @Override
    public void completeTask(int result)
    {
        // The progress dialog is closed for every result. Only the success codes change the
        // record, and they write it back through updateRecord so that reloads from
        // ClinicDataManager see the new flag.
        this.progressDialog.dismiss();
        switch (result) {
            case 10001:
                this.record.setHasCollection("1");
                ClinicDataManager.getInstance().updateRecord(record);
                updateCollectState();
                this.showToast(R.string.collect_success);
                break;
            case 10002:
                this.showToast(R.string.collect_failure);
                break;
            case 10003:
                this.showToast(R.string.unCollect_failure);
                break;
            case 10004:
                this.record.setHasCollection("0");
                ClinicDataManager.getInstance().updateRecord(record);
                updateCollectState();
                this.showToast(R.string.unCollect_success);
                break;
        }

    }

    private void startDownload()
    {

        record.getCreateTime();
        int startTime;
        // Recordings of 60 seconds or less always start at 0. Longer ones centre the window on the
        // saved progress. Example: duration 200 and progress 190 give 140, so the window ends at
        // the recording's end.
        if (StringUtils.parseDuration(record.getDuration()) <= 60) {
            startTime = 0;
        } else {
            startTime = computeStartOffset(progress,
                    StringUtils.parseDuration(record.getDuration()));
        }
        // The dialog comes from onInitViews, so this method can only run after view setup.
        // progressListener receives the report's progress and completion.
        this.loadingDialog.show();
        ReportHelper.startReport(true, record, progressListener, startTime, segmentSeconds, 0, friend,
                this);
    }

    @Override
    protected void onInitViews()
    {
        super.onInitViews();
        this.loadingDialog = new LoadingProgressDialog(this);
        this.loadingDialog.setMessage(R.string.generating_pdf);
        this.statusIcon = (ImageView) findViewById(R.id.statusIcon);
        this.statusText = (TextView) findViewById(R.id.statusText);
        this.statusText.setVisibility(View.VISIBLE);
        this.statusIcon.setVisibility(View.GONE);
        this.updateCollectState();
        this.crInfoPanel = findViewById(R.id.crInfoPanel);
        this.crStartTimeText = (TextView) findViewById(R.id.crStartTimeText);
        this.crEndTimeText = (TextView) findViewById(R.id.crEndTimeText);
        this.crHeartRateText = (TextView) findViewById(R.id.crHeartRateText);
        this.crDurationText = (TextView) findViewById(R.id.crDurationText);
        this.crPrText = (TextView) findViewById(R.id.crPrText);
        this.crQrsText = (TextView) findViewById(R.id.crQrsText);
        this.crConclusionText = (TextView) findViewById(R.id.crConclusionText);
        this.crRemarkText = (TextView) findViewById(R.id.crRemarkText);
        this.analysisButton = (TextView) findViewById(R.id.analysisButton);
        this.analysisButton.setOnClickListener(this);
        // Only "cr" patients see the extra panel. Its views are filled, in order, with maximum
        // heart rate, minimum heart rate, average step frequency, total steps, heat consumption,
        // total heat consumption, sport intensity and METs. The view names do not match these
        // contents.
        if ("cr".equals(this.friend.getPatientType())) {
            this.crInfoPanel.setVisibility(View.VISIBLE);
            this.crStartTimeText.setText(String.format(EcgRealtimeRecordActivity.this
                    .getString(R.string.heart_rate_format), record.getMaxHeartRate()));
            this.crEndTimeText.setText(String.format(EcgRealtimeRecordActivity.this
                    .getString(R.string.heart_rate_format), record.getMinHeartRate()));
            this.crHeartRateText.setText(String.format(EcgRealtimeRecordActivity.this
                    .getString(R.string.avg_step_freq), record.getAvgStepFreq()));
            this.crDurationText.setText(String.format(EcgRealtimeRecordActivity.this
                    .getString(R.string.total_step), record.getTotalStep()));
            this.crPrText.setText(String.format(EcgRealtimeRecordActivity.this
                    .getString(R.string.heat_consume), record.getHeatConsume()));
            this.crQrsText.setText(String.format(EcgRealtimeRecordActivity.this
                    .getString(R.string.total_heat_consume), record.getTotalHeatConsume()));
            this.crConclusionText.setText(record.getSportIntensity());
            this.crRemarkText.setText(String.format(EcgRealtimeRecordActivity.this
                    .getString(R.string.mets_format), record.getMets()));
        } else {
            this.crInfoPanel.setVisibility(View.GONE);
        }
        this.pictureButton = (TextView) findViewById(R.id.pictureButton);
        this.pictureButton.setOnClickListener(this);
        this.collectToggle = (ToggleButton) findViewById(R.id.collectToggle);
        this.collectToggle.setOnCheckedChangeListener(this.favoriteListener);
        this.appConfig = AppSettings.getInstance();
        // Screen pixel size and the configured screen size go into an OrientationScale, and
        // copyFrom stores them in OrientationScale's static state. This happens before the
        // browser's reader is initialized below.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        OrientationScale scale = new OrientationScale();
        float screenDpi = appConfig.getScreenSize();
        scale.setPosition(dm.widthPixels, dm.heightPixels, screenDpi);
        OrientationScale.copyFrom(scale);
        this.ecgBrowser = (EcgRealtimeRecordBrowser) findViewById(R.id.ecgBrowser);
        this.trendView = (CustomTrendView) this.findViewById(R.id.trendView);
        this.rateTrendView = (CustomTrendView) this.findViewById(R.id.rateTrendView);
        this.intervalTrendView = (CustomTrendView) this.findViewById(R.id.intervalTrendView);
        this.scatterView = (CustomScatterView) this.findViewById(R.id.custom_scatter);
        this.diamondView = (CustomDiamondView) this.findViewById(R.id.custom_diamond);
        // One file name per record item, in item order, given to the reader as its file list.
        String[] names = new String[this.record.getRecordItems().size()];
        for (int i = 0; i < this.record.getRecordItems().size(); i++) {
            names[i] = this.record.getRecordItems().get(i).getFileName();
        }
        this.leadOneCheck = (CheckBox) findViewById(R.id.leadOneCheck);
        this.leadOneCheck.setOnCheckedChangeListener(this);
        this.playCheck = (CheckBox) findViewById(R.id.playCheck);
        this.playCheck.setOnCheckedChangeListener(this);
        this.exportCheck = (CheckBox) findViewById(R.id.exportCheck);
        this.exportCheck.setOnClickListener(this);
        // The motion flag (grey pulse icon) needs a check level before the reader is loaded.
        this.ecgBrowser.setMoveCheckLevelCallback(new FilterSetting() {
            @Override
            public int getLevel() {
                return 2;
            }
        });
        // Each failure shows its own toast, logs the exception and calls finish. finish does not
        // return from this method, so the setup after the try block still runs. Any other
        // exception, such as one from the first-item lookup, falls into the last branch.
        try {
            EcgReaderParams params = new EcgReaderParams(EcgDataUtil.getRecordDirectory(this.record),
                    DateUtils2.formatDateTime(
                            this.record.getRecordItems().get(0).getFileTime(),
                            1), this.record.getCreateTime(), names,
                    StringUtils.parseSampleRate(this.record.getDuration()));
            // Offset 0L starts at the beginning of the recording. Passing this as the
            // PositionListener is what routes heart rates to onPosition.
            this.ecgBrowser.initReader(params, 0L, this);
        } catch (IOException e) {
            this.showToast(R.string.io_exception);
            LogUtil.logException(this.pageName, e);
            this.finish();
        } catch (ReaderException e) {
            this.showToast(R.string.ecg_reader_exception);
            LogUtil.logException(this.pageName, e);
            this.finish();
        } catch (ReaderStateException e) {
            this.showToast(R.string.ecg_reader_state_exception);
            LogUtil.logException(this.pageName, e);
            this.finish();
        } catch (Exception e) {
            this.showToast(R.string.exception);
            LogUtil.logException(this.pageName, e);
            this.finish();
        }
        // Runs after initReader because configureBrowser ends with ecgBrowser.start().
        this.configureBrowser();
        this.speedText = (TextView) findViewById(R.id.speedText);
        this.gainText = (TextView) findViewById(R.id.gainText);
        this.patientInfoText = (TextView) findViewById(R.id.patientInfoText);
        this.patientInfoText.setText(String.format(this.getString(R.string.ecg_patient_info), DateUtils2.formatDate(
                this.record.getAcceptTime(), 1), EcgDataUtil
                .getPatientDisplayName(this.friend)));
        this.editPanel = findViewById(R.id.editPanel);
        this.editPanel.setOnClickListener(this);
        this.shareButton = (TextView) findViewById(R.id.shareButton);
        this.shareButton.setOnClickListener(this);
        this.progressBar = (SeekBar) findViewById(R.id.progressBar);
        this.progressBar.setOnSeekBarChangeListener(this);
        this.progressText = (TextView) findViewById(R.id.progressText);
        this.ratePercentText0 = (TextView) findViewById(R.id.ratePercentText0);
        this.ratePercentText1 = (TextView) findViewById(R.id.ratePercentText1);
        this.ratePercentText2 = (TextView) findViewById(R.id.ratePercentText2);
        this.intervalPercentText0 = (TextView) findViewById(R.id.intervalPercentText0);
        this.intervalPercentText1 = (TextView) findViewById(R.id.intervalPercentText1);
        this.intervalPercentText2 = (TextView) findViewById(R.id.intervalPercentText2);
        // Phones get 6 dp of vertical padding on the heart-rate label. Tablets keep the layout's
        // padding.
        if (!StringUtils.isTablet(this)) {
            ((TextView) findViewById(R.id.heartrateText)).setPadding(0,
                    DisplayUtil.dpToPx(this, 6.0F), 0, DisplayUtil.dpToPx(this, 6.0F));
        }
        this.rrText1 = (TextView) findViewById(R.id.rrText1);
        this.rrText2 = (TextView) findViewById(R.id.rrText2);
        this.rrText3 = (TextView) findViewById(R.id.rrText3);
        this.hrText1 = (TextView) findViewById(R.id.hrText1);
        this.hrText2 = (TextView) findViewById(R.id.hrText2);
        this.hrText3 = (TextView) findViewById(R.id.hrText3);
        this.ecgImage = (ImageView) findViewById(R.id.ecgImage);
        this.hrText3.getViewTreeObserver().addOnGlobalLayoutListener(new RealtimeLayoutListener(
                this));
        // Initial labels are 10 mm/mV and 25 mm/s. refreshStatistics sets the same values again.
        this.updateGridLabels(10.0F, 25.0F);
        this.recordButton = findViewById(R.id.recordButton);
        this.recordButton.setOnClickListener(this);
        this.statusBackgroundView = findViewById(R.id.statusBackgroundView);
        this.statusBackgroundView.setOnClickListener(this);
        EcgApplication.getImageLoader().displayImage(friend.getAvatar(),
                (ImageView) findViewById(R.id.avatarImage), EcgApplication.getDisplayOptions());
        ((TextView) findViewById(R.id.nameText)).setText(friend.getName());
        ((TextView) findViewById(R.id.genderText)).setText(StringUtils.formatSex(friend.getSex(), this));
        ((TextView) findViewById(R.id.ageText)).setText(String.format(this.getString(R.string.age_format),
                friend.getAge()));
        ((TextView) findViewById(R.id.mobileText)).setText(EcgDataUtil.joinPatientNameInfo(friend));
        ((TextView) findViewById(R.id.timeText)).setText(String.format(this.getString(R.string.record_time),
                DateUtils2.formatDate(this.record.getSendTime(), 1)));
        // Must come after statusBackgroundView is looked up, because updateStatusView sets its
        // background for statuses 2, 4, 5 and 6.
        this.updateStatusView();
    }

    /**
     * 刷新数据统计
     */
    final void refreshStatistics()
    {
        this.updateEditVisibility();
        // The seek range stops 2 seconds short of the total. Example: 300 seconds gives a maximum
        // of 298.
        this.progressBar.setMax(this.statistics.getTotalSeconds() - 2);
        this.updateGridLabels(10.0F, 25.0F);
        this.ratePercents = this.statistics.heartRateDistribution();
        this.intervalPercents = this.statistics.trendDistribution();
        // A negative first entry marks a distribution with no data, so all three labels show 0%.
        // Otherwise the first three entries are shown as percentages.
        if (this.ratePercents[0] < 0) {
            ratePercentText0.setText("0%");
            ratePercentText1.setText("0%");
            ratePercentText2.setText("0%");
        } else {
            ratePercentText0.setText(this.ratePercents[0] + "%");
            ratePercentText1.setText(this.ratePercents[1] + "%");
            ratePercentText2.setText(this.ratePercents[2] + "%");
        }
        if (this.intervalPercents[0] < 0) {
            intervalPercentText0.setText("0%");
            intervalPercentText1.setText("0%");
            intervalPercentText2.setText("0%");
        } else {
            intervalPercentText0.setText(this.intervalPercents[0] + "%");
            intervalPercentText1.setText(this.intervalPercents[1] + "%");
            intervalPercentText2.setText(this.intervalPercents[2] + "%");
        }
        // All three trend views share the same time labels. The beat samples feed the third trend
        // view, the scatter view and the diamond view, and the diamond view also uses the average
        // rates and sample rate.
        this.trendView.setValueData(this.statistics.getTimeLabels(), this.statistics.getHeartRates());
        this.rateTrendView.setPercentData(this.statistics.getTimeLabels(), this.statistics.getRrValues());
        this.intervalTrendView.setHeartRateData(this.statistics.getTimeLabels(),
                this.statistics.getBeatSamples());
        this.scatterView.setScatterValue(this.statistics.getBeatSamples());
        this.diamondView.setData(this.statistics.getBeatSamples(), this.statistics.getAverageRates(),
                this.statistics.getSampleRate());
    }

    /**
     * 更新标题栏右侧按钮可视状态
     */
    private void updateEditVisibility()
    {
        // The right title button is hidden only when the screen was opened from the square and the
        // send status is 2 or 6. In every other case it is shown again, so calling this after a
        // status change restores it.
        if (this.fromSquare
                && (this.record.getSendStatus() == 2 || this.record.getSendStatus() == 6)) {
            this.rightView.setVisibility(View.GONE);
        } else {
            this.rightView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新状态视图
     */
    private void updateStatusView()
    {
        // Defaults are the pending text and processing icon. Status 2 keeps them and only sets the
        // waiting background. A status outside 2, 4, 5 and 6 keeps the defaults and leaves the
        // background unchanged.
        int resId = R.string.pending_process;
        TextView recordStatusText = (TextView) this.findViewById(R.id.recordStatusText);
        Drawable icon = getResources().getDrawable(R.drawable.ecg_home_icon_processing);
        switch (this.record.getSendStatus()) {
            case 2:
                icon = getResources().getDrawable(R.drawable.ecg_home_icon_processing);
                this.statusBackgroundView.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.ecg_bottom_status_background_wait));
                break;
            case 4:
                resId = R.string.response_processing;
                icon = getResources().getDrawable(R.drawable.ecg_home_icon_readed);
                this.statusBackgroundView.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.ecg_bottom_status_background_wait));
                break;
            case 5:
                resId = R.string.response_processed;
                icon = getResources().getDrawable(R.drawable.ecg_home_icon_processed);
                this.statusBackgroundView.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.ecg_bottom_status_background_finish));
                break;
            case 6:
                resId = R.string.response_processing_self;
                icon = getResources().getDrawable(R.drawable.ecg_home_icon_processing_self);
                this.statusBackgroundView.setBackgroundDrawable(getResources().getDrawable(
                        R.drawable.ecg_bottom_status_background_self));
                break;
        }
        recordStatusText.setText(resId);
        // setCompoundDrawables draws with the drawable's bounds, so they are set to its minimum
        // size first.
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        recordStatusText.setCompoundDrawables(null, icon, null, null);
        this.updateEditVisibility();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result of 1027 from the reply screen (request 1029) reloads the record. If the
        // reload finds nothing, the current record and status view stay as they are.
        if (requestCode == 1029
                && resultCode == 1027) {
            Record stored = ClinicDataManager.getInstance().getRecordByDiagnoseId(
                    this.record.getDiagnoseId());
            if (stored != null) {
                this.record = stored;
                this.updateStatusView();
            }
        }
    }

    public void configureBrowser()
    {
        this.ecgBrowser.setEcgBrowserInteractive(this.browserCallback);
        // Redraws at 50 frames per second.
        this.ecgBrowser.setFPS(50);// 设置刷新频率
        this.ecgBrowser.setEcgAnalysis(this.appConfig.isEcgAnalysis());// 设置是否启用动态计算
        // The screen-lock setting is stored as filterEnabled and also pushed into the shared
        // DrawState flag. The wave-scan-type setting is stored as analysisEnabled.
        this.filterEnabled = this.appConfig.isScreenLock();
        DrawState.getInstance().setFlag(this.filterEnabled);
        this.analysisEnabled = this.appConfig.isWaveScanType();
        // Started last, so the callback, frame rate and analysis flag are all set before drawing
        // begins.
        this.ecgBrowser.start();
    }

    final void resetPlayback()
    {
        try {
            // If the box was unchecked, checking it fires onCheckedChanged, which stops
            // auto-scrolling. The browser is then rewound to 0 and the seek bar is reset. Reader
            // errors are only printed, so a failed seek still leaves the bar at 0.
            this.playCheck.setChecked(true);
            this.ecgBrowser.setOffsetSeconds(0);
            this.ecgBrowser.startScrolling();
            this.ecgBrowser.stopAutoScroll();
            this.progressBar.setProgress(0);
        } catch (ReaderException e) {
            e.printStackTrace();
        } catch (ReaderStateException e) {
            e.printStackTrace();
        }
    }

    public void onOffsetChanged(float offset)
    {
    }

    /**
     * 更新心率文本显示
     */
    public void updateHeartRateText(int rate)
    {
        // Three or more parts are shown as three digits in the normal colour, with "000" shown as
        // dashes. Two parts, for example {"7","2"}, are shown as a leading "0" in the abnormal
        // colour followed by both digits, while "00" shows dashes. hrText1's colour is set in
        // every branch because the same views are reused for each update.
        String[] digits = EcgDataUtil.splitNumberDigits(rate, 1, 355, false);
        if (digits.length > 2) {
            if ("0".equals(digits[0]) && "0".equals(digits[1]) && "0".equals(digits[2])) {
                this.hrText1.setTextColor(this.normalColor);
                this.hrText1.setText("-");
                this.hrText2.setText("-");
                this.hrText3.setText("-");
            } else {
                this.hrText1.setTextColor(this.normalColor);
                this.hrText1.setText(digits[0]);
                this.hrText2.setText(digits[1]);
                this.hrText3.setText(digits[2]);
            }
        } else {
            if ("0".equals(digits[0]) && "0".equals(digits[1])) {
                this.hrText1.setTextColor(this.normalColor);
                this.hrText1.setText("-");
                this.hrText2.setText("-");
                this.hrText3.setText("-");
            } else {
                this.hrText1.setTextColor(this.abnormalColor);
                this.hrText1.setText("0");
                this.hrText2.setText(digits[0]);
                this.hrText3.setText(digits[1]);
            }
        }
    }

    /**
     * 更新间期数值显示
     */
    public void updateIntervalText(int interval)
    {
        // Three parts fill the three views directly. Two parts are padded with a leading "0".
        // There is no dash placeholder here, unlike the heart-rate display.
        String[] digits = EcgDataUtil.splitNumberDigits(interval, 250, 450, false);
        if (digits.length > 2) {
            this.rrText1.setText(digits[0]);
            this.rrText2.setText(digits[1]);
            this.rrText3.setText(digits[2]);
        } else {
            this.rrText1.setText("0");
            this.rrText2.setText(digits[0]);
            this.rrText3.setText(digits[1]);
        }
    }

    /**
     * 更新走纸速度和增益
     *
     * @param gain  增益
     * @param speed 走纸速度
     */
    public void updateGridLabels(float gain, float speed)
    {
        // 12.5 mm/s is the only speed that keeps its decimal. Other speeds and every gain are
        // truncated to int. Example: 25.0 gives "25 mm/s" and 10.0 gives "10 mm/mV".
        String speedText = (speed == 12.5 ? "12.5" : String.valueOf((int) speed)) + " mm/s";
        String gainText = (int) gain + " mm/mV";
        this.gainText.setText(gainText);
        this.speedText.setText(speedText);
    }

    @Override
    public void onPosition(int heartRate)
    {
        // The rate is packed into arg1 of message 3 and handled by messageHandler, so no view is
        // changed inside this callback.
        this.messageHandler.obtainMessage(3, heartRate, 0).sendToTarget();
        LogUtil.logMessage(this.pageName, "hr=" + heartRate);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar)
    {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
    {
        // Only drags by the user seek the browser. Calls to setProgress from resetPlayback or the
        // play toggle do not seek a second time.
        if (fromUser) {
            try {
                this.ecgBrowser.setOffsetSeconds(progress);
            } catch (ReaderException e) {
                LogUtil.logException(this.pageName, e);
            } catch (ReaderStateException e) {
                LogUtil.logException(this.pageName, e);
            }
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar)
    {
        try {
            // Seeks once more to where the thumb was released, so the browser ends at the final
            // position even if a seek during the drag failed.
            this.ecgBrowser.setOffsetSeconds(seekBar.getProgress());
        } catch (ReaderException e) {
            LogUtil.logException(this.pageName, e);
        } catch (ReaderStateException e) {
            LogUtil.logException(this.pageName, e);
        }
    }

    // 以当前进度为中心截取60秒片段，返回片段起始秒数
    public static int computeStartOffset(int progress, int duration)
    {
        // Tries a window from 30 seconds before to 30 seconds after progress. If it would start at
        // or before 0, the start is 0. If it would run past the end, the start becomes duration −
        // 60, or 0 when duration is under 60. Examples with duration 300: progress 20 gives 0, 100
        // gives 70, 290 gives 240. Progress 40 with duration 50 gives 0.
        int left = progress - 30;
        int right = progress + 30;
        int startTime = 0;
        if (left > 0) {
            if (right < duration) {
                startTime = left > 0 ? left : progress;
            } else if (duration - 60 >= 0) {
                startTime = duration - 60;
            }
        }
        return startTime;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
    {
        Drawable drawable = null;
        switch (buttonView.getId()) {
            case R.id.leadOneCheck:
                // Checked enables touch scrolling on the browser and shows the "multiple" label.
                // Unchecked disables touch and shows "single".
                if (isChecked) {
                    this.leadOneCheck.setText(R.string.operation_multiple);
                    drawable = this.getResources().getDrawable(R.drawable.record_leadone_selector);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    this.leadOneCheck.setCompoundDrawables(drawable, null, null, null);
                    this.ecgBrowser.enableTouch();// 启用滑动操作
                } else {
                    this.leadOneCheck.setText(R.string.operation_single);
                    drawable = this.getResources().getDrawable(R.drawable.detail_leadone_btn_selector);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    this.leadOneCheck.setCompoundDrawables(drawable, null, null, null);
                    this.ecgBrowser.disableTouch();// 禁止滑动操作
                }
                break;
            case R.id.playCheck:
                // Checked stops auto-scrolling. Unchecked starts scrolling again.
                if (isChecked) {
                    this.playCheck.setText(R.string.operation_pause);
                    drawable = this.getResources().getDrawable(R.drawable.detail_play_play_selector);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    this.playCheck.setCompoundDrawables(drawable, null, null, null);
                    this.ecgBrowser.stopAutoScroll();
                } else {
                    this.playCheck.setText(R.string.operation_play);
                    drawable = this.getResources().getDrawable(R.drawable.detail_play_pause_selector);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    this.playCheck.setCompoundDrawables(drawable, null, null, null);
                    // Within one second of the seek maximum, the browser and bar are rewound to 0
                    // before scrolling restarts. Example: with maximum 298, progress 297 rewinds.
                    // If the rewind fails, scrolling still starts from the current position.
                    if ((this.progressBar.getProgress() + 1) >= this.progressBar.getMax()) {
                        try {
                            this.ecgBrowser.setOffsetSeconds(0);
                            this.progressBar.setProgress(0);
                        } catch (ReaderException e) {
                            e.printStackTrace();
                        } catch (ReaderStateException e) {
                            e.printStackTrace();
                        }
                    }
                    this.ecgBrowser.startScrolling();
                }
                break;
            default:
                break;
        }
    }

}
