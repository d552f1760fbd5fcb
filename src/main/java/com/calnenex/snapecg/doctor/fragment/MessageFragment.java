/*
 * Lists chat conversations as patient rows under a banner header, and reloads them on resume, on
 * pull-down and after deletion. loadConversations takes every conversation from EMClient, drops
 * empty ones, maps each to the Patient known to ClinicDataManager, sorts them and refills the list
 * that ConversationAdapter already holds. The banner is a ViewPager whose page changes recolor a
 * row of indicator views. Touching the banner cancels the delayed message 1 on refreshHandler, and
 * releasing it queues that message again. A long-press opens a ConfirmDialog for the row chosen
 * last.
 */
package com.calnenex.snapecg.doctor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.adapter.MessagePagerAdapter;
import com.calnenex.snapecg.doctor.adapter.ConversationAdapter;
import com.calnenex.snapecg.doctor.chat.ui.ChatActivity;
import com.calnenex.snapecg.doctor.callback.BackgroundTask;
import com.calnenex.snapecg.doctor.database.ClinicDataManager;
import com.calnenex.snapecg.doctor.model.LabelCount;
import com.calnenex.snapecg.doctor.model.Patient;
import com.calnenex.snapecg.doctor.ui.base.BaseFragment;
import com.calnenex.snapecg.doctor.ui.widget.ConfirmDialog;
import com.calnenex.snapecg.doctor.util.DepthPageTransformer;
import com.calnenex.snapecg.doctor.util.DisplayUtil;
import com.calnenex.snapecg.doctor.util.TaskLauncher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class MessageFragment extends BaseFragment implements ViewPager.OnPageChangeListener, View.OnTouchListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
		PullToRefreshBase.OnRefreshListener2, BackgroundTask {

	private String defaultCategory = "ecg";

	private ClinicDataManager contactManager;

	View placeholderView;

	private PullToRefreshListView listView;

	ViewPager bannerPager;

	private MessagePagerAdapter bannerAdapter;

	private LinearLayout indicatorLayout;

	/**
	 * Raw list shared with conversationAdapter; loadConversations clears and refills it in place,
	 * so the adapter never receives a new list.
	 */
	ArrayList conversations = new ArrayList();

	private TextView bannerTitle;

	ConversationAdapter conversationAdapter;

	/**
	 * Set by a click or long-press; deleteSelectedConversation relies on the value from the latest
	 * long-press.
	 */
	private Patient selectedUser;

	/**
	 * Banner entries; each LabelCount's count holds a drawable id and its label holds the page
	 * title.
	 */
	private ArrayList<LabelCount> banners = new ArrayList<LabelCount>();

	private ConfirmDialog deleteDialog;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_message, container, false);
		onViewClicked(view);
		return view;
	}

	@Override
	protected void onViewClicked(View view) {

		super.onViewClicked(view);

		// Banners are built first because the indicator loop and the pager adapter are both sized
		// from them.
		initBanners();

		contactManager = ClinicDataManager.getInstance();
		conversationAdapter = new ConversationAdapter(getActivity(), conversations);

		View headerView = getActivity().getLayoutInflater().inflate(R.layout.adapter_message_header, null);

		bannerPager = (ViewPager) headerView.findViewById(R.id.message_view_pager);
		indicatorLayout = (LinearLayout) headerView.findViewById(R.id.adapter_module_p_dot_layout);
		bannerTitle = (TextView) headerView.findViewById(R.id.adapter_module_p_view_pager_titles);

		// One indicator per banner, 12 by 4 dp with a 5 dp right gap; the first starts green to
		// match page 0.
		for (int i = 0; i < banners.size(); i++) {
			View view2 = new View(getActivity()); // 将小圆点添加到线性布局中
			if (i == 0) {
				view2.setBackgroundColor(getResources().getColor(R.color.module_title_text_green));
			} else {
				view2.setBackgroundColor(getResources().getColor(R.color.divider_line));
			}

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(DisplayUtil.dpToPx(getActivity(), 12.0F), DisplayUtil.dpToPx(getActivity(), 4.0F));

			params.setMargins(0, 0, DisplayUtil.dpToPx(getActivity(), 5.0F), 0);
			view2.setLayoutParams(params);

			indicatorLayout.addView(view2); // 获得界面中的小圆点
		}

		bannerAdapter = new MessagePagerAdapter(getActivity(), banners);
		bannerPager.setAdapter(bannerAdapter);
		bannerPager.setOnPageChangeListener(this);
		bannerPager.setOnTouchListener(this);
		bannerPager.setCurrentItem(0); // 设置当前轮播的起始页
		bannerPager.setPageTransformer(true, new DepthPageTransformer());

		deleteDialog = new ConfirmDialog(getActivity(), R.string.alert_delete_conversation);

		placeholderView = view.findViewById(R.id.message_placeholder_view);

		// The header is added before setAdapter, which older ListView releases require.
		listView = (PullToRefreshListView) view.findViewById(R.id.message_listview);
		((ListView) listView.getRefreshableView()).addHeaderView(headerView);
		listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		listView.setOnRefreshListener(this);
		listView.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_to_refresh_pull_label));
		listView.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.pull_to_refresh_release_label));
		listView.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.pull_to_refresh_refreshing_label));
		((ListView) listView.getRefreshableView()).setAdapter(conversationAdapter);
		((ListView) listView.getRefreshableView()).setOnItemClickListener(this);
		((ListView) listView.getRefreshableView()).setOnItemLongClickListener(this);

		// Message 1 is queued 5 s out here, and again each time a touch on the banner ends.
		refreshHandler.sendEmptyMessageDelayed(1, 5000);
		refresh();
	}

	public void refresh() {

		loadConversations();
	}

	/**
	 * 初始化广告栏信息
	 */
	private void initBanners() {
		// Clearing first stops a repeated view setup from adding the three banners twice.
		banners.clear();
		LabelCount labelCount1 = new LabelCount();
		labelCount1.setCount(R.drawable.img_adapter_module_p1);
		labelCount1.setLabel(getString(R.string.banner_view_pager_title_1));
		banners.add(labelCount1);

		LabelCount labelCount2 = new LabelCount();
		labelCount2.setCount(R.drawable.img_adapter_module_p2);
		labelCount2.setLabel(getString(R.string.banner_view_pager_title_2));
		banners.add(labelCount2);

		LabelCount labelCount6 = new LabelCount();
		labelCount6.setCount(R.drawable.img_adapter_module_p3);
		labelCount6.setLabel(getString(R.string.banner_view_pager_title_3));
		banners.add(labelCount6);

	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// The first two list positions are treated as header rows, so position 2 maps to adapter
		// item 0.
		if (position - 2 >= 0) {
			selectedUser = (Patient) conversationAdapter.getItem(position - 2);
			if (selectedUser != null) {

				startActivity(new Intent(getActivity(), ChatActivity.class).putExtra("chatType", 1)
						.putExtra("userId", selectedUser.getImUserName()).putExtra("friend", selectedUser));
			}
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
		// Returning false for header rows or a missing item leaves the long-press unconsumed.
		if (position - 2 < 0) {
			return false;
		}
		selectedUser = (Patient) conversationAdapter.getItem(position - 2);

		if (selectedUser == null) {
			return false;
		}
		deleteDialog.show();
		deleteDialog.setListener(new MessageDialogListener(this));

		return true;
	}

	final void deleteSelectedConversation() {
		// Uses the patient from the latest long-press, then reloads the list from the SDK.
		EMClient.getInstance().chatManager().deleteConversation(selectedUser.getImUserName(), false);

		refresh();
	}

	@Override
	public void completeTask(int msgCode) {

		// Stops the pull-to-refresh indicator before reloading.
		listView.onRefreshComplete();

		refresh();
	}

	@Override
	public void prepare() {
	}

	@Override
	public int call() {

		return 0;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Stamps the pull header with the current date and time, then hands this fragment to
		// TaskLauncher as the task.
		String label = DateUtils.formatDateTime(getActivity(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
				| DateUtils.FORMAT_ABBREV_ALL);

		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

		TaskLauncher.execute(getActivity(), this);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {

	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Only request code 1025 triggers a reload.
		if (requestCode == 1025) {
			refresh();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		refresh();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// Drops any pending message 1 so it is not handled after the fragment is destroyed.
		refreshHandler.removeMessages(1);
	}

	/**
	 * Skips conversations with no messages or no last message, and users with no matching Patient.
	 * Each kept Patient gets the SDK's unread count and last message time before sorting, and
	 * message 0 is sent once the list is rebuilt. The returned list holds the non-empty SDK
	 * conversations, and refresh ignores it.
	 */
	private List loadConversations() {
		// 获取所有会话(近期联系人)
		conversations.clear();
		Map<String, EMConversation> conversationsMap = EMClient.getInstance().chatManager().getAllConversations();
		List<EMConversation> conversations2 = new ArrayList<EMConversation>();
		for (EMConversation conversation : conversationsMap.values()) {
			if (conversation.getAllMessages().size() != 0) {

				conversations2.add(conversation);
			}
		}
		for (EMConversation emConversation : conversations2) {
			if (emConversation.getLastMessage() != null) {
				Patient patient = contactManager.getPatientByImUserName(emConversation.getUserName());
				if (patient != null) {
					patient.setUnReadMsgNum(emConversation.getUnreadMsgCount());
					patient.setLastMsgTime(emConversation.getLastMessage().getMsgTime());
					conversations.add(patient);
				}
			}
		}

		sortConversations(conversations);// 对会话列表进行排序
		refreshHandler.sendEmptyMessage(0);
		return conversations2;
	}

	private void sortConversations(List list) {
		Collections.sort(list, new MessageComparator(this));// 排序
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageSelected(int position) {
		// 实现无限轮播

		int dotNumber = indicatorLayout.getChildCount();
		// Returns early when the fragment is detached or no indicators exist, which also avoids a
		// modulo by zero.
		if (getActivity() == null || dotNumber == 0) {
			return;
		}

		// position % dotNumber maps any page index to a banner; for example, page 4 with 3 dots
		// shows banner 1. This relies on the dot count equaling banners.size(), which holds
		// because both come from banners.
		bannerTitle.setText(banners.get(position % dotNumber).getLabel());

		for (int i = 0; i < dotNumber; i++) { // 重置所有小圆点的颜色
			View view2 = indicatorLayout.getChildAt(i);
			view2.setBackgroundColor(getActivity().getResources().getColor(R.color.divider_line));
		}

		View view3 = indicatorLayout.getChildAt(position % dotNumber);

		view3.setBackgroundColor(getActivity().getResources().getColor(R.color.module_title_text_green));
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		switch (event.getAction()) {

		case MotionEvent.ACTION_DOWN:
			refreshHandler.removeMessages(1);
			break;

		case MotionEvent.ACTION_UP:
			refreshHandler.sendEmptyMessageDelayed(1, 5000);
			break;

		case MotionEvent.ACTION_CANCEL:
			refreshHandler.sendEmptyMessageDelayed(1, 5000);
			break;
		}
		// Returning false lets the ViewPager still handle the swipe.
		return false;
	}

	/**
	 * Created with the instance, so it already exists when onViewClicked first queues message 1.
	 */
	protected Handler refreshHandler = new MessageHandler(this);

	public void requestRefresh() {

		// Queues message 2 with no delay.
		refreshHandler.sendEmptyMessage(2);
	}
}
