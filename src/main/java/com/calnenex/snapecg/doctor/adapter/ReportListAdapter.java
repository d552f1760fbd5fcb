/*
 * Binds Record items to report rows with the patient's name, the recording time, the duration, a
 * heart-rate value, a status in parentheses and an avatar. Rows are reused through a
 * ReportViewHolder kept in the view tag. setItems swaps the list and redraws. getView has no null
 * checks, so every record and its patient must be non-null.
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
import com.calnenex.snapecg.doctor.model.Patient;
import com.calnenex.snapecg.doctor.model.Record;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.util.DateUtils2;
import com.calnenex.snapecg.doctor.util.StringUtils;

import java.util.ArrayList;

public class ReportListAdapter extends BaseAdapter {
   
	/**
	 * The constructor replaces this empty list with its argument, so a null argument leaves items
	 * null.
	 */
	private ArrayList items = new ArrayList();

	private final LayoutInflater inflater;

	private Context context;

	public ReportListAdapter(ArrayList list, Context context) {
		super();
		this.items = list;
		this.context = context;
		inflater = LayoutInflater.from(this.context);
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
		ReportViewHolder holder;
        if (view == null) {
            holder = new ReportViewHolder();
            view = inflater.inflate(R.layout.item_report_list, parent,false);
            holder.nameText = (TextView) view.findViewById(R.id.patient_name_text);
            holder.timeText = (TextView) view.findViewById(R.id.ecg_time_text);
            holder.dateText = (TextView) view.findViewById(R.id.ecg_date_text);
            holder.statusText = (TextView) view.findViewById(R.id.status_text);
            holder.valueText = (TextView) view.findViewById(R.id.ecg_value_text);
            holder.avatarView = (ImageView) view.findViewById(R.id.avatar_image);
            
            view.setTag(holder);
        } else
            holder = (ReportViewHolder) view.getTag();
       
       Record r = (Record) items.get(position);
       // timeText gets the formatted record time inside R.string.duration, while dateText gets the
       // formatted duration inside date_format3.
       holder.timeText.setText(String.format(context.getString(R.string.duration), DateUtils2.formatTime(r.getRecordTime(), 1)));
       holder.dateText.setText(String.format(context.getString(R.string.date_format3), 
    		                                 DateUtils2.formatDuration(StringUtils.parseInt(r.getDuration())))); 
       // The ECG value is formatted with DateUtils2.formatValue mode 4 before it goes into the
       // heart-rate format.
       String ecg_value = DateUtils2.formatValue(r.getEcgValue(), 4);
       holder.valueText.setText(String.format(context.getString(R.string.heart_rate_format), ecg_value));
       // Status 2 shows my_ecg and 4 shows fellow, and anything else shows analyzing, each wrapped
       // as "(" + label + ")".
       if(r.getStatus() == 2) {
    	   holder.statusText.setText("(" + context.getString(R.string.my_ecg) + ")");
       } else if (r.getStatus() == 4) {
    	   holder.statusText.setText("(" + context.getString(R.string.fellow) + ")");
       } else {
    	   holder.statusText.setText("(" + context.getString(R.string.analyzing) + ")");
       }
       Patient p = r.getPatient();
       holder.nameText.setText(context.getString(R.string.patient_name) + " : " + p.getName());
       
       // An empty avatar URL uses default_avatar, which also replaces a reused row's previous
       // image.
       if (!TextUtils.isEmpty(p.getAvatarUrl())) {
			EcgApplication.getImageLoader().displayImage(p.getAvatarUrl(), holder.avatarView,
					EcgApplication.getDisplayOptions());
		} else {
		    holder.avatarView.setImageResource(R.drawable.default_avatar);
		}
       return view;
	}
	
	public void setItems(ArrayList list) {
		this.items = list;	
		notifyDataSetChanged();
	}

}
