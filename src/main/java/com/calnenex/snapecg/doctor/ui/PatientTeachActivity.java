/*
 * Guide screen for new patients. It forces both layouts visible, hides the top icon and shows a
 * fixed help string in its place. Only the first layout gets the click listener, and onClick just
 * passes the click to BaseActivity2.
 */
package com.calnenex.snapecg.doctor.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;

/**
 * 新患者引导页
 */
public class PatientTeachActivity extends BaseActivity2 implements View.OnClickListener {

    private View firstLayout;
    private View secondLayout;
    private TextView contentText;
    private ImageView iconView;
    private TextView titleText2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_patient_teach);
        onInitViews();
    }

    @Override
    protected void onInitViews() {
        firstLayout = findViewById(R.id.layout_first);
        // Both layouts are made visible whatever the layout file sets.
        firstLayout.setVisibility(View.VISIBLE);
        secondLayout = findViewById(R.id.layout_second);
        secondLayout.setVisibility(View.VISIBLE);
        contentText = (TextView) findViewById(R.id.text_teach_top);
        iconView = (ImageView) findViewById(R.id.image_teach_top);
        iconView.setVisibility(View.GONE);
        contentText.setVisibility(View.VISIBLE);
        contentText.setText(R.string.qm_help_start_service_two);
        titleText2 = (TextView) findViewById(R.id.text_teach_title_two);
        firstLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
