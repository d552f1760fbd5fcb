/*
 * Creates or edits a reply template's text through ClinicDataManager, with a character counter
 * against 450. The intent extras choose the mode. With a replyTemplate extra, its text is edited
 * and the footer is shown; without one, a new DictItem is built from the doctor and friend extras.
 * Saving sets result 1027 for a new template or 1028 for an edited one, then finishes.
 */
package com.calnenex.snapecg.doctor.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.database.ClinicDataManager;
import com.calnenex.snapecg.doctor.model.DictItem;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.model.Patient;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.util.StringUtils;

public class NewTemplateActivity extends BaseActivity2{

  private EditText contentEdit;
    private ClinicDataManager templateStore;
    private Button saveButton;
    private Patient friend;
    private EcgReport doctor;
    TextView counterView;
    private DictItem replyTemplate;
    private View footerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_template);
        initTitleBar(R.string.title_new_template, 0);
        // friend and doctor are read only when a new template is built, so they must be present in
        // that case.
        friend = (Patient) getIntent().getSerializableExtra("friend");
        doctor = (EcgReport) getIntent().getSerializableExtra("doctor");
        replyTemplate = (DictItem) getIntent().getSerializableExtra("replyTemplate");
        onInitViews();
    }

    @Override
    protected void onInitViews() {
        templateStore = ClinicDataManager.getInstance();
        rightImage.setVisibility(View.GONE);
        // The title-bar text is the save action handled under rightbtn_layout.
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(R.string.save);
        saveButton = (Button) findViewById(R.id.button_save);
        saveButton.setOnClickListener(this);
        footerView = findViewById(R.id.view_footer);
        // A new template has nothing to delete yet.
        footerView.setVisibility(replyTemplate == null ? View.GONE : View.VISIBLE);
        counterView = (TextView) findViewById(R.id.text_counter);
        contentEdit = (EditText) findViewById(R.id.edit_reply_content);
        contentEdit.addTextChangedListener(new TemplateTextWatcher(this));
        if (replyTemplate != null) {
            contentEdit.setText(replyTemplate.getCategory());
            // Places the cursor after the loaded text.
            contentEdit.setSelection(contentEdit.getText().toString().length());
        }
        // Shows the current length out of 450; a loaded 12-character template shows "12/450".
        counterView.setText(contentEdit.getText().toString().length() + "/450");
    }
    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.rightbtn_layout:

                // Empty text only produces a toast and keeps the screen open.
                if (StringUtils.isEmpty((Object) contentEdit.getText().toString())) {
                    showToast(R.string.reply_is_empty);
                } else if (contentEdit.getText().toString().length() > 0) {
                    if (replyTemplate == null) {
                        replyTemplate = new DictItem();
                        // Field mapping: name is the doctor's report id, value is its axis, remark
                        // is the friend's id, extra is the phone, and category holds the text.
                        replyTemplate.setName(doctor.getReportId());
                        replyTemplate.setValue(doctor.getAxis());
                        replyTemplate.setRemark(friend.getId());
                        replyTemplate.setExtra(friend.getPhone());
                        replyTemplate.setCategory(contentEdit.getText().toString());
                        templateStore.saveReplyTemplate(replyTemplate);
                        showToast(R.string.add_template_success);
                        setResult(1027);
                        finish();
                    } else {
                        replyTemplate.setCategory(contentEdit.getText().toString());
                        templateStore.updateReplyTemplate(replyTemplate);
                        showToast(R.string.add_template_success);
                        setResult(1028);
                        finish();
                    }
                } else {
                    showToast(R.string.contain_invalid_str);
                }
                break;
            case R.id.button_save:
                // Deletes by the template's code as a string; this needs replyTemplate, which is
                // set only when editing.
                templateStore.deleteReplyTemplate("" + replyTemplate.getCode());
                showToast(R.string.delete_successed);
                finish();
                break;
        }
    }
}
