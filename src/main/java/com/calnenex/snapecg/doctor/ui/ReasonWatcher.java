/*
 * Watches FriendDetailActivity's reason field and shows the activity's reasonLabel only while the
 * field is empty, so clearing the text brings the hint back. The other two callbacks do nothing.
 */
package com.calnenex.snapecg.doctor.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ReasonWatcher implements TextWatcher {
    final FriendDetailActivity activity;

    ReasonWatcher(FriendDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    // 输入原因后隐藏提示
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.reasonLabel.setVisibility(s.length() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
