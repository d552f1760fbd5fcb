/*
 * Binds Patient items to rows with a name, a gender, age and summary line, an avatar and a letter
 * section header, and implements SectionIndexer for fast scrolling. getView shows a header only on
 * the first row of each run of equal sort letters. getSections walks the list once to build the
 * section titles and two maps, and getPositionForSection and getSectionForPosition read those
 * maps. The lookups therefore need getSections to have run after the latest list change. The list
 * must also be grouped by sort letter for the runs to match sections.
 */
package com.calnenex.snapecg.doctor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.model.Patient;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class PatientListAdapter extends BaseAdapter implements SectionIndexer {

	private List items;

	private Context context;
	
	/**
	 * When true, a non-blank remark is shown before the name, as remark(name).
	 */
	private boolean showPrefix;
	
	public PatientListAdapter(ArrayList list, Context c, boolean isShow) {
		super();
		this.items = list;
		this.context = c;
		this.showPrefix = isShow;
	}

	public void setItems(ArrayList list) {
		this.items = list;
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

		Patient patient = (Patient) items.get(position);

		PatientViewHolder holder;
		if (view == null) {
			holder = new PatientViewHolder();

			view = View.inflate(context, R.layout.item_patient_list, null);
			holder.nameText = (TextView) view.findViewById(R.id.patient_name_text);
			holder.avatarView = (ImageView) view.findViewById(R.id.avatar_image);
			holder.sectionHeader = (TextView) view.findViewById(R.id.section_header_text);
			holder.detailText = (TextView) view.findViewById(R.id.patient_detail_text);
            view.setTag(holder);
		} else {
			holder = (PatientViewHolder) view.getTag();
		}

		String patientName;
		if (showPrefix) {
			String name = patient.getRemark();
			// For example, remark A with name B shows "A(B)", while a blank remark shows just "B".
			patientName = StringUtils.isBlank(name) ? patient
					.getName() : (name + "(" + patient.getName() + ")");	
			holder.nameText.setText(patientName);		        
		}
		else {
			holder.nameText.setText(patient.getName());	
		}
		holder.detailText.setText(String.format(
				context.getString(R.string.patient_detail),
				StringUtils
				.getGenderText(patient.getGender(), context),
				patient.getAge(), EcgDataUtil.getSummary(patient)));
		EcgApplication.getImageLoader().displayImage(
				patient.getAvatarUrl(), holder.avatarView,
				EcgApplication.getDisplayOptions());

		// The header depends on the previous row's sort letter, so the list order decides where
		// headers appear.
		String currentStr = patient.getSortLetter();
		String previousStr = null;
		if (position != 0) {
			previousStr = ((Patient) items.get(position - 1)).getSortLetter();
		}

		// Rows after the first hide the header when their letter is null or equals the previous
		// one. Otherwise the header shows unless the letter is empty. For example, letters A, A, B
		// give headers on rows 0 and 2.
		if (position != 0 && (currentStr == null || currentStr.equals(previousStr))) {
			holder.sectionHeader.setVisibility(View.GONE);
		} else {
			if (TextUtils.isEmpty(currentStr))
				holder.sectionHeader.setVisibility(View.GONE);
			else {
				holder.sectionHeader.setVisibility(View.VISIBLE);
				holder.sectionHeader.setText(currentStr);
			}
		}

		return view;
	}


	/**
	 * Maps section index to the position of its first row. Like the two fields below, it is
	 * rebuilt by getSections.
	 */
	private SparseIntArray sectionPositions;

	/**
	 * Maps each row position to the index of its section.
	 */
	private SparseIntArray positionSections;

	private List sectionTitles;

	// Builds the section titles from the sort letters and maps sections and positions both ways.
	@Override
	public Object[] getSections() {

		sectionPositions = new SparseIntArray();
		positionSections = new SparseIntArray();

		sectionPositions.put(0, 0);
		positionSections.put(0, 0);

		sectionTitles = new ArrayList();
		// An empty list still yields one section, titled Search, mapped to position 0.
		if (items.size() != 0)
			sectionTitles.add(((Patient) items.get(0)).getSortLetter());
		else
			sectionTitles.add("Search");

		for (int i = 1, size = items.size(); i < size; i++) {
			
			int currSecIndex = sectionTitles.size() - 1;

			String levelStr = ((Patient) items.get(i)).getSortLetter();
			// A new section starts only when the letter differs from the current title. Letters A,
			// A, B give titles [A, B], sectionPositions {0:0, 1:2} and positionSections {0:0, 1:0,
			// 2:1}. A null title never closes, so every later row joins that section.
			if (sectionTitles.get(currSecIndex) != null) {
				if (!sectionTitles.get(currSecIndex).equals(levelStr)) {
					sectionTitles.add(levelStr);
					currSecIndex++;
					sectionPositions.put(currSecIndex, i);
				} 
			}
			positionSections.put(i, currSecIndex);
		}
		return sectionTitles.toArray(new String[sectionTitles.size()]);
	}

	@Override
	public int getPositionForSection(int section) {
		// SparseIntArray.get returns 0 for a missing key, so an unknown section maps to position
		// 0.
		return sectionPositions.get(section);
	}

	@Override
	public int getSectionForPosition(int position) {
		// As above, a position not in the map falls back to section 0.
		return positionSections.get(position);
	}

}
