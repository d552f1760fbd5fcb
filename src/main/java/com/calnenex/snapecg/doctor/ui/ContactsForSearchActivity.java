/*
 * Search screen for the doctor's patients: it loads the patient list once, shows results in a list
 * and opens a patient's detail screen on tap. onCreate drops the title bar and binds the input,
 * clear and cancel controls, then attaches ContactsSearchTextWatcher to the input. loadContacts
 * then fetches the patients and sets an adapter over searchResults, which starts empty and is the
 * same list onItemClick reads.
 */
package com.calnenex.snapecg.doctor.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.adapter.PatientListAdapter;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.database.ClinicDataManager;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.model.Patient;

import java.util.ArrayList;

public class ContactsForSearchActivity extends Activity implements View.OnClickListener,
		AdapterView.OnItemClickListener {
	private EditText searchInput;
	ImageView clearButton;
	private TextView cancelView;
	private EcgReport userInfo;
	private ClinicDataManager contactRepository;
	private LinearLayout resultLayout;
	private ListView resultList;
	PatientListAdapter adapter;
	/**
	 * Patients loaded once in loadContacts.
	 */
	ArrayList contacts;

	private String keyword = "ecg";
	ArrayList searchResults = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, or the feature request throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_contacts_for_search);

		initViews();

	}

	protected void initViews() {
		searchInput = (EditText) findViewById(R.id.et_input);
		clearButton = (ImageView) findViewById(R.id.iv_clear);
		cancelView = (TextView) findViewById(R.id.tv_cancel);
		clearButton.setOnClickListener(this);
		cancelView.setOnClickListener(this);
		clearButton.setVisibility(View.GONE);

		searchInput.addTextChangedListener(new ContactsSearchTextWatcher(this));

		resultLayout = (LinearLayout) findViewById(R.id.ll_search_result);

		resultList = (ListView) findViewById(R.id.lv_search_result);
		resultList.setOnItemClickListener(this);

		// Runs after resultList is bound, since it sets the adapter on it.
		loadContacts();

	}

	private void loadContacts() {
		userInfo = EcgApplication.getConfig();
		contactRepository = ClinicDataManager.getInstance();
		// Uses the app config's report id and the fixed keyword above.
		contacts = contactRepository.getServicePatients(userInfo.getReportId(), keyword, false);
		// The adapter wraps searchResults, the list onItemClick indexes, so click positions match
		// the rows shown.
		adapter = new PatientListAdapter(searchResults, this, true);
		resultList.setAdapter(adapter);

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_cancel:
			finish();
			break;
		case R.id.iv_clear:
			// Emptying the text also notifies the text watcher on the input.
			searchInput.setText("");
			break;
		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(this, FriendDetailActivity.class);
		// The position indexes searchResults with no offset, and the patient's id is passed to
		// FriendDetailActivity as "friendId".
		intent.putExtra("friendId", ((Patient) searchResults.get(position)).getId());
		this.startActivity(intent);

	}

}
