/*
 * Displays a list of NamedCode entries as single text rows, each showing the entry's code3 value.
 * Each row is inflated once and reused through a TextHolder kept in the view's tag. setItems
 * replaces the list and triggers a redraw.
 */
package com.calnenex.snapecg.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.model.NamedCode;

import java.util.List;

public class TextAdapter extends BaseAdapter {

    private List items;

    private LayoutInflater inflater;

    public TextAdapter(Context context,List items) {
        super();
        // Keeps the caller's list reference; a null list makes getCount throw
        // NullPointerException.
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List items) {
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
        TextHolder holder;
        if (convertView == null) {
            holder = new TextHolder(this);
            convertView = inflater.inflate(R.layout.view_text_item, null);
            holder.textView = (TextView) convertView.findViewById(R.id.tv_text);
            convertView.setTag(holder);
        } else {
            holder = (TextHolder) convertView.getTag();
        }

        // Every item must be a NamedCode, or this cast throws ClassCastException.
        NamedCode namedCode=(NamedCode)items.get(position);

        // Only code3 is shown; the other fields of NamedCode never reach the row.
        holder.textView.setText(namedCode.getCode3());


        return convertView;
    }
}
