/*
 * Shows the news feed kept in the local clinic cache as a pull-to-refresh list, and on each pull
 * fetches newer items from the server into that cache. The list is drawn from ClinicDataManager,
 * not from the response: call() runs the two network requests and saves unseen items, then
 * completeTask re-reads the cache through updateNewsList. The "last_time" setting carries state
 * between fetches, so each news request sends the time of the previous successful one. Tapping a
 * row opens that item's URL.
 */
package com.calnenex.snapecg.doctor.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.adapter.MessageListAdapter;
import com.calnenex.snapecg.doctor.config.AppSettings;
import com.calnenex.snapecg.doctor.database.ClinicDataManager;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.model.MedicalRing;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.util.DateUtils2;
import com.calnenex.snapecg.doctor.util.JsonKeyLowerCaser;
import com.calnenex.snapecg.doctor.util.LogUtil;
import com.calnenex.snapecg.doctor.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.LinkedHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 脉圈
 *
 */
public class MedicalPulseRingActivity extends BaseActivity2 implements AdapterView.OnItemClickListener, PullToRefreshBase.OnRefreshListener2 {

    private MessageListAdapter adapter;

    private ClinicDataManager newsCache;

    /**
     * Holds whatever list the cache last returned. It is reassigned rather than filled, so each
     * new list must also be handed to the adapter through setItems, and onItemClick indexes into
     * it.
     */
    private ArrayList newsList = new ArrayList();

    private LinearLayout emptyView;

    private PullToRefreshListView refreshListView;

    private ListView listView;

    /**
     * Status that call() returns when the news request succeeded and that completeTask compares
     * the task id against; 100 marks either request failing.
     */
    public static int NEWS_LOADED_CODE = 10001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_medical_pulse_ring);

        newsCache = ClinicDataManager.getInstance();

        onInitViews();
    }

    @Override
    protected void onInitViews() {
        initTitleBar(R.string.medical_pulse_ring, -1);
        refreshListView = (PullToRefreshListView) findViewById(R.id.refresh_listView);
        listView = refreshListView.getRefreshableView();

        refreshListView.getLoadingLayoutProxy().setPullLabel(getString(R.string.pull_label));
        refreshListView.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.release_label));
        refreshListView.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.refreshing_label));
        // BOTH lets the user pull from the top or the bottom, and either direction runs the same
        // full fetch.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new MessageListAdapter(this, newsList);
        listView.setAdapter(adapter);
        refreshListView.setOnRefreshListener(this);
        // The listener is already attached, so entering the refreshing state here makes the
        // library call onPullDownToRefresh, which starts the first fetch when the screen opens.
        refreshListView.setRefreshing();
        listView.setClickable(true);
        listView.setOnItemClickListener(this);
        emptyView = (LinearLayout) findViewById(R.id.related_info_empty_view);
        // The adapter was built on the empty initial list, and cached messages are swapped in here
        // so the list is not blank while the first fetch runs.
        newsList = newsCache.getMedicalRingMessages();
        adapter.setItems(newsList);
    }

    private void updateNewsList() {
        // An empty cache shows the empty view but leaves the adapter's previous items in place.
        newsList = newsCache.getMedicalRingMessages();
        if (!newsList.isEmpty()) {
            emptyView.setVisibility(View.GONE);
            adapter.setItems(newsList);
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int call() throws IOException, JSONException {
        int status;
        // First request looks up the zone for this app, because its id is a parameter of the news
        // request below.
        String zones = HttpApi.postApi("/news/News/getZoneByApp/", HttpApi.typeParams());
        LogUtil.logInfo("根据产品获取频道信息  --->   " + zones);
        String zoneID = "";
        if (ResponseParser.parseApiResult(zones).isEnabled()) {
            // Keys are lowercased before "zonid" is read, and only the first entry of "data" is
            // used. An empty array, a missing "data" array or any parse error leaves zoneID as the
            // empty string, and the news request is still sent with it.
            try {
                JSONObject json = JsonKeyLowerCaser.lowercaseJsonKeys(zones);
                JSONArray array = json.optJSONArray("data");
                if (array.length() > 0) {
                    JSONObject zon = array.optJSONObject(0);
                    zoneID = zon.optString("zonid");
                }
            } catch (Exception e) {
                System.out.println(e.toString());
                e.printStackTrace();
            }
            LinkedHashMap param = HttpApi.zoneLastTimeParams(zoneID, AppSettings.getInstance().getString("last_time"));
            String resultInfo = HttpApi.postApi("/news/News/NewsInfo/", param);
            LogUtil.logInfo("列表新闻接口  --->   " + resultInfo);
            if (ResponseParser.parseApiResult(resultInfo).isEnabled()) {
                List<MedicalRing> medicalRings = ResponseParser.parseNewsList(resultInfo);
                // 只保存本地尚未缓存的消息
                for (MedicalRing medicalRing : medicalRings) {
                    if (!newsCache.isMedicalRingMessageExist(medicalRing)) {
                        newsCache.saveMedicalRingMessage(medicalRing);
                    }
                }
                // Stored only after a successful news response, so a failed fetch keeps the old
                // time and the next pull sends the same time again.
                AppSettings.getInstance().putString2("last_time", DateUtils2.getCurrentTime());
                status = NEWS_LOADED_CODE;
            } else {
                status = 100;
            }
        } else {
            status = 100;
        }
        return status;
    }

    @Override
    public void completeTask(int taskId) {
        super.completeTask(taskId);

        // The two calls after this if/else run for every task id, so the header is closed and the
        // list re-read from the cache whether the fetch succeeded or not.
        if (taskId == NEWS_LOADED_CODE) {
            refreshListView.onRefreshComplete();
            updateNewsList();
        } else if (taskId == 100) {
            refreshListView.onRefreshComplete();
        }
        refreshListView.onRefreshComplete();
        updateNewsList();
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        refreshNews();
    }

    /**
     * Registers this activity with the base class; its call() does the fetch and its completeTask
     * handles the returned code.
     */
    private void refreshNews() {
        registerCallback(this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        refreshNews();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表第一项为下拉刷新头部
        if ((position - 1) >= 0) {
            // Example: a tap on position 3 opens the URL of newsList index 2, and position 0, the
            // header, opens nothing.
            StringUtils.openUrl(MedicalPulseRingActivity.this, ((MedicalRing) newsList.get(position - 1)).getUrl());
        }
    }
}
