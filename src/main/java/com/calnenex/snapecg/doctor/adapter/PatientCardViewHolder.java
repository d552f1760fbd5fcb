package com.calnenex.snapecg.doctor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a patient card row's views, found once at inflation, for reuse by PatientCardAdapter.
 */
class PatientCardViewHolder {
	ImageView avatarView;
	TextView nameText;
	TextView genderText;
	TextView ageText;
	TextView dateText;
	TextView departmentText;
	TextView statusText;
	ImageView actionButton;
}
