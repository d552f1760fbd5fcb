/*
 * Lists pending-credit records page by page, with pull-to-refresh at both ends. Pulling down
 * resets to page 1; pulling up asks for the next page. Both register this activity, so call posts
 * the doctor id, page and page size, adds the parsed records to uniqueItems and maps the API
 * result to a task id. completeTask stops the spinner, advances the page only for id 139, and
 * refreshList copies uniqueItems into the adapter.
 */
package com.calnenex.snapecg.doctor.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.adapter.ImageListAdapter;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONException;

public class ToBeAccountedActivity extends BaseActivity2 implements PullToRefreshBase.OnRefreshListener2 {

	private PullToRefreshListView listView;

	/**
	 * Only the first, empty list is passed to the adapter's constructor. call later replaces this
	 * field with each parsed page, while refreshList feeds the adapter from accountItems.
	 */
	private List accountList;

	private ImageListAdapter accountAdapter;
	private LinearLayout emptyView;

	private int pageIndex = 1;// 页码在网络请求成功后才增加
	private int pageSize = 10;// 每页显示数据量默认10条
	/**
	 * Reused buffer that refreshList refills from uniqueItems before handing it to the adapter.
	 */
	private List accountItems = new ArrayList();

	/**
	 * Collects every record fetched across all pages, and is cleared when page 1 is fetched. As a
	 * TreeSet without a comparator, items must be Comparable, and items equal by compareTo are
	 * kept once.
	 */
	TreeSet uniqueItems = new TreeSet();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_converting_cash);

		onInitViews();
	}

	@Override
	protected void onInitViews() {
		super.onInitViews();

		setTitleBar(R.string.balance_tobe_accounted, -1);

		accountList = new ArrayList();

		accountAdapter = new ImageListAdapter(this, accountList);

		emptyView = (LinearLayout) findViewById(R.id.ptr_empty_view);
		listView = (PullToRefreshListView) findViewById(R.id.ptr_list_view);

		// 初始化上拉刷新、下拉加载控件
		listView.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_to_refresh_pull_label));
		listView.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.pull_to_refresh_release_label));
		listView.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));

		// 设定刷新模式
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		ListView actualListView = (ListView) listView.getRefreshableView();

		actualListView.setAdapter(accountAdapter);
		listView.setOnRefreshListener(this);
		listView.setRefreshing();

	}

	/**
	 * The list is rebuilt from uniqueItems each time. The empty view shows when uniqueItems is
	 * empty.
	 */
	private void refreshList() {

		accountItems.clear();
		if (!uniqueItems.isEmpty()) {
			emptyView.setVisibility(View.GONE);
			accountItems.addAll(uniqueItems);
		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
		accountAdapter.setItems(accountItems);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {

		// Restarting at page 1 clears uniqueItems once the first page has been fetched and parsed.
		pageIndex = 1;

		emptyView.setVisibility(View.GONE);
		// 刷新数据
		registerCallback(this);

	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {

		// pageIndex is not reset, so this asks for the page after the last successful one; for
		// example, after page 1 succeeds, pageIndex is 2.
		emptyView.setVisibility(View.GONE);
		// 加载更多数据
		registerCallback(this);

	}

	@Override
	public int call() throws IOException, JSONException {

		// The same response text is parsed twice: once for the records and once for the API
		// result.
		String allRecordUrl = HttpApi.postApi("/NewDoctor/WaitAccount/", HttpApi.doctorPageParams(EcgApplication.getConfig().getDoctorId(), pageIndex + "", pageSize + ""));

		LogUtil.logInfo("待入账信息 ： " + allRecordUrl);

		accountList = ResponseParser.parseFrozenRecords(allRecordUrl);

		// Clearing happens only after parsing, so a page-1 request that throws before this point
		// keeps the old items.
		if (pageIndex == 1) {
			uniqueItems.clear();
		}

		uniqueItems.addAll(accountList);

		// EcgDataUtil.resolveMappedValue chooses between the ids 139 and 140 from the parsed API
		// result. completeTask treats 139 as a loaded page.
		int errorCode = EcgDataUtil.resolveMappedValue(ResponseParser.parseApiResult(allRecordUrl), 139, 140, null);

		return errorCode;
	}

	@Override
	public void completeTask(int taskId) {

		// The spinner is stopped and the list rebuilt for every id, so a failed load still shows
		// the existing items or the empty view. Only 139 moves pageIndex on; after any other id,
		// the next pull-up asks for the same page again.
		listView.onRefreshComplete();
		super.completeTask(taskId);

		switch (taskId) {

		case 139:

			pageIndex++;

			break;

		default:
			break;
		}

		refreshList();
	}
}
