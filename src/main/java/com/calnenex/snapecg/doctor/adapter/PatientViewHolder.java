package com.calnenex.snapecg.doctor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a patient row's views, including its section header, for reused rows.
 */
class PatientViewHolder {
	 ImageView avatarView;
	 TextView sectionHeader;
	 TextView nameText;
	 TextView detailText;
}
