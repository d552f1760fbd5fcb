package com.calnenex.snapecg.doctor.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.utils.EaseCommonUtils;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.model.Patient;
import com.calnenex.snapecg.doctor.ui.FriendDetailActivity;
import com.calnenex.snapecg.doctor.util.DateUtils2;
import com.calnenex.snapecg.doctor.util.StringUtils;

import java.util.ArrayList;

/**
 * Shows one chat row per patient. Items must be Patient objects, because getView and onClick cast
 * them.
 */
public class ConversationAdapter extends BaseAdapter implements View.OnClickListener {

    private ArrayList items = new ArrayList();

    private LayoutInflater inflater;

    private Context context;



    /**
     * Keeps the caller's list itself, so later changes to it appear only after
     * notifyDataSetChanged.
     */
    public ConversationAdapter(Context context, ArrayList items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = items;
    }

    public void setData(ArrayList items) {
        this.items = items;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConversationHolder holder;
        if (convertView == null) {
            holder = new ConversationHolder(this);
            convertView = inflater.inflate(R.layout.view_conversation_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.lastMessage = (TextView) convertView.findViewById(R.id.tv_last_msg);
            holder.time = (TextView) convertView.findViewById(R.id.tv_last_time);
            holder.unreadCount = (TextView) convertView.findViewById(R.id.tv_unread_count);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            convertView.setTag(holder);
        } else {
            holder = (ConversationHolder) convertView.getTag();
        }


        Patient temp = (Patient) getItem(position);
        // Looks up the conversation by the patient's IM user name. If there is no conversation, or
        // it has no messages, the preview is left blank.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(temp.getImUserName());
        if (conversation != null && conversation.getAllMsgCount() > 0) {
            EMMessage emMessage = conversation.getLastMessage();
            // The digest goes through smiley conversion and is set as SPANNABLE so that emoticon
            // spans render.
            holder.lastMessage.setText(EaseSmileUtils.getSmiledText(context, EaseCommonUtils.getMessageDigest(emMessage, (this.context))),
                    TextView.BufferType.SPANNABLE);
        } else {
            // Recycled rows must be cleared here, or they keep the previous patient's last
            // message.
            holder.lastMessage.setText("");
        }
        // Show the remark when set, otherwise the name
        holder.name.setText(StringUtils.isEmpty(temp.getRemark())?temp.getName():temp.getRemark());
        holder.time.setText(DateUtils2.formatTime(temp.getLastMsgTime()));
        holder.unreadCount.setText(String.valueOf(temp.getUnReadMsgNum()));

        // INVISIBLE rather than GONE keeps the badge's space, so the row layout does not shift
        // when the count drops to zero.
        if(temp.getUnReadMsgNum()>0){
            holder.unreadCount.setVisibility(View.VISIBLE);
        }else{
            holder.unreadCount.setVisibility(View.INVISIBLE);

        }
        // onClick reads this tag back as the index into items.
        holder.avatar.setTag(position);

        EcgApplication.getImageLoader().displayImage(temp.getAvatar(), holder.avatar, EcgApplication.getDisplayOptions());

        return convertView;
    }

    @Override
    public void onClick(View v) {
        // The clicked view's tag must be the Integer row position set in getView.
        int index = (int) v.getTag();
        Patient user = (Patient) items.get(index);
        context.startActivity(new Intent(context, FriendDetailActivity.class).putExtra("friendId", user.getId()));
    }
}
