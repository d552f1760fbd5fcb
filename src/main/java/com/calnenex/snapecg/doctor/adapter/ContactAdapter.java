/*
 * Lists Patient objects in an Android list, one row per patient showing the name, a detail line
 * and an avatar image. Each row is inflated once, and its child views are cached in a
 * ContactViewHolder stored as the view's tag, so recycled rows skip the findViewById lookups.
 * setItems swaps in a whole new list and tells the view to redraw.
 */
package com.calnenex.snapecg.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.model.Patient;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.StringUtils;

import java.util.ArrayList;

public class ContactAdapter extends BaseAdapter {

    private ArrayList items = new ArrayList();

    private LayoutInflater inflater;

    private Context context;

    public ContactAdapter(Context context, ArrayList items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Keeps the caller's list reference, so later changes the caller makes to that list show
        // up after the next redraw.
        this.items = items;
    }

    public void setItems(ArrayList items) {
        this.items = items;
        // The list view re-reads getCount and rebinds its rows only after this notification.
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
        ContactViewHolder holder;
        if (convertView == null) {
            holder = new ContactViewHolder(this);
            convertView = inflater.inflate(R.layout.view_contact_item, null);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.detail = (TextView) convertView.findViewById(R.id.tv_patient_detail);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_avatar);
            convertView.setTag(holder);
        } else {
            holder = (ContactViewHolder) convertView.getTag();
        }
        // Every item must be a Patient, or this cast throws ClassCastException.
        Patient temp = (Patient) getItem(position);
        holder.name.setText(temp.getName());
        // The txt_patient_detail format string must take sex text, age and the joined patient info
        // in this order.
        holder.detail.setText(String.format(context.getString(R.string.txt_patient_detail),StringUtils.getSexText(temp.getSex(),context),temp.getAge(), EcgDataUtil.joinPatientFullInfo(temp)));
        EcgApplication.getImageLoader().displayImage(temp.getAvatar(), holder.avatar, EcgApplication.getDisplayOptions());
        return convertView;
    }
}
