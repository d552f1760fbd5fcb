package com.calnenex.snapecg.doctor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a report row's views so ReportListAdapter can rebind reused rows cheaply.
 */
class ReportViewHolder {
	TextView statusText;
	ImageView avatarView;
	TextView timeText;
	TextView dateText;
	TextView nameText;
	TextView valueText;
}
