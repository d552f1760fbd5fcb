/*
 * Shows the doctor's bank cards in a pull-to-refresh list, with an add button in the title bar and
 * a tap on a card opening its detail screen. A pull, or the automatic refresh when the screen
 * opens, stamps the update time and registers this activity as a task. call() then builds a new
 * bankCards list of two fixed Article entries and returns 165, and completeTask hands that list to
 * the adapter and toggles the empty view. bankCards is the list updateEmptyView and onItemClick
 * read, and a list built by call() reaches the adapter only in completeTask.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.adapter.PatientAdapter;
import com.calnenex.snapecg.doctor.model.Article;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;

import java.util.ArrayList;
import java.util.List;

public class BankCardActivity extends BaseActivity2 implements AdapterView.OnItemClickListener,
		PullToRefreshBase.OnRefreshListener2 {
	private PullToRefreshListView listView;
	/**
	 * Cards stored as Article objects, read by the detail screen as follows: title2 is the bank
	 * name, summary the card type, date the card number, author the logo image address and cover
	 * the card colour string.
	 */
	private List bankCards = new ArrayList();
	/**
	 * call() only builds the card list while this is 34.
	 */
	private int taskCode = 34;
	private PatientAdapter adapter;
	private View emptyView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bank_card);
		onInitViews();
		// Runs before any load has finished, so the empty view is visible until the first result
		// arrives.
		updateEmptyView();
	}

	@Override
	protected void onInitViews() {
		super.onInitViews();
		initTitleBar(R.string.bank_card, 0);
		rightImage.setImageResource(R.drawable.ic_add);
		emptyView = findViewById(R.id.empty_view);
		adapter = new PatientAdapter(this, bankCards);
		listView = (PullToRefreshListView) findViewById(R.id.splitline_listview);
		// Pull-down only, which is why onPullUpToRefresh below is empty.
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(this);
		listView.getLoadingLayoutProxy().setPullLabel(
				getString(R.string.pull_label));
		listView.getLoadingLayoutProxy().setReleaseLabel(
				getString(R.string.release_label));
		listView.getLoadingLayoutProxy().setRefreshingLabel(
				getString(R.string.refreshing_label));
		((ListView) listView.getRefreshableView()).setAdapter(adapter);
		((ListView) listView.getRefreshableView()).setOnItemClickListener(this);
		// Starts a refresh as the screen opens, so the first load needs no manual pull.
		listView.setRefreshing();
	}

	public void updateEmptyView() {
		if (bankCards.size() > 0) {
			emptyView.setVisibility(View.GONE);

		} else {
			emptyView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.rightbtn_layout:
			startActivity(new Intent(this, AddBankCardActivity.class));
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The click position is one ahead of the bankCards index, e.g. position 1 is the first
		// card at index 0.
		Article bankCard = (Article) bankCards.get(position - 1);
		// The Article travels as a serializable extra under "bankCard", the key
		// BankCardDetailActivity reads.
		this.startActivity(new Intent(this, BankCardDetailActivity.class)
				.putExtra("bankCard", bankCard));

	}

	@Override
	public int call() {
		int code = 0;
		if (taskCode == 34) {
			// A new list is built on each run, so a repeated refresh replaces the cards instead of
			// appending duplicates.
			bankCards = new ArrayList();
			Article arti = new Article();
			arti.setTitle2("交通银行");
			arti.setSummary("储蓄卡");
			arti.setDate("1234567891231234");
			arti.setAuthor("http://img1.imgtn.bdimg.com/it/u=2690579428,908352403&fm=21&gp=0.jpg");
			arti.setCover("#123670");
			bankCards.add(arti);
			Article arti1 = new Article();
			arti1.setTitle2("工商银行");
			arti1.setSummary("储蓄卡");
			arti1.setDate("1234567891238596");
			arti1.setAuthor("http://img1.imgtn.bdimg.com/it/u=1375772464,1625318097&fm=21&gp=0.jpg");
			arti1.setCover("#CE4A40");
			bankCards.add(arti1);
			// 165 is the only code completeTask treats as a loaded list.
			code = 165;
		}
		return code;
	}

	@Override
	public void completeTask(int resultCode) {
		// The refresh header is closed for every result code, including ones with no case below.
		listView.onRefreshComplete();
		switch (resultCode) {
		case 165:
			// The adapter is given the list call() just created; until this point it still shows
			// the previous one.
			adapter.setItems(bankCards);
			updateEmptyView();
			break;
		default:
			break;
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// The label shows the current date and time with abbreviated names.
		String label = DateUtils.formatDateTime(BankCardActivity.this,
				System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME
						| DateUtils.FORMAT_SHOW_DATE
						| DateUtils.FORMAT_ABBREV_ALL);

		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// Starts the load that call() and completeTask carry out.
		registerCallback(this);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {

	}

}
