/*
 * Binds a list of Article objects to item_news rows, reusing recycled rows through a ViewHolder
 * tag. Each row shows the title, the summary, and a formatted string built from the last four
 * characters of the date. It also shows a marker tinted from the cover value and an image loaded
 * from the author field.
 */
package com.calnenex.snapecg.doctor.adapter;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.model.Article;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.util.StringUtils;

import java.util.List;

public class PatientAdapter extends BaseAdapter {

    private List items;
    private Activity activity;

    public PatientAdapter(Activity activity, List wave) {
        this.activity = activity;
        items = wave;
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
    public Object getItem(int paramInt) {
        return items.get(paramInt);
    }

    @Override
    public long getItemId(int paramInt) {
        return paramInt;
    }

    @Override
    public View getView(int paramInt, View paramView, ViewGroup paramViewGroup) {
        ViewHolder localViewHolder;
        if (paramView == null) {
            localViewHolder = new ViewHolder(this);
            // The row is inflated without a parent. Its child views are then cached in the holder,
            // so later binds skip the lookups.
            paramView = View.inflate(activity, R.layout.item_news, null);
            localViewHolder.titleView = ((TextView) paramView.findViewById(R.id.text_news_title));
            localViewHolder.imageView = ((ImageView) paramView.findViewById(R.id.image_news));
            localViewHolder.dateView = ((TextView) paramView.findViewById(R.id.text_news_date));
            localViewHolder.contentView = ((TextView) paramView.findViewById(R.id.text_news_content));
            localViewHolder.colorView = paramView.findViewById(R.id.text_news_color);
            paramView.setTag(localViewHolder);
        } else {
            localViewHolder = (ViewHolder) paramView.getTag();
        }
        Article localArticle = (Article) items.get(paramInt);
        localViewHolder.titleView.setText(localArticle.getTitle2());
        localViewHolder.dateView.setText(localArticle.getSummary());
        String str = localArticle.getDate();
        // Only the last four characters of getDate fill the format string: for "ABCD1234" the
        // argument is "1234". A value shorter than four characters makes substring throw
        // StringIndexOutOfBoundsException, and a null value throws NullPointerException.
        localViewHolder.contentView.setText(String.format(activity.getString(R.string.checkout_from_service_end_date), str.substring(str.length() - 4, str.length())));
        // mutate() gives this row its own drawable state, so setting the color here does not
        // recolor other views inflated from the same background resource.
        GradientDrawable localGradientDrawable = (GradientDrawable) localViewHolder.colorView.getBackground().mutate();
        localGradientDrawable.setColor(StringUtils.toColor(localArticle.getCover()));
        // The mutated drawable is set back as the background so that the new color shows.
        localViewHolder.colorView.setBackgroundDrawable(localGradientDrawable);
        // getAuthor is passed as the image source to the shared image loader, with the
        // application-wide display options.
        EcgApplication.getImageLoader().displayImage(localArticle.getAuthor(),
                localViewHolder.imageView, EcgApplication
                        .getDisplayOptions());
        return paramView;
    }

}
