/*
 * Friend list screen for a doctor: a pull-to-refresh list of patients with a header for new
 * friends, customer service and search, plus a letter sidebar and unread badges. The fragment
 * implements BackgroundTask: startRequest sets requestType (20 for the friend list, 45 for unread
 * friend tips) and hands the fragment to TaskLauncher. call fetches the data and returns a code,
 * and completeTask follows every friend-list outcome with request 45. Friends are saved to
 * ClinicDataManager and ChatHelper, and badge updates are sent as messages 1, 2 and 4 to the
 * ContactsHandler.
 */
package com.calnenex.snapecg.doctor.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.adapter.PatientListAdapter;
import com.calnenex.snapecg.doctor.callback.BackgroundTask;
import com.calnenex.snapecg.doctor.chat.ChatHelper;
import com.calnenex.snapecg.doctor.chat.db.InviteMessageDao;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.database.ClinicDataManager;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.executor.ExecutorPools;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.model.Patient;
import com.calnenex.snapecg.doctor.model.RecordBase;
import com.calnenex.snapecg.doctor.ui.AddNewFriendActivity;
import com.calnenex.snapecg.doctor.ui.ContactsForSearchActivity;
import com.calnenex.snapecg.doctor.ui.CustomServiceActivity;
import com.calnenex.snapecg.doctor.ui.FriendDetailActivity;
import com.calnenex.snapecg.doctor.ui.NewFriendActivity;
import com.calnenex.snapecg.doctor.ui.base.BaseFragment;
import com.calnenex.snapecg.doctor.ui.widget.view.ContactsSidebar;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.LogUtil;
import com.calnenex.snapecg.doctor.util.StringUtils;
import com.calnenex.snapecg.doctor.util.TaskLauncher;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;

/**
 * 联系人页面
 */
public class ContactsFragment extends BaseFragment implements AdapterView.OnItemClickListener,
        PullToRefreshBase.OnRefreshListener2, BackgroundTask {

    private PullToRefreshListView friendListView;
    private ContactsSidebar sidebar;

    //好友API数据相关
    ArrayList friends = new ArrayList();
    ClinicDataManager dataManager;
    EcgReport userInfo;

    //未读通知
    private InviteMessageDao inviteDao;
    /**
     * Unread friend-tip count: set by request 45 in call, or read from inviteDao when updateUnread
     * receives false.
     */
    int unreadCount;

    //标题
    private TextView titleText;
    //新朋友页面Header和两个页面
    private LinearLayout newFriendLayout, customerServiceLayout, addFriendLayout;
    private RelativeLayout searchLayout;
    private LinearLayout emptyLayout;
    private ImageView addIcon;
    private TextView countText;
    /**
     * Header badges; updateUnread does nothing until newFriendBadge has been found in
     * onViewClicked.
     */
    TextView newFriendBadge, customerServiceBadge;
    //适配器
    PatientListAdapter friendAdapter;

    private Context context;

    /**
     * Unread message count of the customerService conversation, stored before message 1 is sent to
     * the handler.
     */
    int unreadCustomerService;

    /**
     * Patient type sent with the friend-list request and stamped on each saved patient.
     */
    String dataType = "ecg";

    /**
     * Picks the branch in call, starting as 20 (the friend list).
     */
    private int requestType = 20;

    /**
     * 更新未读提醒的Handler
     */
    protected Handler handler = new ContactsHandler(this);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View root = inflater.inflate(R.layout.fragment_contacts, null);
        onViewClicked(root);
        return root;
    }

    @Override
    protected void onViewClicked(View view) {

        emptyLayout = (LinearLayout) view.findViewById(R.id.linear_ecg_patient_emptyData);
        emptyLayout.setVisibility(View.GONE);

        addFriendLayout = (LinearLayout) view.findViewById(R.id.linear_unTitleDialog);
        // This fragment's onClick handles this title button and the three header rows.
        addFriendLayout.setOnClickListener(this);

        titleText = (TextView) view.findViewById(R.id.tv_unTitleDialog);
        titleText.setText(R.string.friend);

        addIcon = (ImageView) view.findViewById(R.id.img_unTitleDialog);
        addIcon.setImageResource(R.drawable.icon_add_friend_small);

        countText = (TextView) view.findViewById(R.id.tv_unReadCount_dialog);
        countText.setVisibility(View.GONE);

        sidebar = (ContactsSidebar) view.findViewById(R.id.sidebar);
        friendListView = (PullToRefreshListView) view.findViewById(R.id.lv_search);
        friendListView.getRefreshableView().setOnItemClickListener(this);

        View headerView = getActivity().getLayoutInflater().inflate(R.layout.header_friend_list, null);
        newFriendLayout = (LinearLayout) headerView.findViewById(R.id.linear_header_list_friend_newFriend);
        customerServiceLayout = (LinearLayout) headerView.findViewById(R.id.linear_header_list_customerService);
        searchLayout = (RelativeLayout) headerView.findViewById(R.id.relative_header_list_friend_search);
        newFriendBadge = (TextView) headerView.findViewById(R.id.tv_message_count_header_list_friend);
        customerServiceBadge = (TextView) headerView.findViewById(R.id.tv_friend_customerService_unRead_count);

        customerServiceLayout.setOnClickListener(this);
        newFriendLayout.setOnClickListener(this);
        searchLayout.setOnClickListener(this);
        // Added after the pull-to-refresh list's own header row, so the first friend sits at
        // position 2, which onItemClick relies on.
        friendListView.getRefreshableView().addHeaderView(headerView);
        //设置好友右边的sidebar
        sidebar.setListView(friendListView.getRefreshableView());
        // Built on the list friends holds now; call later assigns a new list to friends, and
        // refreshData passes that list on with setItems.
        friendAdapter = new PatientListAdapter(friends, getActivity(), false);

        // Pull-down only, so onPullUpToRefresh has nothing to do.
        friendListView.setMode(Mode.PULL_FROM_START);
        friendListView.setOnRefreshListener(this);
        friendListView.getLoadingLayoutProxy()
                .setPullLabel(getString(R.string.pull_to_refresh_label));
        friendListView.getLoadingLayoutProxy().setReleaseLabel(
                getString(R.string.pull_to_refresh_release_label));
        friendListView.getLoadingLayoutProxy().setRefreshingLabel(
                getString(R.string.pull_to_refreshi_ing_label));

        friendListView.getRefreshableView().setAdapter(friendAdapter);
        // Starts in the refreshing state; completeTask ends it for every result code.
        friendListView.setRefreshing();

        // userInfo supplies the doctor id and dataManager the storage that call uses.
        userInfo = EcgApplication.getConfig();
        dataManager = ClinicDataManager.getInstance();

        inviteDao = new InviteMessageDao(getActivity());
    }

    /**
     * loadFriends only queues ContactsLoadTask on the IO executor and returns, so setItems runs
     * straight away with whatever friends holds at that moment; refreshUnread then checks the
     * customer-service badge.
     */
    private void refreshData() {
        loadFriends();
        friendAdapter.setItems(friends);
        refreshUnread();
    }

    // 设置有未读消息时的提醒
    public void updateUnread(boolean canRead) {
        if (newFriendBadge != null && inviteDao != null) {
            // With canRead true, the server count from request 45 is kept; with false, the count
            // stored in inviteDao is used; message 4 asks the handler to show it.
            unreadCount = canRead ? unreadCount : inviteDao.getUnreadMessagesCount();
            handler.sendEmptyMessage(4);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.relative_header_list_friend_search: // 通讯录搜索
                startActivity(new Intent(getActivity(), ContactsForSearchActivity.class));
                break;

            case R.id.linear_header_list_friend_newFriend: // 新朋友
                startActivity(new Intent(getActivity(), NewFriendActivity.class));
                // The stored count is zeroed before updateUnread(false) reads it back for the
                // badge.
                inviteDao.saveUnreadMessageCount(0);
                updateUnread(false);
                break;

            case R.id.linear_header_list_customerService: // 客服
                // The userId customerService matches the conversation name checked in
                // checkCustomerService; 1025 is the request code.
                startActivityForResult(new Intent(getActivity(), CustomServiceActivity.class)
                        .putExtra("chatType", 1).putExtra("userId", "customerService"), 1025);
                break;

            case R.id.linear_unTitleDialog: // 添加好友
                startActivity(new Intent(getActivity(), AddNewFriendActivity.class));
                break;
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions 0 and 1 are the library header and headerView, so the friend index is position
        // - 2 and taps on either header are ignored.
        if (position >= 2) {
            Intent intent = new Intent(getActivity(), FriendDetailActivity.class);
            intent.putExtra("friendId", ((Patient) friends.get(position - 2)).getId());
            startActivity(intent);
        }
    }


    @Override
    public void completeTask(int result) {
        // Ends the refresh animation for every code, including codes that have no case below.
        friendListView.onRefreshComplete();
        switch (result) {
            // Every friend-list outcome (124, 125 and 197) still requests the unread tip count
            // with request 45; only 124 also refreshes the list.
            case 124: // 通信录列表请求成功
                startRequest(45);
                refreshData();
                break;

            case 201: // 未读好友提醒数量获取成功
                updateUnread(true);
                break;

            case 125: // 通信录列表请求失败
                startRequest(45);
                showToast(R.string.load_friend_list_fail);
                break;

            case 197:
                startRequest(45);
                break;

            case 202: // 未读好友提醒数量获取失败
                updateUnread(false);
                break;
        }
    }

    @Override
    public void prepare() {
    }

    @Override
    public int call() throws IOException, JSONException {
        int result = 0;
        // Request 20 fetches the friend list; on success it rebuilds the stored patients for this
        // doctor id and dataType.
        if (requestType == 20) {
            final String friendUrl = HttpApi.postApi("/Directories/FriendList/", HttpApi.doctorIdMap(userInfo.getReportId(), dataType));
            LogUtil.logInfo("查询到的病人列表：" + friendUrl);
            RecordBase apiBase = ResponseParser.parseApiResult(friendUrl);
            if (apiBase.isEnabled()) {
                // clearServicePatients runs before the save loop and deleteNonServicePatients
                // after it, both keyed by the doctor id and dataType.
                dataManager.clearServicePatients(userInfo.getReportId(), dataType);
                // Assigns a new list object to friends; the adapter receives it through setItems
                // the next time refreshData runs.
                friends = ResponseParser.parseUserList(friendUrl);
                for (Patient patient : (ArrayList<Patient>) friends) {
                    patient.setPatientType(dataType);
                    dataManager.savePatient(patient, userInfo);
                }
                dataManager.deleteNonServicePatients(userInfo.getReportId(), dataType);

                // The same parsed list is also given to ChatHelper as its contact list.
                ChatHelper.getInstance().saveContactList(friends);
            }

            HashMap<Integer, Integer> maps = new LinkedHashMap<>();
            maps.put(0, 197);
            // The result comes from EcgDataUtil.resolveMappedValue, which receives 124, 125 and a
            // map from 0 to 197. It is computed even when the response is not enabled.
            result = EcgDataUtil.resolveMappedValue(apiBase, 124, 125, maps);
        } else if (requestType == 45) {
            // Request 45 sends only the doctor id; the parsed count goes to unreadCount before 201
            // is returned.
            final String customerUrl = HttpApi.postApi("/Directories/TipsTotal/", HttpApi.doctorIdPlainParams(userInfo.getReportId()));
            LogUtil.logInfo("获取未读好友提醒数量：" + customerUrl);
            RecordBase recordBase = ResponseParser.parseApiResult(customerUrl);
            if (recordBase.isEnabled()) {
                String count = ResponseParser.parseUnreadCount(customerUrl);
                unreadCount = StringUtils.toInt(count);
                result = 201;
            } else {
                result = 202;
            }
        }
        return result;
    }


    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Update the LastUpdatedLabel
        String label = DateUtils.formatDateTime(
                getActivity(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

        // Each pull-down reloads the friend list from the server with request 20.
        startRequest(20);
    }


    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {

    }

    public void startRequest(int requestType) {
        // requestType is stored before launching because call reads it to choose the request.
        this.requestType = requestType;
        TaskLauncher.start(getActivity(), this);
    }

    /**
     * 更新未读数量
     */
    public void refreshUnread() {
        checkCustomerService();
    }



    // 检测是否有未读客服消息
    private void checkCustomerService() {

        // Copies the conversations into a list. For the conversation named customerService, it
        // sends message 1 with the unread count, or message 2 when that count is zero. With no
        // such conversation, no message is sent and the badge keeps its last state.
        Map<String, EMConversation> conversations = EMClient.getInstance().chatManager().getAllConversations();
        List<EMConversation> list = new ArrayList<>();
        for (EMConversation conversation : conversations.values()) {
            list.add(conversation);
        }
        for (EMConversation v : list) {
            if (v.getUserName().equals("customerService")) {
                if (v.getUnreadMsgCount() != 0) {
                    unreadCustomerService = v.getUnreadMsgCount();
                    handler.sendEmptyMessage(1);
                } else {
                    handler.sendEmptyMessage(2);
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads friends and re-checks the customer-service badge each time the screen resumes.
        refreshData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops pending handler messages so none are handled after the fragment is destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    private void loadFriends() {
        // Passes ContactsLoadTask with this fragment to the IO executor without waiting for it to
        // run.
        ExecutorPools.getIoPool().execute(new ContactsLoadTask(this));
    }

    /**
     * Sets pinyin and initial letter on each passed Patient, changing those objects, then returns
     * a new list sorted by ContactComparator. The input list keeps its order, and an empty input
     * gives an empty result.
     */
    ArrayList sortFriends(ArrayList friends) {

        ArrayList<Patient> target = new ArrayList<>();

        for (int i = 0; i < friends.size(); i++) {
            Patient friend = (Patient) friends.get(i);
            friend.setPinyin(StringUtils.toPinyin(friend.getName()));
            friend.setInitial(StringUtils.firstLetter(friend.getPinyin()));
            target.add(friend);
        }

        Collections.sort(target, new ContactComparator(this));
        return target;
    }
}
