/*
 * Already-followed-up list. The server is read page by page, ten records at a time, and fetched
 * records are saved to the local store. The rows shown are always read back from that store by
 * status 4.
 */
package com.calnenex.snapecg.doctor.fragment;

import android.view.View;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.model.Record;
import com.calnenex.snapecg.doctor.util.LogUtil;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONException;

public class FollowedUpFragment extends FollowUpBaseFragment {

    /**
     * Next page to request. It starts at 1, moves on only after a page that returned records, and
     * goes back to 1 on pull-down.
     */
    private int page = 1;
    private String pageSize = "10";

    @Override
    public void loadData() {
        // recordStore is set during view setup, so a load called before then does nothing.
        if (recordStore != null) {
            // Shows every stored record with status 4, not just the latest page, so earlier pages
            // stay visible after paging.
            items = recordStore.getRecordsByStatus(4);
            if (items == null || items.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                emptyImage.setBackgroundDrawable(emptyImage.getResources().getDrawable(R.drawable.no_follow_up));
                emptyText.setText(R.string.no_item_had_to);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            adapter.setItems(items);
        }
    }

    @Override
    public int call() throws IOException, JSONException {
        switch (taskType) {
            case 22:
                LinkedHashMap params = HttpApi.doctorPerPageParams(userInfo.getReportId(), pageSize, String.valueOf(page));
                String doctorPerPageParams = HttpApi.request("/EcgPlaza/DoctorGetRealyRecords/", params);
                LogUtil.logInfo("已随访列表：" + doctorPerPageParams);
                if (ResponseParser.parseApiResult(doctorPerPageParams).isEnabled()) {
                    List records = ResponseParser.parseRecordsByType(doctorPerPageParams, 4);
                    if (records != null && records.size() > 0) {
                        for (Object item : records) {
                            recordStore.savePatientSquare(((Record) item).getPatient());
                            recordStore.saveRecord((Record) item);
                        }
                        // For example, after pages 1 and 2 both return records, page is 3. An
                        // empty page leaves it at 3, so the next pull-up asks for page 3 again.
                        page++;
                    }
                    // An empty but valid page still counts as success (135), which reloads the
                    // rows from the local store.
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
        // The reset happens before the shared handler starts task 22, so the refresh asks for page
        // 1.
        page = 1;
        super.onPullDownToRefresh(refreshView);
    }
}
