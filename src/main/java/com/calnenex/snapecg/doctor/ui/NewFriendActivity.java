/*
 * Lists the signed-in doctor's friend-request sessions in a pull-to-refresh list and lets the
 * doctor add or delete entries through dialogs. Pulling down starts the list task. call posts to
 * the server, stores the parsed sessions in friends and maps the response to a result code;
 * completeTask turns that code into an adapter update or a toast. Tapping an item opens the
 * friend's detail, and a long press shows a dialog chosen by the session's status. The add dialog
 * collects three numeric fields that the add task sends. UI handlers set selectedFriend, the three
 * value fields and taskType before startTask, and call reads them.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.adapter.FriendRequestAdapter;
import com.calnenex.snapecg.doctor.chat.ChatHelper;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.callback.BackgroundTask;
import com.calnenex.snapecg.doctor.model.ConsultSession;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.model.RecordBase;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.ui.widget.ConfirmDialog;
import com.calnenex.snapecg.doctor.ui.widget.TwoButtonDialog;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.LogUtil;
import com.calnenex.snapecg.doctor.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class NewFriendActivity extends BaseActivity2 implements DialogInterface.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, PullToRefreshBase.OnRefreshListener2, BackgroundTask {

    private RelativeLayout addFriendLayout;
    private PullToRefreshListView friendListView;
    private FriendRequestAdapter friendAdapter;
    /**
     * Raw list of ConsultSession. The list task replaces it and a successful delete removes from
     * it.
     */
    private List friends = new ArrayList();
    /**
     * Set by taps, long presses or showAddFriendDialog; the add and delete tasks act on it.
     */
    private ConsultSession selectedFriend;
    private TwoButtonDialog addFriendDialog;
    private ConfirmDialog deleteDialog;

    private EditText firstInput;
    private EditText secondInput;
    private EditText thirdInput;

    /**
     * Captured from the add dialog when it is confirmed and sent by the add task.
     */
    private String firstValue;
    private String secondValue;
    private String thirdValue;

    private EcgReport currentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_friend);
        onInitViews();
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        initTitleBar(R.string.list_friend_request, 0);
        rightImage.setImageResource(R.drawable.icon_add_friend);
        currentUser = EcgApplication.getConfig();

        addFriendLayout = (RelativeLayout) findViewById(R.id.add_friend_layout);
        // This row and the title bar's right button both lead to AddNewFriendActivity in
        // onClick(View).
        addFriendLayout.setOnClickListener(this);
        friendAdapter = new FriendRequestAdapter(this, friends);
        friendListView = (PullToRefreshListView) findViewById(R.id.list_friend);
        // Pull from the start only, so onPullUpToRefresh is never needed.
        friendListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        friendListView.setOnRefreshListener(this);
        friendListView.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_down_to_refresh));
        friendListView.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.pull_label));
        friendListView.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.refreshing_label));
        ((ListView) friendListView.getRefreshableView()).setOnItemLongClickListener(this);
        ((ListView) friendListView.getRefreshableView()).setOnItemClickListener(this);
        ((ListView) friendListView.getRefreshableView()).setAdapter(friendAdapter);
        // With the listener registered above, this starts the first list load through
        // onPullDownToRefresh.
        friendListView.setRefreshing();

        addFriendDialog = new TwoButtonDialog(this, R.layout.add_friend_layout);
        addFriendDialog.setPositiveText(R.string.add);
        addFriendDialog.setOnButtonClickListener(this);
        // The three inputs live in the dialog's content layout, not in the activity's layout.
        View addFriendDialogView = addFriendDialog.getContentLayout();
        firstInput = (EditText) addFriendDialogView.findViewById(R.id.first_input);
        secondInput = (EditText) addFriendDialogView.findViewById(R.id.second_input);
        thirdInput = (EditText) addFriendDialogView.findViewById(R.id.third_input);
        deleteDialog = new ConfirmDialog(this);
        // Starts without a cancel button; the status 3–6 branch of a long press supplies a third
        // text.
        deleteDialog.setCancelButtonVisible(false);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()){
            case R.id.add_friend_layout:
            case R.id.rightbtn_layout:
                startActivity(new Intent(this, AddNewFriendActivity.class));
                // The activity closes when moving to the add screen.
                this.finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The adapter index is i - 1 because of the list header; a null item opens nothing.
        selectedFriend = (ConsultSession) friendAdapter.getItem(i - 1);
        if (selectedFriend != null) {
            startActivity(new Intent(this, FriendDetailActivity.class).putExtra("friendId", selectedFriend.getPatient().getId()));
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
        selectedFriend = (ConsultSession) friendAdapter.getItem(i - 1);
        if (selectedFriend == null)
            return false;
        else {
            // Statuses 1 and 2 show a cancel-request notice with no listener, so confirming it
            // starts no task. Statuses 3 to 6 wire the dialog to onClick(DialogInterface), which
            // starts DELETE_FRIEND. Any other status shows nothing but still consumes the press.
            switch (selectedFriend.getStatus()) {
                case 1:
                case 2:
                    deleteDialog.setTexts(R.string.cancel_request,R.string.yes);
                    deleteDialog.setOnButtonClickListener(null);
                    deleteDialog.show();
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                    deleteDialog.setTexts(R.string.del_dialog_content,R.string.yes, R.string.dialog_no);
                    deleteDialog.setOnButtonClickListener(this);
                    deleteDialog.show();
                    break;
            }
            return true;
        }
    }

    public void showAddFriendDialog(ConsultSession user) {
        selectedFriend = user;
        // Each field is prefilled with "0" and the cursor is placed after that single digit.
        firstInput.setText("0");
        secondInput.setText("0");
        thirdInput.setText("0");
        firstInput.setSelection(1);
        secondInput.setSelection(1);
        thirdInput.setSelection(1);
        StringUtils.setupNumberInput(firstInput);
        StringUtils.setupNumberInput(secondInput);
        StringUtils.setupNumberInput(thirdInput);
        addFriendDialog.show();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog.equals(addFriendDialog)) {
            // Only which == 1 proceeds; any other button value leaves the dialog to its own
            // handling.
            if (which == 1) {
                firstValue = firstInput.getText().toString();
                secondValue = secondInput.getText().toString();
                thirdValue = thirdInput.getText().toString();
                // Empty fields fall back to the session's start time, location and note before the
                // numeric check.
                if (TextUtils.isEmpty(firstValue)) firstValue = selectedFriend.getStartTime();
                if (TextUtils.isEmpty(secondValue)) secondValue = selectedFriend.getLocation();
                if (TextUtils.isEmpty(thirdValue)) thirdValue = selectedFriend.getNote();
                if (!StringUtils.isNumber(firstValue) || !StringUtils.isNumber(secondValue)
                        || !StringUtils.isNumber(thirdValue)) {
                    showToast(R.string.all_number);
                } else {
                    // All three zero opens the retry dialog, any single zero opens the search
                    // warning, and only all non-zero starts the add. For example, "5","0","3"
                    // takes the second branch.
                    if (StringUtils.parseIntSafe(firstValue) == 0
                            && StringUtils.parseIntSafe(secondValue) == 0
                            && StringUtils.parseIntSafe(thirdValue) == 0) {
                        ConfirmDialog retryDialog = new ConfirmDialog(this, R.string.all_number_warning);
                        retryDialog.setOnButtonClickListener(new NewFriendRetryListener(this));
                        retryDialog.show();
                    } else if (StringUtils.parseIntSafe(firstValue) == 0
                            || StringUtils.parseIntSafe(secondValue) == 0
                            || StringUtils.parseIntSafe(thirdValue) == 0) {
                        ConfirmDialog retryDialog = new ConfirmDialog(this, R.string.all_number_search_warning);
                        retryDialog.setOnButtonClickListener(new NewFriendSearchRetryListener(this));
                        retryDialog.show();
                    } else {
                        progressDialog.show();
                        startTask(ADD_NEW_FRIEND);
                    }
                    // Reached only after the numeric check passes; after the non-numeric toast the
                    // add dialog stays open.
                    addFriendDialog.dismiss();
                }
            }
        } else if (dialog.equals(deleteDialog)) {
            if (which == 1) {
                progressDialog.show();
                startTask(DELETE_FRIEND);
            }
        }
    }

    /**
     * Task codes; call branches on these values and taskType starts at the list load.
     */
    private final int LIST_FRIEND_FROM_ME = 33, ADD_NEW_FRIEND = 30, DELETE_FRIEND = 40;
    private int taskType = LIST_FRIEND_FROM_ME;

    public void startTask(int taskType) {
        this.taskType = taskType;
        registerCallback(this);
    }

    @Override
    public int call() throws IOException, JSONException {
        // The add-failure code, returned when the add task runs with no selectedFriend.
        int result = 157;
        if (taskType == LIST_FRIEND_FROM_ME) {
            String jsonString = HttpApi.postApi("/Directories/LookTips/", HttpApi.doctorIdSimpleParams(currentUser.getReportId()));
            LogUtil.logInfo("获取好友列表:" + jsonString);
            RecordBase apiResult = ResponseParser.parseApiResult(jsonString);
            if (apiResult.isEnabled()) {
                // friends is replaced only on success, so completeTask's 163 case shows the new
                // list.
                friends = ResponseParser.parseTipList(jsonString);
            }
            // resolveMappedValue picks 163 or 164 from apiResult; completeTask treats 163 as
            // loaded and 164 as a failed list.
            result = EcgDataUtil.resolveMappedValue(apiResult, 163,
                    164, null);
        } else if (taskType == ADD_NEW_FRIEND) {
            if (selectedFriend != null) {
                String jsonString = HttpApi.postApi("/Directories/AddFriend/",
                        HttpApi.serviceRecordParams(
                                currentUser.getReportId(),
                                selectedFriend.getPatient().getId(),
                                firstValue, secondValue, thirdValue));
                LogUtil.logInfo("添加好友:" + jsonString);
                RecordBase apiResult = ResponseParser.parseApiResult(jsonString);
                // 156 is handled as added and 157 as failed in completeTask.
                result = EcgDataUtil.resolveMappedValue(apiResult, 156,
                        157, null);
            }
        } else if (taskType == DELETE_FRIEND) {
            if (selectedFriend != null) {
                String jsonString = HttpApi.postApi("/Directories/DeleteTips/",
                        HttpApi.doctorUserParams(currentUser.getReportId(), selectedFriend.getPatient().getId()));
                LogUtil.logInfo("删除好友:" + jsonString);
                RecordBase apiResult = ResponseParser.parseApiResult(jsonString);
                result = EcgDataUtil.resolveMappedValue(apiResult, 189,
                        190, null);
            } else {
                // Without a selection, the delete reports failure without any request.
                result = 190;
            }
        } else {
            result = 0;
        }
        return result;
    }

    @Override
    public void completeTask(int what) {
        // Every result ends the pull indicator and hides the progress dialog before the switch.
        friendListView.onRefreshComplete();
        this.dismissProgress();
        switch (what) {
            case 156:
                // Registers the friend as a chat contact by IM user name and sets count2 to 2 on
                // the local session before the list is redrawn.
                ChatHelper.getInstance().addContact(selectedFriend.getPatient().getImUserName(), "");
                selectedFriend.setCount2(2);
                friendAdapter.setItems(friends);
                break;
            case 157:
                showToast(R.string.add_friend_failed);
                break;
            case 163:
                friendAdapter.setItems(friends);
                break;
            case 164:
                showToast(R.string.failed_list_friend);
                break;
            case 189:
                // Removed locally; the list is not fetched again.
                friends.remove(selectedFriend);
                friendAdapter.setItems(friends);
                break;
            case 190:
                showToast(R.string.failed_delete_friend);
                break;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // Labels the pull header with the current date and time in abbreviated form.
        String label = DateUtils.formatDateTime(this, System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_ABBREV_ALL);
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        startTask(LIST_FRIEND_FROM_ME);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
    }
}
