/*
 * Binds MedicalRing items to notice rows with a title, content, three extra text lines, an icon
 * and a relative time label. Rows are reused through a MessageViewHolder kept in the view tag. The
 * time label comes from the gap between now and the item's time, which DateUtils2.convertTime
 * turns into milliseconds. That gap is split into days, hours, minutes and seconds, and one
 * wording is chosen from them.
 */
package com.calnenex.snapecg.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.model.MedicalRing;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.util.DateUtils2;

import java.util.ArrayList;

public class MessageListAdapter extends BaseAdapter {

    private ArrayList items;

    private final LayoutInflater inflater;
    private Context context;

    public MessageListAdapter(Context context, ArrayList items) {
        super();
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(this.context);
    }

    public void setItems(ArrayList items) {
        this.items = items;
        notifyDataSetChanged();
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
    public View getView(int position, View view, ViewGroup container) {
        MessageViewHolder holder;
        if (view == null) {
            holder = new MessageViewHolder();
            // Passing the container with false gives the row the container's layout params without
            // attaching it, since the list attaches the row itself.
            view = inflater.inflate(R.layout.custom_notice_layout, container,
                    false);
            holder.thumbView = (ImageView) view.findViewById(R.id.message_pic);
            holder.avatarView = (ImageView) view.findViewById(R.id.message_icon);
            holder.titleText = (TextView) view.findViewById(R.id.msg_title);
            holder.timeText = (TextView) view.findViewById(R.id.message_time);
            holder.contentText = (TextView) view.findViewById(R.id.message_sub_title);
            holder.fieldOneText = (TextView) view.findViewById(R.id.firstLine);
            holder.fieldTwoText = (TextView) view.findViewById(R.id.secondLine);
            holder.fieldThreeText = (TextView) view.findViewById(R.id.price_text);
            view.setTag(holder);

        } else {
            holder = (MessageViewHolder) view.getTag();
        }

        MedicalRing mring = (MedicalRing) items.get(position);

        holder.titleText.setText(mring.getTitle());
        holder.contentText.setText(mring.getContent());
        holder.fieldOneText.setText(mring.getFirstLine());
        holder.fieldTwoText.setText(mring.getSecondLine());
        holder.fieldThreeText.setText(mring.getPrice());

        // A null or empty icon URL falls back to R.drawable.icon, which also replaces any image
        // left on a reused row.
        if (!TextUtils.isEmpty(mring.getIconUrl())) {
            EcgApplication.getImageLoader().displayImage(mring.getIconUrl(), holder.avatarView);
        } else {
            holder.avatarView.setImageResource(R.drawable.icon);
        }

        // calc is the elapsed time in milliseconds. The convertTime result must be a digit string,
        // or Long.parseLong throws NumberFormatException.
        long calc = (System.currentTimeMillis() - Long.parseLong(DateUtils2.convertTime(
                mring.getTime(), 1)));

        // hour_calc holds the number of milliseconds in one day, 86,400,000.
        long hour_calc = 24 * 60 * 60 * 1000;
        long day = calc / hour_calc;
        // Each unit subtracts the larger units to leave a remainder. For example, calc =
        // 90,061,000 gives day 1, hour 25 - 24 = 1, minute 1501 - 1440 - 60 = 1, and second 90061
        // - 86400 - 3600 - 60 = 1.
        long hour = calc / (60 * 60 * 1000) - day * 24;
        long minute = calc / (60 * 1000) - day * 24 * 60 - 60 * hour;
        long second = calc / 1000 - day * 24 * 60 * 60 - 60 * hour * 60 - 60 * minute;

        // Any whole day comes first: exactly one day shows yesterday plus the formatted time, and
        // more shows the date from convertTime mode 4. Otherwise hours win, then seconds when
        // minutes are zero, then minutes. For example, calc = 150,000 gives 0 days, 0 hours and 2
        // minutes, which shows "2" plus minute_before.
        if (day > 0) {
            // Yesterday means 24 to 48 elapsed hours, not the previous calendar day. An item from
            // 23:00 seen at 08:00 the next morning is under a day old, so it shows hours.
            if (day == 1) {
                holder.timeText.setText(context.getString(R.string.yesterday)
                        + DateUtils2.formatMillis(DateUtils2.convertTime(mring.getTime(), 1),
                        5));
            } else {
                holder.timeText.setText(DateUtils2.convertTime(mring.getTime(), 4));
            }
        } else if (hour > 0 && day == 0) {
            holder.timeText.setText(hour + " " + context.getString(R.string.hour_before));
        } else if (minute == 0) {
            if (second == 0) {
                // Both minute and second are zero only when less than one second has passed.
                holder.timeText.setText(context.getString(R.string.just_now));
            } else {
                holder.timeText.setText(second + " " + context.getString(R.string.second_before));
            }
        } else {
            holder.timeText.setText(minute + " " + context.getString(R.string.minute_before));
        }

        return view;
    }

}
