/*
 * Binds a list of ConsultSession items to friend-request rows, each showing the patient's display
 * name, a gender, age and department line, an avatar, and either an accept button or a status
 * text. getView reuses rows through a FriendRequestViewHolder kept in the row's tag. It also
 * stores the row position in the accept button's tag, so the one shared onClick can find the
 * session again. A click on accept passes that session to the hosting activity only when it is a
 * NewFriendActivity. setItems swaps the backing list and redraws.
 */
package com.calnenex.snapecg.doctor.adapter;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.model.ConsultSession;
import com.calnenex.snapecg.doctor.model.Patient;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.ui.NewFriendActivity;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.StringUtils;

import java.util.List;

public class FriendRequestAdapter extends BaseAdapter implements
		OnClickListener {
	/**
	 * Raw list whose elements are cast to ConsultSession in both getView and onClick.
	 */
	private List items;
	private Activity activity;

	public void setItems(List list) {
		this.items = list;
		notifyDataSetChanged();
	}

	public FriendRequestAdapter(Activity context, List list) {
		this.activity = context;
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

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		FriendRequestViewHolder holder;
		if (view == null) {
			holder = new FriendRequestViewHolder();
			view = View.inflate(activity, R.layout.item_friend_request_list,
					null);
			holder.nameText = (TextView) view.findViewById(R.id.patient_name_text);
			holder.avatarView = (ImageView) view
					.findViewById(R.id.avatar_image);
			holder.detailText = (TextView) view
					.findViewById(R.id.patient_detail_text);
			holder.statusText = (TextView) view
					.findViewById(R.id.friend_status_text);
			holder.acceptButton = (TextView) view
					.findViewById(R.id.accept_button);
			// The adapter itself is the listener, attached once when the row is created, so a
			// reused row keeps it.
			holder.acceptButton.setOnClickListener(this);
			view.setTag(holder);
		} else {
			holder = (FriendRequestViewHolder) view.getTag();
		}
		// The position is set on every bind because a reused row moves to a new position; a stale
		// tag would open the wrong session.
		holder.acceptButton.setTag(position);

		ConsultSession session = (ConsultSession) items.get(position);
		Patient patient = session.getPatient();
		holder.nameText.setText(EcgDataUtil.getDisplayName(patient));
		holder.detailText.setText(String.format(
				activity.getString(R.string.patient_detail),
				StringUtils.getGenderText(patient.getGender(), activity),
				patient.getAge(),
				EcgDataUtil.getDepartment(patient)));
		// Status 1 shows the accept button. Any other status shows the text from
		// EcgDataUtil.getTypeIcon instead. Both branches set both visibilities because a reused
		// row may carry either state.
		if (session.getStatus() == 1) {
			holder.statusText.setVisibility(View.GONE);
			holder.acceptButton.setVisibility(View.VISIBLE);
		} else {
			holder.acceptButton.setVisibility(View.GONE);
			holder.statusText.setVisibility(View.VISIBLE);
			holder.statusText.setText(EcgDataUtil.getTypeIcon(session.getStatus()));
		}
		EcgApplication.getImageLoader().displayImage(patient.getAvatarUrl(), holder.avatarView,
				EcgApplication.getDisplayOptions());

		return view;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.accept_button:

			// The tag holds the position stored in getView, and the cast unboxes it back to an
			// int.
			int index = (Integer) v.getTag();
			ConsultSession session = (ConsultSession) items.get(index);
			if (activity instanceof NewFriendActivity) {
				((NewFriendActivity) activity).showAddFriendDialog(session);
			}

			break;
		}

	}
}
