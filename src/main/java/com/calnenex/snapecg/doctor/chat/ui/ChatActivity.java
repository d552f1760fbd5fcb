/*
 * Shows the chat screen for one patient, named by the "userId" extra, as two swipeable tabs: a
 * chat fragment and a consult record list. onCreate finds the patient from the "friend" extra or
 * by IM user name, and closes the screen if none is found. onResume closes it again once the
 * patient no longer exists in clinic data. A static field exposes the live instance, and an intent
 * for a different user replaces this screen.
 */
package com.calnenex.snapecg.doctor.chat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.easeui.ui.EaseChatFragment;
import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.database.ClinicDataManager;
import com.calnenex.snapecg.doctor.adapter.TabViewPagerAdapter;
import com.calnenex.snapecg.doctor.model.Patient;
import com.calnenex.snapecg.doctor.model.Record;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.fragment.ConsultListFragment;
import com.calnenex.snapecg.doctor.ui.EcgRealtimeRecordActivity;
import com.calnenex.snapecg.doctor.ui.FriendDetailActivity;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Points at the most recently created instance; onDestroy clears it only while it still points
     * here.
     */
    public static ChatActivity activityInstance = null;
    private Patient patient;
    private EaseChatFragment mChatFragment;
    private ConsultListFragment mConsultFragment;
    private String toChatUsername;
    private TabLayout mChatTL;
    private ViewPager mChatVP;
    private TabViewPagerAdapter mTabAdapter;
    private List mFragmentList;
    private List mTitleList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.em_activity_chat);
        mTitleTV = ((TextView) findViewById(R.id.title_tv));
        mRightIV = ((ImageView) findViewById(R.id.operate_iv));
        mRightIV.setImageResource(R.mipmap.friend_detail_new);
        mOperateView = findViewById(R.id.operate_view);
        mOperateView.setOnClickListener(this);
        mBackView = findViewById(R.id.empty_view);
        mBackView.setOnClickListener(this);
        activityInstance = this;
        toChatUsername = getIntent().getExtras().getString("userId");
        LogUtil.logInfo("病人环信id:" + toChatUsername);
        patient = ((Patient) getIntent().getExtras().getSerializable("friend"));
        // A missing "friend" extra falls back to a lookup by IM user name, so the screen also
        // opens from a bare "userId".
        patient = patient == null ? ClinicDataManager.getInstance().getPatientByImUserName(toChatUsername) : patient;
        if (patient == null) {
            finish();
            return;
        }
        mTitleTV.setText(EcgDataUtil.getPatientDisplayName(patient));
        mChatTL = ((TabLayout) findViewById(R.id.tablayout));
        mChatVP = ((ViewPager) findViewById(R.id.viewpager));
        mChatFragment = new ChatFragment();
        // Writes the resolved patient back into the activity's own intent, then hands that whole
        // bundle, including "userId", to the chat fragment as its arguments.
        mChatFragment.setArguments(getIntent().putExtra("friend", patient).getExtras());
        mConsultFragment = new ConsultListFragment();
        mConsultFragment.setPatient(patient);
        // Fragment and title lists are built in the same order, so page 0 is the chat and page 1
        // is the consult list.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(mChatFragment);
        mFragmentList.add(mConsultFragment);
        mTitleList = new ArrayList<>();
        mTitleList.add(getString(R.string.info_message));
        mTitleList.add(getString(R.string.consult_record));
        mChatTL.setTabMode(TabLayout.MODE_FIXED);
        mChatTL.addTab(mChatTL.newTab().setText(((String) mTitleList.get(0))));
        mChatTL.addTab(mChatTL.newTab().setText(((String) mTitleList.get(1))));
        mTabAdapter = new TabViewPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList);
        mChatVP.setAdapter(mTabAdapter);
        mChatTL.setupWithViewPager(mChatVP);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When onNewIntent starts a replacement, the new instance's onCreate may set this field
        // before the old one is destroyed; this check keeps that newer reference from being
        // cleared.
        if (activityInstance == this) {
            activityInstance = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.empty_view:
                onBackPressed();
                finish();
                break;

            case R.id.operate_view:
                // Reads patient without a null check; onCreate finishes before any listener can
                // fire when no patient was found.
                startActivity(new Intent(this, FriendDetailActivity.class).putExtra("friendId", patient.getId()));
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String username = intent.getStringExtra("userId");
        // Same conversation: the current screen is kept and only the base class handles the
        // intent.
        if (toChatUsername.equals(username))
            super.onNewIntent(intent);
        else {
            // Different user: this screen closes and a fresh one is started from the new intent,
            // so onCreate resolves the new patient.
            finish();
            startActivity(intent);
        }
    }

    public String getToChatUsername() {
        return toChatUsername;
    }

    /**
     * Opens an ECG record for this chat's patient, passing both the record and the patient as
     * extras.
     */
    public void openRecord(Record record) {
        startActivity(new Intent(this, EcgRealtimeRecordActivity.class).putExtra("record", record).putExtra("friend", patient));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, so a patient deleted elsewhere, or missing under the
        // current app config, closes the chat.
        if (patient == null || !ClinicDataManager.getInstance().isPatientExist(patient, EcgApplication.getConfig()))
            finish();
    }
}
