/*
 * Opens FriendDetailActivity for the tapped row, looking the patient up in the activity's friends
 * list by position.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calnenex.snapecg.doctor.model.Patient;

class AddNewFriendItemClickListener implements AdapterView.OnItemClickListener {
    final AddNewFriendActivity activity;

    AddNewFriendItemClickListener(AddNewFriendActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the patient id is passed, as "friendId". Position is used directly as the index, so
        // friends must be in the same order as the rows shown.
        activity.startActivity(new Intent(activity, FriendDetailActivity.class).putExtra("friendId", ((Patient) activity.friends
                .get(position)).getId()));
    }
}
