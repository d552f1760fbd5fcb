/*
 * Filters the activity's contacts as the search text changes. Only onTextChanged does work: it
 * toggles the clear button, rebuilds searchResults from patients whose name or remark contains the
 * text, and tells the adapter to redraw. The other two callbacks are empty.
 */
package com.calnenex.snapecg.doctor.ui;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import java.util.ArrayList;

import com.calnenex.snapecg.doctor.model.Patient;

class ContactsSearchTextWatcher implements TextWatcher {
	final ContactsForSearchActivity activity;

	ContactsSearchTextWatcher(ContactsForSearchActivity activity) {
		this.activity = activity;
	}

	@Override
	public void afterTextChanged(Editable arg0) {

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		if (s.toString().length() > 0) {
			activity.clearButton.setVisibility(View.VISIBLE);
		} else {
			activity.clearButton.setVisibility(View.GONE);
		}
		// Results are cleared first, so empty text leaves an empty list instead of the previous
		// matches.
		activity.searchResults.clear();
		if (TextUtils.isEmpty(s)) {
			activity.adapter.notifyDataSetChanged();
		} else {
			for (Patient patient : (ArrayList<Patient>) activity.contacts) {
				// Both sides are lowercased, so typing "FOLL" matches a remark "follow-up".
				// getName and getRemark are called on every patient in contacts.
				if (patient.getName().toLowerCase().contains(s.toString().toLowerCase()) || patient.getRemark().toLowerCase().contains(s.toString().toLowerCase())) {
					activity.searchResults.add(patient);
				}
			}
			activity.adapter.notifyDataSetChanged();
		}
	}
}
