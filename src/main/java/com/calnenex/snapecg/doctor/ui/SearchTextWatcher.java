/*
 * Shows a clear button while a search field has text and hides it once the field is empty. One
 * watcher class serves three activities, and each constructor only copies that activity's
 * clearButton.
 */
package com.calnenex.snapecg.doctor.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;

class SearchTextWatcher implements TextWatcher {
	final ImageView clearButton;

	/**
	 * The button is read at construction, so the activity must assign clearButton before creating
	 * the watcher.
	 */
	SearchTextWatcher(SelectHospitalActivity activity) {
		this.clearButton = activity.clearButton;
	}

	SearchTextWatcher(AddRemarkActivity activity) {
		this.clearButton = activity.clearButton;
	}

	SearchTextWatcher(AddNewFriendActivity activity) {
		this.clearButton = activity.clearButton;
	}

	@Override
	public void afterTextChanged(Editable s) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
	}
}
