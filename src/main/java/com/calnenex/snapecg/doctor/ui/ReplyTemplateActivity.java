/*
 * Lists reply templates for the current doctor and patient, seeding them from a language-specific
 * asset XML when the database has none. The title-bar add button opens EditTemplateActivity.
 * Tapping a template opens ReplyActivity with the record, patient, chosen text and fromEcgSquare
 * flag. Result 1027 from ReplyActivity, meaning the reply was sent, closes this list too, and 1028
 * reloads the templates.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.adapter.TextListAdapter;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.database.ClinicDataManager;
import com.calnenex.snapecg.doctor.model.DictItem;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.model.Patient;
import com.calnenex.snapecg.doctor.model.Record;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.util.StringUtils;
import com.calnenex.snapecg.doctor.util.XmlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 报告回复模板界面
 *
 */
public class ReplyTemplateActivity extends BaseActivity2 implements AdapterView.OnItemClickListener {
	private Record record;
	/**
	 * Text of the last tapped template, handed to ReplyActivity as "content".
	 */
	private String selectedContent;
	// 数据
	private ArrayList templates;
	private ClinicDataManager dbManager;
	private TextListAdapter templateAdapter;
	private List templateTexts = new ArrayList();
	private EcgReport doctor;
	private Patient friend;
	private ListView templateList;
	private boolean fromEcgSquare = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_reply_template);
		initTitleBar(R.string.title_reply, R.string.new_template_title);

		fromEcgSquare = getIntent().getBooleanExtra("fromEcgSquare", false);
		record = (Record) getIntent().getSerializableExtra("record");
		friend = (Patient) getIntent().getSerializableExtra("friend");
		doctor = EcgApplication.getConfig();

		onInitViews();
		loadTemplates();
	}

	@Override
	protected void onInitViews() {
		dbManager = ClinicDataManager.getInstance();
		templateList = (ListView) findViewById(R.id.list_view);
		// rightImage comes from the base class; here it becomes the add-template icon.
		rightImage.setImageResource(R.drawable.icon_add);
	}

	/**
	 * Same seeding as in ReplyActivity. With no rows, each asset template is saved with report id,
	 * axis, patient id and phone, then the method reruns so the saved rows are shown.
	 */
	private void loadTemplates() {
		templates = dbManager.getReplyTemplates(doctor.getReportId(), friend.getId());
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
					item.setName(doctor.getReportId());
					item.setValue(doctor.getAxis());
					item.setRemark(friend.getId());
					item.setExtra(friend.getPhone());
					item.setCategory((String) templateTexts.get(i));

					dbManager.saveReplyTemplate(item);
				}
				loadTemplates();
			} catch (Exception e) {
				// A failure while reading the asset is only printed, and the list stays empty.
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		// The title-bar right button opens the template editor; its 1028 result refreshes this
		// list.
		case R.id.rightbtn_layout:
			startActivityForResult(
					new Intent(this, EditTemplateActivity.class).putExtra("friend", friend).putExtra("doctor", doctor),
					1026);
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Switches on resultCode. 1027 closes this screen after a reply was sent; 1028 re-queries
		// the templates into the existing adapter.
		switch (resultCode) {
		case 1027:
			finish();
			break;
		case 1028:
			templates = dbManager.getReplyTemplates(doctor.getReportId(), friend.getId());
			templateAdapter.setItems(templates);
			templateAdapter.notifyDataSetChanged();
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		selectedContent = ((DictItem) templates.get(position)).getCategory();
		// Passes the chosen text as "content"; ReplyActivity prefills its input with it and puts
		// the cursor at the end.
		startActivityForResult(
				new Intent(this, ReplyActivity.class).putExtra("record", record).putExtra("content", selectedContent)
						.putExtra("friend", friend).putExtra("fromEcgSquare", fromEcgSquare),
				1026);
	}
}
