/*
 * Shows the quick-reply templates stored locally for the doctor and patient passed in the intent.
 * It opens NewTemplateActivity to add a template (title-bar button) or edit one (list tap).
 * Templates come from ClinicDataManager.getReplyTemplates, keyed by the doctor's report id and the
 * patient's id. loadTemplates builds the adapter once, and both onResume and a 1028 result refetch
 * the list. Leaving by the left button or the back key returns result 1028 to the caller.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.adapter.TextListAdapter2;
import com.calnenex.snapecg.doctor.config.AppSettings;
import com.calnenex.snapecg.doctor.database.ClinicDataManager;
import com.calnenex.snapecg.doctor.model.DictItem;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.model.Patient;
import com.calnenex.snapecg.doctor.model.Record;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;

import java.util.ArrayList;
import java.util.List;

public class EditTemplateActivity extends BaseActivity2 implements
        AdapterView.OnItemClickListener {

    private ListView listView;
    private TextListAdapter2 adapter;

    private List emptyList = new ArrayList();
    private ArrayList templates;
    private DictItem selectedTemplate;

    private Record record;
    private Patient friend;
    private EcgReport doctor;
    private AppSettings appConfig;
    private ClinicDataManager templateManager;

    @Override
    public void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_edit_template);

        initTitleBar(R.string.quick_reply, 0);

        record = (Record) getIntent().getSerializableExtra("record");
        friend = (Patient) getIntent().getSerializableExtra("friend");
        doctor = (EcgReport) getIntent().getSerializableExtra("doctor");

        onInitViews();

        // Must run in onCreate, before onResume, which reuses the adapter created here; doctor and
        // friend must be present in the intent, since both are dereferenced.
        loadTemplates();
    }

    @Override
    protected void onInitViews() {
        templateManager = ClinicDataManager.getInstance();
        appConfig = AppSettings.getInstance();
        listView = (ListView) findViewById(R.id.lv_template);
        rightImage.setImageResource(R.drawable.icon_add);
    }

    private void loadTemplates() {
        templates = templateManager.getReplyTemplates(doctor.getReportId(),
                friend.getId());
        adapter = new TextListAdapter2(this, templates);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.leftbtn:
                // Same result as the back key in onKeyDown, so the caller sees 1028 either way.
                setResult(1028);
                finish();
                break;
            case R.id.rightbtn_layout:
                Intent intent = new Intent(this, NewTemplateActivity.class)
                        .putExtra("friend", friend).putExtra("doctor", doctor);
                startActivityForResult(intent,
                        1026);
                break;
            default:
                break;
        }
        super.onClick(paramView);
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        // 4 is KeyEvent.KEYCODE_BACK; every other key returns false and is not handled here.
        if (paramInt == 4) {
            setResult(1028);
            finish();
            return true;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int paramInt1, int paramInt2,
                                    Intent paramIntent) {
        super.onActivityResult(paramInt1, paramInt2, paramIntent);
        // Only the result code is checked, so a 1028 from any child screen reloads the list.
        switch (paramInt2) {
            case 1028:
                loadTemplates();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView,
                            int paramInt, long paramLong) {
        // paramInt is the row position, which indexes templates directly because the adapter was
        // built from that same list.
        selectedTemplate = (DictItem) templates.get(paramInt);

        Intent intent = new Intent(this, NewTemplateActivity.class)
                .putExtra("replyTemplate", selectedTemplate).putExtra("doctor", doctor).putExtra("friend", friend);
        startActivityForResult(intent, 1026);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching here also picks up templates added or changed while NewTemplateActivity was
        // on top.
        templates = templateManager.getReplyTemplates(doctor.getReportId(),
                friend.getId());
        adapter.replaceItems(templates);
    }

}
