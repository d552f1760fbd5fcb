/*
 * Binds Record items to ECG record rows with an avatar, an HTML title naming the patient, the
 * start time, the duration and a status line. Rows are reused through a RecordViewHolder kept in
 * the view tag. Status 2 shows a colored report label with the report time, and status 4 shows the
 * fellow label with the finish time. Any other status shows analyzing and hides the divider.
 * setItems only swaps the list, so the caller must call notifyDataSetChanged for the rows to
 * redraw.
 */
package com.calnenex.snapecg.doctor.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.model.Record;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.util.DateUtils2;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.StringUtils;

import java.util.List;

public class RecordListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private Context context;
	/**
	 * Raw list of Record; an element or its patient may be null.
	 */
	private List items;

	public RecordListAdapter(Context context, List items) {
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
		RecordViewHolder holder;
		if (view == null) {
			holder = new RecordViewHolder();
			view = inflater.inflate(R.layout.item_record_list, null);
			holder.avatarView = (ImageView) view.findViewById(R.id.patient_avatar);
			holder.titleText = (TextView) view.findViewById(R.id.tv_send_consult_info);
			holder.startTimeText = (TextView) view.findViewById(R.id.start_time);
			holder.durationText = (TextView) view.findViewById(R.id.duration);
			holder.statusText = (TextView) view.findViewById(R.id.ecg_status_text);
			holder.detailText = (TextView) view.findViewById(R.id.ecg_detail_text);
			holder.statusDivider = view.findViewById(R.id.status_divider);
			view.setTag(holder);
		} else {
			holder = (RecordViewHolder) view.getTag();
		}

		Record record = (Record) items.get(position);
		// When the record or its patient is null, no field is written, so a reused row keeps what
		// it showed before.
		if (record != null && record.getPatient() != null) {

			// An empty avatar URL skips loading and clears the image view.
			if (!StringUtils.isEmpty(record.getPatient().getAvatarUrl())) {
				EcgApplication.getImageLoader().displayImage(record.getPatient().getAvatarUrl(), holder.avatarView,
						EcgApplication.getDisplayOptions());
			} else {
				EcgApplication.getImageLoader().displayImage(null, holder.avatarView, EcgApplication.getDisplayOptions());
			}
			// The ecg_title resource is filled with the patient's display name and parsed as HTML,
			// so markup in the resource is rendered.
			holder.titleText.setText(Html.fromHtml(String.format(
					context.getString(R.string.ecg_title), EcgDataUtil.getDisplayName(record.getPatient()))));

			holder.startTimeText.setText(DateUtils2.formatTime(record.getRecordTime(), 1));
			// The duration is held as a string and goes through StringUtils.parseInt before
			// formatting.
			holder.durationText.setText(DateUtils2.formatDuration(StringUtils.parseInt(record.getDuration())));
			
			if (record.getStatus() == 2) {
				// The report label's color comes from the inline font tag, not from a color
				// resource.
				holder.statusText.setText(Html
						.fromHtml("<font color=\"#45BDA0\">"
								+ context.getString(R.string.report) + "</font>"));
				holder.statusDivider.setVisibility(View.VISIBLE);
				holder.detailText.setText(Html
						.fromHtml(String.format(
								context.getString(R.string.ecg_result_detail),
								DateUtils2.formatTime(record.getReportTime(), 1))));
			} else if (record.getStatus() == 4) {
				holder.statusText.setText(R.string.fellow);
				holder.statusDivider.setVisibility(View.VISIBLE);
				// A missing finish time clears the detail text so a reused row does not show an
				// old value.
				if (TextUtils.isEmpty(record.getFinishTime())) {
					holder.detailText.setText("");
				} else {
					holder.detailText.setText(String.format(
							context.getString(R.string.ecg_teamwork_detail),
							DateUtils2.formatTime(record.getFinishTime(), 1)));
				}
			} else {
				holder.statusText.setText(R.string.analyzing);
				holder.statusDivider.setVisibility(View.GONE);
				// The detail and divider are reset here too because a reused row may still hold
				// status 2 or 4 content.
				holder.detailText.setText("");
			}
		}

		return view;
	}
}
