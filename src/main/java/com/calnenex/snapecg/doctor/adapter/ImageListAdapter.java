/*
 * Binds a list of ReportItem objects to rows of the item_image_list layout. getView reuses
 * recycled rows through an ImageItemHolder kept as the row's tag. It fills in the name, the code
 * and two stacked formatted dates, then hands the image source to the application's shared image
 * loader. setItems swaps the whole backing list and asks the view to redraw.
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
import com.calnenex.snapecg.doctor.model.ReportItem;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.util.DateUtils2;

import java.util.List;

public class ImageListAdapter extends BaseAdapter {

    private Context context;
    private List items;
    private LayoutInflater inflater;

    public ImageListAdapter(Context context, List list) {
        this.context = context;
        items = list;
        inflater = LayoutInflater.from(this.context);
    }

    public void setItems(List list) {
        items = list;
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
    public View getView(int position, View view, ViewGroup parent) {
        ImageItemHolder holder;
        // A null view means no recycled row is available. The layout is then inflated once, and
        // its child views are looked up and cached in a holder stored as the row's tag.
        if (view == null) {
            holder = new ImageItemHolder(this);
            view = inflater.inflate(R.layout.item_image_list, null);
            holder.avatarView = ((ImageView) view.findViewById(R.id.image_li_report_image));
            holder.nameView = ((TextView) view.findViewById(R.id.text_rl_report_image));
            holder.infoView = ((TextView) view.findViewById(R.id.text_rl_report_info));
            holder.timeView = ((TextView) view.findViewById(R.id.text_rl_report_time));
            view.setTag(holder);
        } else {
            holder = (ImageItemHolder) view.getTag();
        }
        ReportItem reportItem = (ReportItem) items.get(position);
        // A remark takes priority over the name. TextUtils.isEmpty treats null and an empty string
        // alike, so either one falls back to getName.
        holder.nameView.setText(TextUtils.isEmpty(reportItem.getRemark()) ? reportItem.getName() : reportItem.getRemark());
        holder.infoView.setText(reportItem.getCode());
        // The dates from getValue and getUnit use the same DateUtils2 format code. Their dashes
        // are replaced by dots, and a CR/LF joins them so they show on two lines after a leading
        // space.
        holder.timeView.setText(" "
                + DateUtils2
                .formatDate(reportItem.getValue(), 3).replace("-", ".")
                + "\r\n"
                + DateUtils2
                .formatDate(reportItem.getUnit(), 3)
                .replace("-", "."));
        // getType is passed as the image source, together with the application-wide display
        // options, and the loader fills avatarView from it.
        EcgApplication.getImageLoader().displayImage(reportItem.getType(),
                holder.avatarView, EcgApplication.getDisplayOptions());
        return view;
    }

}
