/*
 * Shows the text of a push message taken from the host GeTuiActivity, under a fixed title, with a
 * back button that closes the activity. onCreateView runs the view setup in onViewClicked first
 * and then showPushContent, which needs the text view found there.
 */
package com.calnenex.snapecg.doctor.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.model.PushMessage;
import com.calnenex.snapecg.doctor.ui.GeTuiActivity;
import com.calnenex.snapecg.doctor.ui.base.BaseFragment;

public class GeTuiTextFragment extends BaseFragment {

    private LinearLayout contentLayout;
    private View backButton;
    private TextView titleText;
    private TextView contentText;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the content area is given an explicit size below.
        View rootView = inflater.inflate(R.layout.fragment_getui_text, null);
        onViewClicked(rootView);
        showPushContent();
        return rootView;
    }

    @Override
    public void onViewClicked(View view) {
        View titleBar = view.findViewById(R.id.hidden_layout);
        titleBar.setVisibility(View.GONE);
        backButton = view.findViewById(R.id.back_layout);
        backButton.setOnClickListener(this);
        titleText = (TextView) view.findViewById(R.id.tv_title_text);
        titleText.setText(R.string.uploading_success);
        contentText = (TextView) view.findViewById(R.id.tv_message_text);
        contentLayout = (LinearLayout) view.findViewById(R.id.wv_push_text_content);
        // Sizes the content layout to the full screen width and height reported by EcgApplication.
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(EcgApplication.getScreenWidth(), EcgApplication.getScreenHeight());
        contentLayout.setLayoutParams(params);
    }

    private void showPushContent() {
        // If the host is not a GeTuiActivity, or the message or its info is missing, the text view
        // keeps the text from the layout.
        if (getActivity() instanceof GeTuiActivity) {
            PushMessage pushMessage = ((GeTuiActivity) getActivity()).getPushMessage();
            if (pushMessage != null && pushMessage.getInfo() != null) {
                contentText.setText(pushMessage.getInfo().getContent());
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_layout:
                // The back button is the only view handled, and it closes the whole host activity.
                getActivity().finish();
                break;

        }
    }
}
