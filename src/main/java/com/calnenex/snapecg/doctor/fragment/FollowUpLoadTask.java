/*
 * Works from followUpFragment.items rather than from the store directly: each item only supplies a
 * diagnose id, and the stored record with that id is what reaches the adapter. It changes views,
 * so it must run on the main thread.
 */
package com.calnenex.snapecg.doctor.fragment;

import android.view.View;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.model.Record;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the stored records with send status 2 and hands them to the adapter.
 */
class FollowUpLoadTask
    implements Runnable
{
    final FollowUpFragment followUpFragment;

    FollowUpLoadTask(FollowUpFragment followupfragment)
    {
        followUpFragment = followupfragment;
    }

    @Override
    public void run()
    {
        List list = new ArrayList();

        if(followUpFragment.items!=null&&followUpFragment.items.size()>0){
            followUpFragment.emptyView.setVisibility(View.GONE);
            for (Record report : (List<Record>) followUpFragment.items) {
                Record record = followUpFragment.recordStore.getRecordByDiagnoseId(report.getDiagnoseId());
                // Items with no stored record are skipped, and so are stored records with any
                // other send status.
                if (record != null && record.getSendStatus() == 2) {
                    list.add(record);
                }
            }
        }
        // Covers both null or empty items and items that all fail the filter; for example, three
        // items with no status-2 record leave emptyView visible even though the loop had hidden
        // it.
        if(list.size() == 0){
            followUpFragment.emptyView.setVisibility(View.VISIBLE);
            followUpFragment.emptyImage.setBackgroundDrawable(followUpFragment.emptyImage.getResources().getDrawable(R.drawable.sp_history_view_hint));
            followUpFragment.emptyText.setText(R.string.hint_empty_follow_up);
        }
        followUpFragment.adapter.setItems(list);
    }
}
