/*
 * For any item clicked, switches OrgInfoActivity to request type 27, sets the progress message and
 * calls registerCallback with the activity.
 */
package com.calnenex.snapecg.doctor.ui;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.ui.widget.OnItemClickListener;

class OrgInfoCallbackListener implements OnItemClickListener {
    final OrgInfoActivity activity;

    OrgInfoCallbackListener(OrgInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(int position) {
        // requestType is written first because registerCallback receives only the activity.
        activity.requestType = 27;
        activity.progressDialog.setMessage(R.string.patient_list_add);
        activity.registerCallback(activity);
    }
}
