/*
 * Shows one contact's details and lets the doctor set three service prices, add the contact, chat
 * with them or unbind them. The contact is first read from the local ClinicDataManager store by
 * the "friendId" extra and shown at once, then task 43 fetches it from the server and rebinds the
 * views. Every server action goes through requestTask, which stores a task code in taskType and
 * registers this activity. call() posts the request for that code and returns a status code, and
 * completeTask acts on that status. Most branches depend on the contact's relation string and
 * price type string.
 */
package com.calnenex.snapecg.doctor.ui;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.chat.ChatHelper;
import com.calnenex.snapecg.doctor.chat.ui.ChatActivity;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.database.ClinicDataManager;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.executor.ExecutorPools;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.model.Patient;
import com.calnenex.snapecg.doctor.model.RecordBase;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.ui.widget.ConfirmDialog;
import com.calnenex.snapecg.doctor.ui.widget.TwoButtonDialog;
import com.calnenex.snapecg.doctor.util.DateUtils2;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.LogUtil;
import com.calnenex.snapecg.doctor.util.StringUtils;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;

/**
 * Acts as the click listener for its own views and dialogs, as its pull-to-refresh listener, and
 * as the callback whose call() and completeTask() carry out the network tasks.
 */
public class FriendDetailActivity extends BaseActivity2 implements DialogInterface.OnClickListener, PullToRefreshBase.OnRefreshListener, Runnable {

    /**
     * Contact being shown. It is replaced by the server copy when task 43 succeeds, and nearly
     * every handler below reads it.
     */
    Patient friend;
    private PullToRefreshScrollView refreshView;
    private ConfirmDialog confirmDialog;
    private String friendId;
    private ClinicDataManager contactStore;

    private ImageView avatarView;              //头像
    private TextView nameView;                  //姓名


    private TextView statusView;
    private TextView tipView;
    private TextView remarkButton;
    private Button primaryButton;
    private Button secondaryButton;
    private TextView helpLink;
    /**
     * Application config. Its report id is sent with every request and passed to each store
     * update.
     */
    private EcgReport config;


    private ImageView genderIcon;               //性别图标
    private TextView genderView;                //性别

    private LinearLayout priceContainer;
    private CheckBox checkFirst;
    private CheckBox checkSecond;
    private CheckBox checkThird;
    private TwoButtonDialog priceDialog;
    private EditText firstPriceEdit;
    private EditText secondPriceEdit;
    private EditText thirdPriceEdit;
    private LinearLayout secondPriceBox;
    private TextView secondPriceLabel;
    private LinearLayout thirdPriceBox;
    private TextView thirdPriceLabel;


    TwoButtonDialog unbindDialog;
    private EditText reasonEdit;
    TextView reasonLabel;

    //保存查询好友信息接口里附带的价格数组
    String[] prices;
    /**
     * Raw inputs from the last confirmed price dialog. A field left blank falls back to the
     * contact's stored price.
     */
    String firstPrice;
    String secondPrice;
    String thirdPrice;
    /**
     * Set when bindFriendInfo sees relation 3 or 5 or price type 1 to 3, or when nonzero prices
     * are confirmed. While it is false, an all-"0" saved price set still counts as unset when
     * adding the contact.
     */
    boolean priceChanged = false;


    /**
     * Code of the pending network task (43, 30, 31 or 37). call() reads it, so requestTask and
     * onRefresh overwrite it before registering.
     */
    private int taskType;
    private TextView infoView;
    private TextView hospitalView;
    private TextView departmentView;
    /**
     * Last prices stored by showPrices. onPrimaryButtonClick checks them to decide whether prices
     * are set before adding.
     */
    private String savedFirst;
    private String savedSecond;
    private String savedThird;
    /**
     * True only when the price dialog was opened by the add button. It makes submitPrices run task
     * 30 instead of only redisplaying the prices.
     */
    private boolean pendingPriceSave;

    @Override
    protected void onCreate(Bundle saved) {
        super.onCreate(saved);
        setContentView(R.layout.activity_friend_detail);
        initTitleBar(R.string.title_friend_detail, -1);
        config = EcgApplication.getConfig();
        contactStore = ClinicDataManager.getInstance();
        friendId = getIntent().getStringExtra("friendId");
        friend = contactStore.getPatientByPatientId(friendId);
        // Views must exist before bindFriendInfo fills them from the locally stored contact.
        onInitViews();
        bindFriendInfo();
        progressDialog.setMessage(R.string.msg_loading);
        // Fetches the contact from the server without showing the progress dialog, since the local
        // copy is already on screen.
        requestTask(43, false);
    }


    @Override
    protected void onInitViews() {
        super.onInitViews();
        avatarView = (ImageView) findViewById(R.id.iv_pt_image);
        nameView = (TextView) findViewById(R.id.tv_name);
        genderView = (TextView) findViewById(R.id.tv_gender);

        remarkButton = (TextView) findViewById(R.id.tv_pt_info);
        remarkButton.setOnClickListener(this);


        statusView = (TextView) findViewById(R.id.tv_friend_status);


        infoView = (TextView) findViewById(R.id.tv_info);
        hospitalView = (TextView) findViewById(R.id.tv_hospital);
        departmentView = (TextView) findViewById(R.id.tv_department);

        primaryButton = (Button) findViewById(R.id.btn_action_1);
        tipView = (TextView) findViewById(R.id.tv_tips_friend);
        genderIcon = (ImageView) findViewById(R.id.iv_gender);

        primaryButton.setOnClickListener(this);


        secondaryButton = (Button) findViewById(R.id.btn_action_2);
        secondaryButton.setOnClickListener(this);

        priceContainer = (LinearLayout) findViewById(R.id.ll_price);
        priceContainer.setOnClickListener(this);
        checkFirst = (CheckBox) findViewById(R.id.cb_1);
        checkSecond = (CheckBox) findViewById(R.id.cb_2);
        checkThird = (CheckBox) findViewById(R.id.cb_3);
        helpLink = (TextView) findViewById(R.id.tv_rules);
        // Formats the link text into the rule template and renders the result as HTML.
        helpLink.setText(Html.fromHtml(String.format(getString(R.string.text_rule_with_url), getString(R.string.text_rule))));
        helpLink.setOnClickListener(this);
        // Both dialogs are built once here and reused. Their edit fields are looked up in each
        // dialog's own content layout, not in the activity.
        priceDialog = new TwoButtonDialog(this, R.layout.dialog_patient_service_fee);
        priceDialog.setMessage(R.string.text_service_fee_settings);
        priceDialog.setOnButtonClickListener(this);
        View priceDialogView = priceDialog.getContentLayout();
        firstPriceEdit = (EditText) priceDialogView.findViewById(R.id.et_1);
        secondPriceEdit = (EditText) priceDialogView.findViewById(R.id.et_2);
        thirdPriceEdit = (EditText) priceDialogView.findViewById(R.id.et_3);

        secondPriceBox = (LinearLayout) priceDialogView.findViewById(R.id.ll_2);
        thirdPriceBox = (LinearLayout) priceDialogView.findViewById(R.id.ll_3);
        secondPriceLabel = (TextView) priceDialogView.findViewById(R.id.tv_2);
        thirdPriceLabel = (TextView) priceDialogView.findViewById(R.id.tv_3);

        unbindDialog = new TwoButtonDialog(this, R.layout.dialog_patient_unbind);
        unbindDialog.setMessage(R.string.text_reason_for_unbind);
        unbindDialog.setOnButtonClickListener(this);
        View unbindView = unbindDialog.getContentLayout();
        reasonLabel = (TextView) unbindView.findViewById(R.id.tv_reason);
        reasonEdit = (EditText) unbindView.findViewById(R.id.et_reason);
        reasonEdit.addTextChangedListener(new ReasonWatcher(this));


        refreshView = (PullToRefreshScrollView) findViewById(R.id.refresh_view);
        refreshView.getLoadingLayoutProxy().setPullLabel(getString(R.string.text_pull_to_refresh_from_top));
        refreshView.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.text_refresh_release_label));
        refreshView.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.msg_loading));
        // Only pulling down from the top is enabled. onRefresh reruns task 43.
        refreshView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        refreshView.setOnRefreshListener(this);
    }

    /**
     * 绑定好友信息
     */
    private void bindFriendInfo() {
        // When the contact is missing or invalid, the method only logs, and the views keep their
        // previous content.
        if (friend != null && friend.isValid()) {

            //更新价格设置的可编辑状态
            updateEditableFields();

            //relation为3且有到期时间时，显示到期时间
            if (!"1".equals(friend.getPriceType()) && !StringUtils.isBlank(friend.getPriceEndTime()) && "3".equals(friend.getUserDoctorRelation())) {
                String endTime = DateUtils2.formatDate(friend.getPriceEndTime(), 4);
                String chargeMode = "2".equals(friend.getPriceType()) ? getString(R.string.text_price_monthly_short) : getString(R.string.text_price_yearly_short);
                statusView.setText(String.format(getString(R.string.text_due_time_format), chargeMode, endTime));
            } else if ("5".equals(friend.getUserDoctorRelation())) {
                String chargeStr = "2".equals(friend.getPriceType()) ? getString(R.string.text_price_monthly_short) : getString(R.string.text_price_yearly_short);
                statusView.setText(String.format(getString(R.string.text_friend_due_patient), chargeStr));
            }


            // The first test wins. Relation 3 or 5, or any price type 1 to 3, gets the chat and
            // unbind layout, so a relation "0" contact with price type "2" still gets it.
            // Relations 0 to 2 without a price type get only the add button, and a contact
            // matching neither test keeps the previous button state.
            if ("3".equals(friend.getUserDoctorRelation()) || "5".equals(friend.getUserDoctorRelation()) ||
                    "1".equals(friend.getPriceType()) || "2".equals(friend.getPriceType()) || "3".equals(friend.getPriceType())) {
                priceChanged = true;
                primaryButton.setVisibility(View.VISIBLE);
                primaryButton.setText(R.string.text_start_chat);
                secondaryButton.setVisibility(View.VISIBLE);
                statusView.setVisibility(View.VISIBLE);
                helpLink.setVisibility(View.VISIBLE);
            } else if ("0".equals(friend.getUserDoctorRelation()) || "1".equals(friend.getUserDoctorRelation()) || "2".equals(friend.getUserDoctorRelation())) {
                primaryButton.setText(R.string.text_add_to_contacts);
                primaryButton.setVisibility(View.VISIBLE);
                secondaryButton.setVisibility(View.GONE);
                statusView.setVisibility(View.GONE);
                helpLink.setVisibility(View.GONE);
            }


            EcgApplication.getImageLoader().displayImage(friend.getAvatar(),
                    avatarView, EcgApplication.getDisplayOptions());

            // A non-empty remark replaces the real name.
            nameView.setText(StringUtils.isEmpty(friend.getRemark()) ? friend.getName() : friend.getRemark());
            genderView.setText(StringUtils.formatSex(friend.getSex(), this));
            StringUtils.setSexIcon(genderIcon, friend.getSex());

            infoView.setText(EcgDataUtil.joinPatientFullInfo(friend));
            // The hospital and department views show the phone number and the age.
            hospitalView.setText(friend.getPhone());
            departmentView.setText(friend.getAge());
            tipView.setText(String.format(getString(R.string.text_share_with_someone), friend.getName()));
            // Rebuilt from the contact on every bind, which drops any unsaved dialog edits.
            // showPrices also updates the saved values and the check states.
            prices = new String[3];
            prices[0] = friend.getPriceTime();
            prices[1] = friend.getPriceMonthly();
            prices[2] = friend.getPriceYearly();
            showPrices(prices);

        } else {
            LogUtil.logError(getClass().getSimpleName(), "无好友信息");
        }
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        switch (view.getId()) {
            case R.id.tv_pt_info://设置备注
                // Relation "0" cannot take a remark. Other relations open AddRemarkActivity with
                // request code 1037, which onActivityResult handles.
                if ("0".equals(friend.getUserDoctorRelation())) {
                    showToast(R.string.msg_remark_does_not_exist);
                } else {
                    startActivityForResult(new Intent(this, AddRemarkActivity.class)
                            .putExtra("friend", friend), 1037);
                }
                break;
            case R.id.btn_action_1:
                onPrimaryButtonClick();
                break;
            case R.id.btn_action_2:
                //判断是否有该患者待处理的记录
                if (ClinicDataManager.getInstance().getPatientRecordsByStatus(2, friend.getId()).size() > 0) {
                    new ConfirmDialog(this, R.string.text_have_pending_service, true).show();
                }
                else {
                    // Price type "1" or relation "5" first asks for a written reason, and task 31
                    // runs on submit. Relation "3" only asks for confirmation. Any other case does
                    // nothing.
                    if ("1".equals(friend.getPriceType()) || "5".equals(friend.getUserDoctorRelation())) {
                        unbindDialog.show();
                    } else if ("3".equals(friend.getUserDoctorRelation())) {
                        showConfirmDialog();
                    }
                }

                break;
            case R.id.ll_price:
                showPriceDialog();
                break;
            //新手指南
            case R.id.tv_rules:
                StringUtils.openUrl(this, "http://help.example/23/38/p356616231ebacb");
                break;
        }
    }

    /**
     * 显示修改价格对话框
     */
    private void showPriceDialog() {
        // Cleared on every open. onPrimaryButtonClick opens the dialog through this method, so it
        // sets the flag again afterwards.
        pendingPriceSave = false;
        // A blank stored price shows as "0", and each cursor is then placed at the end of its
        // field.
        firstPriceEdit.setText(StringUtils.isEmpty(friend.getPriceTime()) ? "0" : StringUtils.formatPrice(friend.getPriceTime()));
        secondPriceEdit.setText(StringUtils.isEmpty(friend.getPriceMonthly()) ? "0" : StringUtils.formatPrice(friend.getPriceMonthly()));
        thirdPriceEdit.setText(StringUtils.isEmpty(friend.getPriceYearly()) ? "0" : StringUtils.formatPrice(friend.getPriceYearly()));
        firstPriceEdit.setSelection(firstPriceEdit.getText().toString().length());
        secondPriceEdit.setSelection(secondPriceEdit.getText().toString().length());
        thirdPriceEdit.setSelection(thirdPriceEdit.getText().toString().length());
        StringUtils.setPriceFilter(firstPriceEdit);
        StringUtils.setPriceFilter(secondPriceEdit);
        StringUtils.setPriceFilter(thirdPriceEdit);
        priceDialog.show();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int which) {

        // which == 1 is treated as the confirm button of both TwoButtonDialogs. Any other button
        // does nothing in this method.
        if (dialogInterface.equals(priceDialog) && which == 1) {
            firstPrice = firstPriceEdit.getText().toString().trim();
            secondPrice = secondPriceEdit.getText().toString().trim();
            thirdPrice = thirdPriceEdit.getText().toString().trim();
            // A cleared field keeps the contact's stored price instead of becoming zero.
            if (TextUtils.isEmpty(firstPrice)) {
                firstPrice = friend.getPriceTime();
            }
            if (TextUtils.isEmpty(secondPrice)) {
                secondPrice = friend.getPriceMonthly();
            }
            if (TextUtils.isEmpty(thirdPrice)) {
                thirdPrice = friend.getPriceYearly();
            }

            // The per-time price is always validated. The other two are validated only when their
            // field is enabled, because updateEditableFields may lock the field of the current
            // price type.
            if (!StringUtils.isValidPrice(firstPrice)
                    || secondPriceEdit.isEnabled() && !StringUtils.isValidPrice(secondPrice)
                    || thirdPriceEdit.isEnabled() && !StringUtils.isValidPrice(thirdPrice)) {
                showToast(R.string.message_input_valid_price);
            } else {

                // Example: inputs 0, 0, 0 open the all-zero confirmation; 10, 0, 100 open the
                // single-zero warning; 10, 30, 300 are stored in prices and submitted directly. In
                // both dialog branches, prices is left unchanged here.
                if (StringUtils.parsePrice(firstPrice) == 0
                        && StringUtils.parsePrice(secondPrice) == 0
                        && StringUtils.parsePrice(thirdPrice) == 0) {
                    ConfirmDialog dialog = new ConfirmDialog(this, R.string.text_zero_service_fee);
                    dialog.setOnButtonClickListener(new FriendDetailConfirmListener(this));
                    dialog.show();
                } else if (StringUtils.parsePrice(firstPrice) == 0
                        || StringUtils.parsePrice(secondPrice) == 0
                        || StringUtils.parsePrice(thirdPrice) == 0) {
                    ConfirmDialog dialog = new ConfirmDialog(this, R.string.message_zero_price_warning);
                    dialog.setOnButtonClickListener(new FriendDetailDialogListener2(this));
                    dialog.show();
                } else {
                    prices[0] = StringUtils.isEmpty(firstPrice) ? String.valueOf(0) : firstPrice;
                    prices[1] = StringUtils.isEmpty(secondPrice) ? String.valueOf(0) : secondPrice;
                    prices[2] = StringUtils.isEmpty(thirdPrice) ? String.valueOf(0) : thirdPrice;
                    priceChanged = true;
                    submitPrices();
                }
                // Reached from all three branches, so the price dialog closes whenever the input
                // passes validation.
                priceDialog.dismiss();
            }
        } //提交解除原因对话框
        else if (dialogInterface.equals(unbindDialog) && which == 1) {
            String reason = reasonEdit.getText().toString().trim();
            // An empty reason keeps the dialog open and shows a toast.
            if (StringUtils.isEmpty(reason)) {
                showToast(R.string.text_reason);
            } else {
                progressDialog.setMessage(R.string.msg_submitting);
                // call() reads the reason from reasonEdit again when it builds the request, so the
                // field must keep its text after the dialog closes.
                requestTask(31, true);
                unbindDialog.dismiss();
            }
        }
    }

    /**
     * 开始聊天或者添加联系人
     */
    private void onPrimaryButtonClick() {
        // For relation 3 or 5, the chat opens with chat type 1 and the contact's IM user name, and
        // this screen closes.
        if (("3".equals(friend.getUserDoctorRelation()) || "5".equals(friend.getUserDoctorRelation()))) {
            startActivity(new Intent(this, ChatActivity.class)
                    .putExtra("chatType", 1)
                    .putExtra("userId", friend.getImUserName())
                    .putExtra("friend", friend));
            finish();
        }
        else if ("0".equals(friend.getUserDoctorRelation()) || "1".equals(friend.getUserDoctorRelation()) || "2".equals(friend.getUserDoctorRelation())) {
            //必须设置价格才能添加联系人
            if((StringUtils.isEmpty(savedFirst) && StringUtils.isEmpty(savedSecond) && StringUtils.isEmpty(savedThird)) ||
                    (!priceChanged && "0".equals(savedFirst) && "0".equals(savedSecond) && "0".equals(savedThird))){
                showToast(R.string.msg_please_set_price);
                // performClick goes through onClick to showPriceDialog, which clears
                // pendingPriceSave, so the flag is set after that call. The dialog's confirm then
                // reaches task 30 through submitPrices.
                priceContainer.performClick();
                pendingPriceSave = true;
            } else {
                progressDialog.setMessage(R.string.msg_submitting);
                requestTask(30, true);
            }
        }
    }


    private void showPrices(String[] prices) {

        // Each slot is also stored in savedFirst, savedSecond and savedThird. A blank or "-1"
        // price shows the no-price label instead of a formatted amount.
        int count = prices.length;
        if (count > 0) {
            savedFirst = prices[0];
            if (TextUtils.isEmpty(savedFirst) || savedFirst.equals("-1")) {
                checkFirst.setText(getString(R.string.text_no_mark));
            } else {
                checkFirst.setText(String.format(getString(R.string.text_protect_price), StringUtils.formatPrice(prices[0])));
            }
        }
        if (count > 1) {
            savedSecond = prices[1];
            if (TextUtils.isEmpty(savedSecond) || savedSecond.equals("-1")) {
                checkSecond.setText(getString(R.string.text_no_mark));
            } else {
                checkSecond.setText(String.format(getString(R.string.text_month_price), StringUtils.formatPrice(prices[1])));
            }
        }
        if (count > 2) {
            savedThird = prices[2];
            if (TextUtils.isEmpty(savedThird) || savedThird.equals("-1")) {
                checkThird.setText(getString(R.string.text_no_mark));
            } else {
                checkThird.setText(String.format(getString(R.string.text_year_price), StringUtils.formatPrice(prices[2])));
            }
        }


        // Exactly one box ends up checked: "2" checks the monthly box, "3" the yearly box, and
        // anything else, including null, the per-time box.
        checkFirst.setChecked(false);
        checkSecond.setChecked(false);
        checkThird.setChecked(false);

        String type = friend.getPriceType();
        if ("2".equals(type)) {
            checkSecond.setChecked(true);
        } else if ("3".equals(type)) {
            checkThird.setChecked(true);
        } else { // 默认选中第一项
            checkFirst.setChecked(true);
        }
    }


    /**
     * 更新价格设置的可编辑状态
     */
    public void updateEditableFields() {
        // Only for relation 3, the field of the current price type is locked and the other is
        // unlocked. Example: price type "2" disables the monthly field and enables the yearly one.
        // Other relations leave the enabled states as they were.
        String priceType = friend.getPriceType();

        if ("3".equals(friend.getUserDoctorRelation())) {
            if (priceType.equals("2")) {
                secondPriceEdit.setEnabled(false);
                thirdPriceEdit.setEnabled(true);
            } else if (priceType.equals("3")) {
                thirdPriceEdit.setEnabled(false);
                secondPriceEdit.setEnabled(true);
            }
        }

        // Styling follows the enabled state: a locked field gets the gray-border background and
        // text_color1.
        if (secondPriceEdit.isEnabled()) {
            secondPriceBox.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_et_input));
            secondPriceLabel.setTextColor(getResources().getColor(R.color.text_color2));
            secondPriceEdit.setTextColor(getResources().getColor(R.color.text_color2));
        } else {
            secondPriceBox.setBackgroundDrawable(getResources().getDrawable(R.drawable.corner_bg_bd_gray));
            secondPriceLabel.setTextColor(getResources().getColor(R.color.text_color1));
            secondPriceEdit.setTextColor(getResources().getColor(R.color.text_color1));
        }
        if (thirdPriceEdit.isEnabled()) {
            thirdPriceBox.setBackgroundDrawable(getResources().getDrawable(R.drawable.bg_et_input));
            thirdPriceLabel.setTextColor(getResources().getColor(R.color.text_color2));
            thirdPriceEdit.setTextColor(getResources().getColor(R.color.text_color2));
        } else {
            thirdPriceBox.setBackgroundDrawable(getResources().getDrawable(R.drawable.corner_bg_bd_gray));
            thirdPriceLabel.setTextColor(getResources().getColor(R.color.text_color1));
            thirdPriceEdit.setTextColor(getResources().getColor(R.color.text_color1));
        }
    }

    //--------------------------NETWORK TASK-----------------------------//

    public void requestTask(int task, boolean showProgress) {
        // Only records the code and registers this activity; call() makes the request. Only the
        // start-up task 43 passes false here.
        taskType = task;
        if (showProgress) {
            progressDialog.show();
        }
        registerCallback(this);
    }

    @Override
    public int call() throws IOException, JSONException {
        //保存状态码
        int status = 0;

        //获取好友详情
        if (taskType == 43) {
            String friendInfo = HttpApi.postApi("/Directories/FriendInfo/",
                    HttpApi.userDoctorParams(friendId, config.getReportId()));
            LogUtil.logInfo("获取好友详情:" + friendInfo);
            RecordBase record = ResponseParser.parseApiResult(friendInfo);

            // Returns 175 only when the result is enabled and the parsed contact is valid. Every
            // other outcome falls through to 176.
            if (record.isEnabled()) {
                Patient detail = ResponseParser.parseUserDetail(friendInfo);

                if (detail != null && detail.isValid()) {
                    // The fresh contact replaces friend and is saved to the local store and the
                    // chat contact list before completeTask rebinds the views.
                    friend = detail;
                    contactStore.updatePatient(friend, config);
                    ChatHelper.getInstance().saveContact(friend);
                    return 175;
                }
            }
            status = 176;
        }
        //添加好友
        else if (taskType == 30) {
            // Posts the same endpoint and parameters as task 37. Only the returned statuses differ
            // (156/157 against 180/181), and completeTask reacts to each pair differently.
            String getChatKey = HttpApi.postApi("/Directories/MedifyPrice/"
                    , HttpApi.serviceParams(config.getReportId(), friend.getId()
                            , StringUtils.formatPrice(prices[0])
                            , StringUtils.formatPrice(prices[1])
                            , StringUtils.formatPrice(prices[2])));

            LogUtil.logInfo("添加好友:" + getChatKey);
            RecordBase record = ResponseParser.parseApiResult(getChatKey);
            status = EcgDataUtil.resolveMappedValue(record, 156, 157, null);
        }
        //删除好友并解除绑定
        else if (taskType == 31) {
            String unbind = HttpApi.postApi("/Directories/UnbindUser/",
                    HttpApi.unbindParams(config.getReportId(), friend.getId(), config.getHospitalName(), reasonEdit.getText().toString()));
            LogUtil.logInfo("删除好友:" + unbind);
            RecordBase result = ResponseParser.parseApiResult(unbind);
            // Pairs 602 with 200 and 800 with 199. completeTask treats 200 as a pending service
            // notice and 199 as a delete failure.
            HashMap<Integer, Integer> map = new HashMap<>();
            map.put(602,200);
            map.put(800,199);
            status = EcgDataUtil.resolveMappedValue(result, 158, 159,map);


        }
        //修改定价
        else if (taskType == 37) {
            String result = HttpApi.postApi("/Directories/MedifyPrice/",
                    HttpApi.serviceParams(config.getReportId(), friend.getId()
                            , StringUtils.formatPrice(prices[0])
                            , StringUtils.formatPrice(prices[1])
                            , StringUtils.formatPrice(prices[2])));
            LogUtil.logInfo("修改定价:" + result);
            RecordBase record = ResponseParser.parseApiResult(result);
            status = EcgDataUtil.resolveMappedValue(record, 180, 181, null);
        }
        return status;
    }

    @Override
    public void completeTask(int status) {
        // The progress dialog and the refresh indicator close for every status, including refresh
        // results.
        dismissProgress();
        refreshView.onRefreshComplete();
        switch (status) {
            //删除好友并解除绑定
            case 158:
                showToast(R.string.msg_delete_success);
                // Removes the contact from the local store, runs DeleteFriendTask on the network
                // pool, then closes the screen.
                contactStore.deletePatient(config.getReportId(), friend.getId());//删除好友联系人
                refreshContacts();
                finish();
                break;
            //删除失败
            case 159:
            case 199:
                showToast(R.string.msg_delete_failed);
                break;
            //有待处理的服务，无法删除
            case 200:
                new ConfirmDialog(this, R.string.text_have_pending_service, true).show();
                break;
            //添加好友
            case 156:
                //添加好友列表
                ChatHelper.getInstance().addContact(friend.getImUserName(), "");
                //显示价格
                savePrices();
                showToast(R.string.msg_add_friend_success);
                break;
            case 157:
                showToast(R.string.msg_add_friend_failed);
                break;
            //修改定价
            case 180:
                savePrices();
                showToast(R.string.text_modify_success);
                // Only a price change, not an add, sends the contact a chat message with the new
                // prices.
                sendPriceNotice();
                break;
            case 181:
                showToast(R.string.text_modify_fail);
                break;
            case 175:
                // Rebinds with the contact that call() replaced.
                bindFriendInfo();
                break;
            case 176:
                showToast(R.string.text_pull_refresh_failed_retry);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful remark edit (code 1037) is handled. A non-empty new remark becomes the
        // displayed name, and the contact is saved locally.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1037:    //修改备注
                    String remark = data.getStringExtra("remark");
                    friend.setRemark(remark);
                    nameView.setText(StringUtils.isEmpty(friend.getRemark()) ? friend.getName() : friend.getRemark());
                    contactStore.updatePatient(friend, EcgApplication.getConfig());
                    break;
            }
        }
    }

    /**
     * 保存套餐价格
     */
    private void savePrices() {
        // Copies the submitted prices into the contact, stores it, and redraws the price boxes,
        // which also updates savedFirst, savedSecond and savedThird.
        friend.setPriceTime(prices[0]);
        friend.setPriceMonthly(prices[1]);
        friend.setPriceYearly(prices[2]);
        contactStore.updatePatient(friend, config);

        showPrices(prices);
    }


    private void sendPriceNotice() {
        // Fills the notice template with the three raw prices in order and sends the text to the
        // contact's IM user name.
        EMMessage emMessage = EMMessage.createTxtSendMessage(String.format(
                getString(R.string.text_price_notice),
                prices[0],
                prices[1],
                prices[2]
        ), friend.getImUserName());
        EMClient.getInstance().chatManager().sendMessage(emMessage);
    }

    final void submitPrices() {
        // Relation 3 or 5 sends a price change (task 37). Otherwise, if the dialog came from the
        // add button, the contact is added with these prices (task 30). In any other case the
        // prices are only shown locally, which lets a later add pass its price check.
        if ("3".equals(friend.getUserDoctorRelation()) || "5".equals(friend.getUserDoctorRelation())) {
            progressDialog.setMessage(R.string.msg_submitting);
            requestTask(37, true);
        } else if (pendingPriceSave) {
            progressDialog.setMessage(R.string.msg_submitting);
            requestTask(30, true);
        } else {
            showPrices(prices);
        }
    }


    @Override
    public void run() {
        // Starts the refresh indicator when this activity is run as a Runnable.
        refreshView.setRefreshing();
    }

    @Override
    public void onRefresh(PullToRefreshBase refreshView2) {
        // Pulling down reloads task 43 without the progress dialog. completeTask ends the refresh
        // animation.
        taskType = 43;
        registerCallback(this);
    }

    private void showConfirmDialog() {
        // Confirmation used for relation 3 unbinding. The answer goes to
        // FriendDetailDialogListener.
        confirmDialog = new ConfirmDialog(this, R.string.text_cancel_relation);
        confirmDialog.setOnButtonClickListener(new FriendDetailDialogListener(this));
        confirmDialog.show();
    }

    private void refreshContacts() {
        ExecutorPools.getNetPool().execute(new DeleteFriendTask(this));
    }

}
