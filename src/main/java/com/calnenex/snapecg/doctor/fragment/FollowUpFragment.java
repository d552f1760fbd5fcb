/*
 * Follow-up list that asks the server for records using a marker string, filterId, taken from each
 * successful response. In call(), type 22 fetches the records and stores each one locally.
 * loadData posts a FollowUpLoadTask on a Handler, and applyFilter lets a pushed message key
 * replace the marker before reloading.
 */
package com.calnenex.snapecg.doctor.fragment;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.model.Record;
import com.calnenex.snapecg.doctor.ui.MainActivity;
import com.calnenex.snapecg.doctor.util.LogUtil;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;

public class FollowUpFragment extends FollowUpBaseFragment {

    /**
     * "-1" is the first marker sent. After each successful load it holds the value parsed from the
     * response's node time.
     */
    private String filterId = "-1";

    @Override
    protected void onViewClicked(View view) {
        super.onViewClicked(view);
    }

    @Override
    public void loadData() {
        // The Handler is bound to the calling thread's looper, so the task runs later on that
        // thread rather than inside loadData.
        new Handler().post(new FollowUpLoadTask(this));
    }

    @Override
    public int call() throws IOException, JSONException {
        switch (taskType) {
            case 22:
                LinkedHashMap params = HttpApi.nodeTimeParams(userInfo.getReportId(), filterId);
                String timeParams = HttpApi.request("/EcgPlaza/DoctorGetRecords/", params);
                LogUtil.logInfo("随访列表：" + timeParams);
                if (ResponseParser.parseApiResult(timeParams).isEnabled()) {
                    // items is replaced rather than added to, and each record's patient is stored
                    // before the record itself.
                    items = ResponseParser.parseRecordsByType(timeParams, 2);
                    for (Record item : (List<Record>) items) {
                        recordStore.savePatientSquare(item.getPatient());
                        recordStore.saveRecord(item);
                    }
                    // The marker changes only on success, so a failed request is repeated with the
                    // same value.
                    filterId = ResponseParser.parseNodeTime(timeParams);
                    return 135;
                }
                return 136;
            case 23:
                return super.call();
            default:
                return 0;
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        super.onPullDownToRefresh(refreshView);
    }

    public void applyFilter() {
        // An empty or null key keeps the current marker, and any other key becomes the marker for
        // the next load.
        filterId = TextUtils.isEmpty(MainActivity.pushMessageKey) ? filterId : MainActivity.pushMessageKey;
        startTask(22);
    }
}
