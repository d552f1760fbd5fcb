/*
 * Shows a list of ECG picture files, each with a label giving the span of seconds it covers.
 * setData hands in the file paths and a start offset. getView parses a start second from each path
 * and builds the label from either that second or the fixed offset, depending on two static flags.
 * It then evicts the file's image from the disk and memory caches and loads it again.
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
import com.calnenex.snapecg.doctor.ui.RecordPicActivity;
import com.calnenex.snapecg.doctor.util.ReportHelper;
import com.calnenex.snapecg.doctor.util.StringUtils;

import java.util.ArrayList;

/**
 * description:  图片适配器
 **/
public class PicAdapter extends BaseAdapter {


    private ArrayList pics = new ArrayList();
    private LayoutInflater inflater;
    /**
     * Number of seconds added to a start value to form the label's end; the only constructor
     * always overwrites this default.
     */
    private int interval = 60;
    private Context context;
    /**
     * Used for labels only while RecordPicActivity.openFullScreen or ReportHelper.usePdf is set.
     */
    private int startOffset;

    public PicAdapter(Context context, int interval) {
        this.context = context;
        this.interval = interval;
        inflater = LayoutInflater.from(context);
    }

    public void setData(ArrayList pics, int startOffset) {
        this.pics = pics;
        this.startOffset = startOffset;
        // The paths and the offset change together before the redraw, so every row is labelled
        // from the same offset.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return pics.size();
    }

    @Override
    public Object getItem(int position) {
        return pics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PicViewHolder holder;
        if (convertView == null) {
            holder = new PicViewHolder(this);
            convertView = inflater.inflate(R.layout.view_pic_item, null);
            holder.picture = (ImageView) convertView.findViewById(R.id.iv_ecg_pic);
            holder.label = (TextView) convertView.findViewById(R.id.tv_bottom_label);
            convertView.setTag(holder);
        } else {
            holder = (PicViewHolder) convertView.getTag();
        }

        // The start second is encoded in the file name between "_" and ".JPEG"
        int index = StringUtils.parseInt(("" + getItem(position)).substring(("" + getItem(position)).indexOf("_") + 1, ("" + getItem(position)).indexOf(".JPEG")));

        // Full-screen and PDF modes label the picture from the fixed start offset
        if (RecordPicActivity.openFullScreen || ReportHelper.usePdf) {
            holder.label.setText(startOffset + "-" + (startOffset + interval) + "s " + context.getResources().getString(R.string.report_leart_paper));
        } else {
            // Otherwise each picture is labelled from its own parsed start.
            holder.label.setText(index + "-" + (index + interval) + "s " + context.getResources().getString(R.string.report_leart_paper));
        }

        String imgUrl = "file://" + getItem(position);

        // Clear this file's cache entries before displaying it
        com.nostra13.universalimageloader.utils.DiskCacheUtils.removeFromCache(imgUrl, EcgApplication.getImageLoader().getDiskCache());
        com.nostra13.universalimageloader.utils.MemoryCacheUtils.removeFromCache(imgUrl, EcgApplication.getImageLoader().getMemoryCache());
        // Because both cache entries were just removed, each bind decodes the file from storage
        // again.
        EcgApplication.getImageLoader().displayImage(imgUrl, holder.picture, EcgApplication.getPictureDisplayOptions());

        return convertView;
    }
}
