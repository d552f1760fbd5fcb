/*
 * Lists the doctor's account transactions page by page, refreshing from the top and loading more
 * from the bottom. Each pull registers this activity as a task: call() posts the page request,
 * parses the records and merges them into recordSet, and completeTask advances the page on success
 * and rebuilds the visible list from the set. Pulling down resets to page 1, which clears the set
 * so the list starts over; pulling up fetches the next page and adds to it.
 */
package com.calnenex.snapecg.doctor.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.adapter.TransactionAdapter;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.LogUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeSet;

import org.json.JSONException;

public class BillRecordActivity extends BaseActivity2 implements PullToRefreshBase.OnRefreshListener2 {
	private PullToRefreshListView listView;
	private TransactionAdapter adapter;
	private List records = new ArrayList();
	/**
	 * Page size, kept as a string for the request parameters.
	 */
	private String pageSize = "10";
	/**
	 * Next page to fetch; starts at 1 and only grows after a successful load.
	 */
	private int pageNum = 1;
	private EcgReport config;
	/**
	 * Holds every record fetched since the last page-1 load; as a TreeSet it keeps them sorted and
	 * keeps one of any records that compare equal, so the record type needs a natural ordering.
	 */
	private TreeSet recordSet = new TreeSet();
	private LinearLayout emptyLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bill_record);
		onInitViews();
	}

	@Override
	protected void onInitViews() {
		super.onInitViews();
		initTitleBar(R.string.bill_record, -1);
		adapter = new TransactionAdapter(this, records);
		config = EcgApplication.getConfig();
		emptyLayout = (LinearLayout) findViewById(R.id.empty_layout);
		listView = (PullToRefreshListView) findViewById(R.id.refresh_listview);
		listView.getLoadingLayoutProxy().setPullLabel(
				getString(R.string.pull_label));
		listView.getLoadingLayoutProxy().setReleaseLabel(
				getString(R.string.release_label));
		listView.getLoadingLayoutProxy().setRefreshingLabel(
				getString(R.string.refreshing_label));
		// BOTH enables pull-up, which reaches onPullUpToRefresh to load further pages.
		listView.setMode(PullToRefreshBase.Mode.BOTH);
		listView.setOnRefreshListener(this);
		((ListView) listView.getRefreshableView()).setAdapter(adapter);
		listView.setRefreshing();
	}

	private void refreshList() {
		// records is emptied and refilled from recordSet, so afterwards it holds every loaded
		// page, not just the last one parsed.
		records.clear();
		if (!(recordSet.isEmpty())) {
			emptyLayout.setVisibility(View.GONE);
			records.addAll(recordSet);
		} else {
			// The empty layout shows when nothing has been loaded, including after a failed first
			// page.
			emptyLayout.setVisibility(View.VISIBLE);
		}
		adapter.setItems(records);

	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Pull-down always asks for page 1, which makes call() drop earlier pages.
		pageNum = 1;
		registerCallback(this);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		registerCallback(this);
	}

	@Override
	public int call() throws IOException, JSONException {
		// pageNum + "" turns the page number into the string the parameter helper takes.
		String data = HttpApi.postApi("/account/GetAccountRecordList/",
				HttpApi.maxPageParams(config.getReportId(), pageSize, pageNum
						+ ""));
		LogUtil.logInfo("账单记录：" + data);
		// records briefly holds only this page; refreshList later replaces its contents with the
		// whole set.
		records = ResponseParser.parseAccountRecords(data);
		// Page 1 replaces the set and later pages add to it, e.g. page 1 with 10 records gives 10,
		// page 2 with 10 more gives 20, and a new pull-down brings it back to 10.
		if (pageNum == 1) {
			recordSet.clear();
		}
		recordSet.addAll(records);
		// The two codes passed here, 195 and 196, are the ones completeTask handles.
		int code = EcgDataUtil.resolveMappedValue(
				ResponseParser.parseApiResult(data),
				195,
				196, null);
		return code;
	}

	@Override
	public void completeTask(int resultCode) {
		listView.onRefreshComplete();
		switch (resultCode) {
		case 195:
			// Only success moves to the next page; after a failure the same page is requested
			// again.
			pageNum++;
			break;
		case 196:
			showToast(R.string.get_message_fail);
			break;
		default:
		}
		// Runs for every result so the list and empty layout match recordSet even after a failure.
		refreshList();

	}
}
