/*
 * Shows the doctor's income and withdrawable balance with links to bill records and pending-entry
 * screens, and refreshes the amounts from the server by pull-to-refresh. Shortly after the views
 * are set up, run() puts the scroll view into its refreshing state, which fires onRefresh and
 * starts the fetch. call() posts the doctor id, writes the two parsed amounts into the
 * application-wide EcgReport and stores it back. completeTask closes the refresh header and either
 * redraws the amounts or shows a failure toast. onResume also redraws from the cached object, so
 * returning to the screen shows the last known values without a request.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;

import java.io.IOException;

import org.json.JSONException;

/**
 * 我的账户
 *
 */
public class MyAccountActivity extends BaseActivity2 implements PullToRefreshBase.OnRefreshListener, Runnable {

	private TextView accountNoView;

	private TextView accountNameView;

	private PullToRefreshScrollView scrollView;

	/**
	 * Cached from EcgApplication.getConfig() once in onInitViews, and refreshAccountInfo reads
	 * from this reference.
	 */
	private EcgReport doctor;

	private RelativeLayout profileLayout;
	private RelativeLayout billRecordLayout;
	private RelativeLayout bankCardLayout;
	private RelativeLayout settingsLayout;
	private RelativeLayout logoutLayout;
	private RelativeLayout toBeAccountedLayout;

	private TextView totalIncomeView;
	private TextView withdrawableView;

	// update UI
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_my_account);
		onInitViews();
	}

	@Override
	protected void onInitViews() {

		doctor = EcgApplication.getConfig();

		initTitleBar(R.string.my_account, -1);

		withdrawableView = (TextView) findViewById(R.id.withdrawable);
		accountNoView = (TextView) findViewById(R.id.account_no);
		totalIncomeView = (TextView) findViewById(R.id.total_income);
		accountNameView = (TextView) findViewById(R.id.account_name);
		profileLayout = (RelativeLayout) findViewById(R.id.profile_view_layout);
		profileLayout.setOnClickListener(this);
		billRecordLayout = (RelativeLayout) findViewById(R.id.bill_record_layout);
		billRecordLayout.setOnClickListener(this);
		bankCardLayout = (RelativeLayout) findViewById(R.id.bank_card_layout);
		bankCardLayout.setOnClickListener(this);
		settingsLayout = (RelativeLayout) findViewById(R.id.settings_layout);
		settingsLayout.setOnClickListener(this);
		logoutLayout = (RelativeLayout) findViewById(R.id.logout_layout);
		toBeAccountedLayout = (RelativeLayout) findViewById(R.id.tobe_accounted_layout);
		toBeAccountedLayout.setOnClickListener(this);

		scrollView = (PullToRefreshScrollView) findViewById(R.id.scroll_view);
		scrollView.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_label));
		scrollView.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.release_label));
		scrollView.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.refreshing_label));
		// Only a pull from the top refreshes; there is no load-more at the bottom.
		scrollView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		scrollView.setOnRefreshListener(this);

		// Delays the automatic first refresh by 300 ms after the views are built, and run() then
		// calls setRefreshing.
		handler.postDelayed(this, 300);

		// These two rows keep their click cases but are hidden, so those screens cannot be reached
		// from here.
		settingsLayout.setVisibility(View.GONE);
		bankCardLayout.setVisibility(View.GONE);
	}

	private void refreshAccountInfo() {
		// Both amounts go through the same yuan_sign format string.
		totalIncomeView.setText(String.format(getString(R.string.yuan_sign), doctor.getTotalIncome()));
		withdrawableView.setText(String.format(getString(R.string.yuan_sign), doctor.getWithdrawable()));
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.bill_record_layout:
			startActivity(new Intent(this, BillRecordActivity.class));
			break;
		case R.id.tobe_accounted_layout:
			startActivity(new Intent(this, ToBeAccountedActivity.class));
			break;
		case R.id.bank_card_layout:
			startActivity(new Intent(this, BankCardActivity.class));
			break;
		case R.id.settings_layout:
			startActivity(new Intent(this, WithdrawCashActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public int call() throws IOException, JSONException {
		int status;
		// A fresh reference is read here rather than the field, and the updated object is stored
		// back with setConfig.
		EcgReport doctor = EcgApplication.getConfig();
		String resultInfo = HttpApi.postApi("/NewDoctor/MyAccount/",
				HttpApi.doctorIdParams(doctor.getReportId()));
		if (ResponseParser.parseApiResult(resultInfo).isEnabled()) {
			// Index 0 of the parsed array goes to setAmount and index 1 to setWeight.
			double[] arrayResult = ResponseParser.parseDoctorAmounts(resultInfo);
			doctor.setAmount(arrayResult[0]);
			doctor.setWeight(arrayResult[1]);
			EcgApplication.setConfig(doctor);
			status = 139;
		} else {
			status = 140;
		}
		return status;
	}

	@Override
	public void completeTask(int taskId) {
		// Closed before the switch so the header stops spinning for every code.
		scrollView.onRefreshComplete();
		switch (taskId) {
		case 139:
			refreshAccountInfo();
			break;
		case 140:
			showToast(R.string.fail_get_account_info);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs before any fetch completes, so the screen first shows whatever amounts the cached
		// config already holds.
		refreshAccountInfo();
	}

	@Override
	public void run() {
		scrollView.setRefreshing();
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		registerCallback(this);
	}
}
