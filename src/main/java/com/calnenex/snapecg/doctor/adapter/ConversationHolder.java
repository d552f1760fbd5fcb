/*
 * Caches one conversation row's name, last message, time, unread count and avatar views, tied to
 * its owning ConversationAdapter.
 */
package com.calnenex.snapecg.doctor.adapter;

import android.widget.ImageView;
import android.widget.TextView;

public class ConversationHolder {

    final ConversationAdapter owner;

    public ConversationHolder(ConversationAdapter owner) {
        this.owner = owner;
    }

    TextView name;
    TextView lastMessage;
    TextView time;
    TextView unreadCount;
    ImageView avatar;

}
