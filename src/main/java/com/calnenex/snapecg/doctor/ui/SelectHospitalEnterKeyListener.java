/*
 * Clicks the activity's search button when Enter goes down in the watched view. Returning false
 * lets the view still handle the key.
 */
package com.calnenex.snapecg.doctor.ui;

import android.view.KeyEvent;
import android.view.View;

class SelectHospitalEnterKeyListener implements View.OnKeyListener {

	final SelectHospitalActivity activity;

	SelectHospitalEnterKeyListener(SelectHospitalActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		// Acting on ACTION_DOWN means a held Enter key that repeats can click the button more than
		// once.
		if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
			activity.searchButton.performClick();
		}
		return false;
	}
}
