/*
 * Shows the category of each DictItem as one text row of the item_text_category layout, recycling
 * rows through a TextViewHolder tag. setItems replaces the list and triggers a redraw.
 */
package com.calnenex.snapecg.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.model.DictItem;

import java.util.ArrayList;

public class TextListAdapter extends BaseAdapter {

    private ArrayList items;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Holds the category most recently bound by getView. Every call overwrites it, so it reflects
     * whichever row was drawn last.
     */
    String text = "";


    public TextListAdapter(Context context, ArrayList items) {
        this.items = new ArrayList();
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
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
    public View getView(int positon, View view, ViewGroup parent) {

        TextViewHolder localTextViewHolder;

        // A null view means there is nothing to recycle, so a row is inflated and its text view is
        // cached in the tag.
        if (view == null) {
            localTextViewHolder = new TextViewHolder(this);
            view = inflater.inflate(R.layout.item_text_category, null);

            localTextViewHolder.textView = (TextView) view.findViewById(R.id.text_category);

            view.setTag(localTextViewHolder);
        } else {
            localTextViewHolder = (TextViewHolder) view.getTag();
        }

        // The list must contain DictItem objects; any other element fails this cast with
        // ClassCastException.
        DictItem localDictItem = (DictItem) items.get(positon);
        text = localDictItem.getCategory();

        localTextViewHolder.textView.setText(text);

        return view;
    }

}
