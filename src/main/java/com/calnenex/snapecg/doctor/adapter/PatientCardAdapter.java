/*
 * Binds Record items to patient card rows showing the avatar, name, gender, age, department,
 * submit date and a handled status with an icon. Rows are reused through a PatientCardViewHolder
 * kept in the view tag. Every bind rewrites each field, so nothing from the row's earlier record
 * stays visible. The action button carries the row position in its tag, so the shared onClick can
 * find the record. Records with status 4 get the handled style with the button hidden, and all
 * others get the unhandled style with the button shown.
 */
package com.calnenex.snapecg.doctor.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.model.Patient;
import com.calnenex.snapecg.doctor.model.Record;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.util.DateUtils2;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.StringUtils;

import java.util.List;

public class PatientCardAdapter extends BaseAdapter implements  OnClickListener {
	
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Raw list of Record; an element may be null, and getView handles that case.
	 */
	private List items;
	
	public PatientCardAdapter(Context context, List items) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.items = items;
	}

	@Override
	public int getCount() {
		return items.size();
	}
	
	public void setItems(List list) {
		this.items = list;
		notifyDataSetChanged();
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
		PatientCardViewHolder holder;
		if (view == null) {
			holder = new PatientCardViewHolder();
			view = inflater.inflate(R.layout.item_patient_card_list, null);
			holder.actionButton = (ImageView) view.findViewById(R.id.action_button);
			holder.avatarView= (ImageView) view.findViewById(R.id.avatar_image);
			holder.nameText  = (TextView) view.findViewById(R.id.record_name_text);
			holder.genderText = (TextView) view.findViewById(R.id.record_gender_text);
			holder.ageText = (TextView) view.findViewById(R.id.record_age_text);
			holder.departmentText = (TextView) view.findViewById(R.id.record_department_text);
			holder.dateText  = (TextView) view.findViewById(R.id.record_date_text);
			holder.statusText = (TextView) view.findViewById(R.id.record_status_text);
			view.setTag(holder);
		} else {
			holder = (PatientCardViewHolder) view
					.getTag();
		}
		
		// If the record or its patient is null, the row's fields are cleared instead of filled.
		Record current_r = (Record) items.get(position);
		// The patient must also be non-null because every filled field reads from it.
		if (current_r != null && current_r.getPatient() != null) {
			Patient p = current_r.getPatient();
			EcgApplication.getImageLoader().displayImage(p.getAvatarUrl(), holder.avatarView, EcgApplication.getDisplayOptions());
			holder.nameText.setText(p.getName());
			holder.genderText.setText(StringUtils.getGenderText(p.getGender(), context));;
			holder.ageText.setText(String.format(context.getString(R.string.age), p.getAge()));
			holder.departmentText.setText(EcgDataUtil.getDepartment(p));
		    holder.dateText.setText(DateUtils2.formatTime(current_r.getSubmitTime(), 1));
		
		    // The listener is attached on each bind, and the tag is refreshed so a reused row maps
		    // clicks to its current position.
		    holder.actionButton.setOnClickListener(this);
		    holder.actionButton.setTag(position);
		    
		    // Status 4 gives gray handledtrue text with the signb icon and no button. Any other
		    // status gives green handledfalse text with the signa icon and a visible button.
		    if (4 == current_r.getStatus()) {
		        holder.actionButton.setVisibility(View.GONE);
		    	holder.statusText.setText(R.string.handledtrue);
		    	holder.statusText.setTextColor(context.getResources().getColor(R.color.gray));
		    	Drawable draw1 = context.getResources().getDrawable(R.drawable.common_rimage_signb);
		    	// setCompoundDrawables draws using the drawable's own bounds, so the bounds are
		    	// set to its minimum size first; without them the icon would have no size.
		    	draw1.setBounds(0, 0, draw1.getMinimumWidth(), draw1.getMinimumHeight());  
		    	holder.statusText.setCompoundDrawables(draw1, null, null, null);
		    }
		    else {
		    	holder.actionButton.setVisibility(View.VISIBLE);
		    	holder.statusText.setText(R.string.handledfalse);
		    	holder.statusText.setTextColor(context.getResources().getColor(R.color.green));
		    	Drawable draw1 = context.getResources().getDrawable(R.drawable.common_rimage_signa);
		    	draw1.setBounds(0, 0, draw1.getMinimumWidth(), draw1.getMinimumHeight());  
		    	holder.statusText.setCompoundDrawables(draw1, null, null, null);
		    }
		} else {
			// Every field is reset here because a reused row would otherwise still show the
			// previous record's values.
			EcgApplication.getImageLoader().displayImage(null, holder.avatarView, EcgApplication.getDisplayOptions());
			holder.nameText.setText("");
			holder.genderText.setText("");
			holder.ageText.setText("");
			holder.departmentText.setText("");
			holder.dateText.setText("");
			holder.statusText.setText("");
			holder.statusText.setCompoundDrawables(null, null, null, null);
			// Clearing the tag and hiding the button means no click can reach onClick with a
			// position from this row's earlier record.
			holder.actionButton.setTag(null);
			holder.actionButton.setVisibility(View.GONE);
		}
		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.action_button:
			// The tag is the position stored in getView; only visible buttons hold a non-null tag.
			int position = ((Integer)v.getTag()).intValue();
			Record current_r = (Record) items.get(position);
			break;
		}
	}
	
}
