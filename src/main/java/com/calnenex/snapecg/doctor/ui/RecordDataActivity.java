/*
 * Shows the details of one record passed in the "record" extra: two formatted times, a count
 * formatted from the duration, the size in KB, a text field and a status label. onInitViews must
 * run before fillRecordInfo, since it loads the record and finds the views. Six further text views
 * are looked up, and a global layout listener on the hospital text is given the activity.
 */
package com.calnenex.snapecg.doctor.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.model.Record;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.util.DateUtils2;
import com.calnenex.snapecg.doctor.util.StringUtils;

/**
 * 检测数据
 */
public class RecordDataActivity extends BaseActivity2 {
    private TextView timeText;
    private TextView durationText;
    private TextView sizeText;
    private TextView fileSizeText;
    private TextView remarkText;
    private TextView typeText;
    private Record record;

    TextView nameText;
    TextView idText;
    TextView ageText;
    TextView genderText;
    TextView hospitalText;
    TextView deptText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_record_data);
        initTitleBar(R.string.qm_detect_data, -1);
        onInitViews();
        fillRecordInfo();
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        // Loaded here rather than in onCreate; fillRecordInfo, called right after, relies on it.
        record = (Record) getIntent().getSerializableExtra("record");

        timeText = (TextView) findViewById(R.id.text_time);
        durationText = (TextView) findViewById(R.id.text_duration);
        sizeText = (TextView) findViewById(R.id.text_size);
        fileSizeText = (TextView) findViewById(R.id.text_file_size);
        remarkText = (TextView) findViewById(R.id.text_remark);
        typeText = (TextView) findViewById(R.id.text_type);

        // Field names do not match the view ids they hold (nameText holds text_age, and so on); go
        // by the id when changing the layout.
        nameText = (TextView) findViewById(R.id.text_age);
        idText = (TextView) findViewById(R.id.text_height);
        ageText = (TextView) findViewById(R.id.text_weight);
        genderText = (TextView) findViewById(R.id.text_patient_address);
        hospitalText = (TextView) findViewById(R.id.text_hospital);
        deptText = (TextView) findViewById(R.id.text_record_department);

        hospitalText.getViewTreeObserver().addOnGlobalLayoutListener(new RecordDataLayoutListener(this));
    }

    private void fillRecordInfo() {
        // Both times use style 1 of DateUtils2.format; the view named for duration receives the
        // create time.
        timeText.setText(DateUtils2.format(record.getAcceptTime(), 1));
        durationText.setText(DateUtils2.format(record.getCreateTime(), 1));
        // The duration string is turned into an int with StringUtils.toInt before it is formatted
        // as a count.
        sizeText.setText(DateUtils2.formatCount(StringUtils.toInt(record.getDuration())));
        // The size value is shown as stored with "KB" appended; no unit conversion happens here.
        fileSizeText.setText(record.getSize() + "KB");
        remarkText.setText(record.getTerminalOS());
        int statusRes;
        // Send status 4, 5 and 6 each map to their own label; any other value shows the default
        // label.
        switch (record.getSendStatus()) {
            case 4:
                statusRes = R.string.record_sf;
                break;
            case 5:
                statusRes = R.string.record_no;
                break;
            case 6:
                statusRes = R.string.record_ok;
                break;
            default:
                statusRes = R.string.record_status_default;
                break;
        }
        typeText.setText(getString(statusRes));
    }

}
