package com.calnenex.snapecg.doctor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches a notice row's image and text views so MessageListAdapter can rebind reused rows without
 * repeating findViewById lookups.
 */
class MessageViewHolder {
    ImageView thumbView;
    ImageView avatarView;
    TextView titleText;
    TextView timeText;
    TextView contentText;
    TextView fieldOneText;
    TextView fieldTwoText;
    TextView fieldThreeText;
}
