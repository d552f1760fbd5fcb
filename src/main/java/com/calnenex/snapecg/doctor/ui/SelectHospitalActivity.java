/*
 * Searches hospitals by name and returns the one the user taps. The search button registers this
 * activity as the callback. call() posts the trimmed query, stores the parsed hospital list and
 * returns a status code. completeTask() shows an error for codes 183 and 184 and refreshes the
 * list. The tapped hospital goes back to the caller with RESULT_OK.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.adapter.TextAdapter;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.model.RecordBase;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.LogUtil;
import com.calnenex.snapecg.doctor.util.StringUtils;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;

/**
 * 选择医院
 *
 */
public class SelectHospitalActivity extends BaseActivity2 implements AdapterView.OnItemClickListener {
	private EditText searchInput;
	ImageView clearButton;
	TextView searchButton;
	private ListView hospitalList;
	private TextAdapter hospitalAdapter;
	/**
	 * Replaced as a whole on each search by call(), then pushed into the adapter by completeTask.
	 */
	private List hospitals = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_select_hospital);
		onInitViews();
		initAdapter();
	}

	@Override
	protected void onInitViews() {
		super.onInitViews();
		initTitleBar(R.string.hospital_title, -1);
		clearButton = (ImageView) findViewById(R.id.clear_button);
		clearButton.setOnClickListener(this);
		searchButton = (TextView) findViewById(R.id.search_button);
		searchButton.setOnClickListener(this);
		hospitalList = (ListView) findViewById(R.id.hospital_list);
		hospitalList.setOnItemClickListener(this);
		searchInput = (EditText) findViewById(R.id.search_input);
		searchInput.setOnClickListener(this);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		searchInput.setOnKeyListener(new SelectHospitalEnterKeyListener(this));
	}

	private void initAdapter() {
		hospitalAdapter = new TextAdapter(this, hospitals);
		hospitalList.setAdapter(hospitalAdapter);
	}

	@Override
	public void completeTask(int taskCode) {
		dismissProgress();

		switch (taskCode) {
		// No break after the toast: error codes fall through to 182, so the list is still
		// refreshed with whatever call() parsed.
		case 183:
		case 184: // 错误代码
			showToast(R.string.get_server_error);
		case 182:
			hospitalAdapter.setItems(hospitals);
			break;
		}
	}

	@Override
	public int call() throws IOException, JSONException {
		String response = HttpApi.postApi("/NewDoctor/SearchHospital/",
				HttpApi.hospitalNameParams(searchInput.getText().toString().trim()));
		LogUtil.logInfo("搜索医院：" + response);
		// The list is parsed before the status is checked, so even a failed response replaces the
		// previous results.
		hospitals = ResponseParser.parseHospitalList(response);

		RecordBase result = ResponseParser.parseApiResult(response);

		// Status 0 maps to 184; other outcomes use 182 or 183 through resolveMappedValue.
		HashMap<Integer, Integer> types = new HashMap<Integer, Integer>();
		types.put(0, 184);

		return EcgDataUtil.resolveMappedValue(result, 182, 183, types);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.clear_button:
			searchInput.setText("");
			break;
		case R.id.search_button:
			// 搜索医院
			if (StringUtils.isBlank(searchInput.getText())) {
				showToast(R.string.hospital_empty);
			} else {
				progressDialog.show();
				registerCallback(this);
			}
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		Intent intent = new Intent();
		// The tapped item must implement Serializable to travel in the "hospital_message" extra.
		intent.putExtra("hospital_message", (Serializable) hospitals.get(position));
		setResult(RESULT_OK, intent);
		finish();
	}

}
