/*
 * Lists ServicePlan entries as rows of the item_transaction layout, recycling rows through a
 * TransactionViewHolder tag. Each row shows the name as a signed amount chosen by the category,
 * the getCode2 text as its title, and the DateUtils2-formatted priority value as its time.
 * setItems replaces the list and redraws.
 */
package com.calnenex.snapecg.doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.model.ServicePlan;
import com.calnenex.snapecg.doctor.util.DateUtils2;

import java.util.List;

public class TransactionAdapter extends BaseAdapter {

    Context context;
    List items;
    LayoutInflater inflater;

    public TransactionAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    public void setItems(List items) {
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
    public View getView(int position, View view, ViewGroup viewGroup) {

        // The inflater is fetched from the context on every call rather than in the constructor.
        // The field is therefore only set after the first getView.
        inflater = LayoutInflater.from(context);

        TransactionViewHolder localTransactionViewHolder;
        if (view == null) {
            localTransactionViewHolder = new TransactionViewHolder(this);
            view = inflater.inflate(R.layout.item_transaction,
                    null);

            localTransactionViewHolder.amountView = ((TextView) view
                    .findViewById(R.id.text_transaction_amount));
            localTransactionViewHolder.titleView = ((TextView) view
                    .findViewById(R.id.text_transaction_title));
            localTransactionViewHolder.timeView = ((TextView) view
                    .findViewById(R.id.text_transaction_time));
            view.setTag(localTransactionViewHolder);

        } else {
            localTransactionViewHolder = (TransactionViewHolder) view
                    .getTag();
        }

        ServicePlan localServicePlan = (ServicePlan) items.get(position);

        // Category "1" gets a plus sign and every other category gets a minus, so a name "20"
        // shows as "+20" or "-20". A null category throws NullPointerException here.
        if (localServicePlan.getCategory().equals("1")) {
            localTransactionViewHolder.amountView.setText("+" + localServicePlan.getName());
        } else {
            localTransactionViewHolder.amountView.setText("-" + localServicePlan.getName());
        }

        String title = localServicePlan.getCode2();
        localTransactionViewHolder.titleView.setText(title);
        // Format code 4 is passed to DateUtils2 unchanged, and the result goes straight to the
        // time view.
        localTransactionViewHolder.timeView.setText(DateUtils2.formatDate(localServicePlan.getPriority(), 4));

        return view;
    }
}
