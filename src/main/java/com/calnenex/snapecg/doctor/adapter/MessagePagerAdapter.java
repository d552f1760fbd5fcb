/*
 * Supplies a practically endless run of full-size image pages. Their drawable resources come from
 * a list of LabelCount entries, and the pages cycle through that list.
 */
package com.calnenex.snapecg.doctor.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.calnenex.snapecg.doctor.model.LabelCount;

import java.util.ArrayList;

public class MessagePagerAdapter extends PagerAdapter {

    private Context context;
    private ArrayList items;

    public MessagePagerAdapter(Context context, ArrayList list) {
        this.context = context;
        items = list;
    }

    @Override
    public int getCount() {
        // Reporting Integer.MAX_VALUE lets the pager scroll almost without end, and
        // instantiateItem maps each position back into the list.
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(View paramView, Object paramObject) {
        return paramView == paramObject;
    }

    @Override
    public void destroyItem(ViewGroup paramViewGroup, int paramInt,
                            Object paramObject) {
        paramViewGroup.removeView((View) paramObject);
    }

    @Override
    public Object instantiateItem(ViewGroup paramViewGroup, int paramInt) {
        ImageView localImageView = new ImageView(this.context);
        localImageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The modulo wraps any position onto the list: with three entries, position 7 shows entry
        // 1. An empty list makes this a division by zero, which throws ArithmeticException.
        LabelCount localLabelCount = (LabelCount) this.items.get(paramInt % this.items.size());
        // The value from getCount is used here as a drawable resource id.
        localImageView.setImageResource(localLabelCount.getCount());
        paramViewGroup.addView(localImageView);
        return localImageView;
    }

}
