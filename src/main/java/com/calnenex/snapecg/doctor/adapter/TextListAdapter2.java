/*
 * Shows each DictItem's category as a one-line text row, reusing rows through a TextViewHolder2
 * kept in the view tag. replaceItems refills the current list in place and redraws.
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

public class TextListAdapter2 extends BaseAdapter {

	/**
	 * The constructor stores the caller's list itself, so replaceItems also changes the caller's
	 * list.
	 */
	private ArrayList items = new ArrayList();
	private LayoutInflater inflater;
	private Context context;
	private String currentText = "";

	public TextListAdapter2(Context context, ArrayList list) {
		super();
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.items = list;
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
	
	public void replaceItems(ArrayList list) {
		// The copy is made first so that passing the same list as items still works. Without it,
		// clear() would empty both, and addAll would add nothing.
		ArrayList source = new ArrayList(list);
		items.clear();
		items.addAll(source);
		this.notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		TextViewHolder2 holder;
        if (v == null) {
            holder = new TextViewHolder2();
            v = inflater.inflate(R.layout.item_dictitem_list, null);
            holder.textView = (TextView) v.findViewById(R.id.dictitem_text);
            v.setTag(holder);
        } else
            holder = (TextViewHolder2) v.getTag();
        // currentText only ever holds the template text of the row bound most recently.
        currentText = ((DictItem) items.get(position)).getCategory();
        holder.textView.setText(currentText);
        return v;
	}

}
