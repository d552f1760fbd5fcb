/*
 * Writes the current length over 450 into NewTemplateActivity's counterView on each edit, so 12
 * characters show "12/450". It only displays the count and does not block longer input.
 */
package com.calnenex.snapecg.doctor.ui;

import android.text.Editable;
import android.text.TextWatcher;

class TemplateTextWatcher implements TextWatcher {
    final NewTemplateActivity activity;

    TemplateTextWatcher(NewTemplateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    // 显示当前字数
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        activity.counterView.setText(s.length() + "/450");
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
