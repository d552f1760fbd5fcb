package com.calnenex.snapecg.doctor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a friend-request row's views so reused rows skip findViewById lookups.
 */
class FriendRequestViewHolder {
	ImageView avatarView;
	TextView nameText;
	TextView detailText;
	TextView statusText;
	TextView acceptButton;
}
