package com.calnenex.snapecg.doctor.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a record row's views, including the plain View used as status divider, for reused rows.
 */
class RecordViewHolder {
	ImageView avatarView;
	TextView titleText;
	TextView startTimeText;
	TextView durationText;
	TextView statusText;
	TextView detailText;
	View statusDivider;
}
