/*
 * Shows the patient passed in the "friend" extra: display name, several text fields, a sex icon
 * and the avatar. Tapping the avatar opens it in a dialog. Without the extra, the screen finishes
 * during setup and nothing else is bound. The avatar dialog is built and preloaded during setup,
 * so a tap only has to show it, and a global layout listener is registered on the address text.
 */
package com.calnenex.snapecg.doctor.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.model.Patient;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.ui.widget.ImageDialog;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.StringUtils;

/**
 * 患者信息
 */
public class PatientInfoActivity extends BaseActivity2 {

    private Patient patient;
    private ImageView avatarView;
    private TextView nameText;
    private TextView idText;
    private TextView birthText;
    private TextView genderText;
    private TextView phoneText;
    private ImageDialog avatarPopup;
    private ImageView genderIcon;
    TextView ageText;
    TextView heightText;
    TextView weightText;
    TextView addressText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_info);
        initTitleBar(R.string.qm_patient_info, -1);
        onInitViews();
    }

    @Override
    protected void onInitViews() {
        nameText = (TextView) findViewById(R.id.tv_name);
        idText = (TextView) findViewById(R.id.tv_id_code);
        birthText = (TextView) findViewById(R.id.text_code);
        genderText = (TextView) findViewById(R.id.text_phone);
        phoneText = (TextView) findViewById(R.id.text_email);
        genderIcon = (ImageView) findViewById(R.id.iv_gender);
        avatarView = (ImageView) findViewById(R.id.portrait_image);
        avatarView.setOnClickListener(this);
        // A missing extra ends the activity here; the fields set in the else branch, including
        // avatarPopup, stay null in that case.
        patient = (Patient) getIntent().getSerializableExtra("friend");
        if (patient == null) {
            finish();
        } else {
            nameText.setText(EcgDataUtil.getPatientDisplayName(patient));
            // Views are filled from getters whose names differ from the view ids: age goes into
            // tv_id_code, phone into text_code and the joined info into text_phone. Match by the
            // getter when changing either side.
            idText.setText(patient.getAge());
            birthText.setText(patient.getPhone());
            genderText.setText(EcgDataUtil.joinPatientFullInfo(patient));
            phoneText.setText(patient.getEmail());
            // Sex code "1" picks the male icon and "2" the female icon. Any other value, including
            // null, hides the icon.
            if("1".equals(patient.getSex())){
                genderIcon.setImageResource(R.drawable.male);
            }else if("2".equals(patient.getSex())){
                genderIcon.setImageResource(R.drawable.female);
            }else{
                genderIcon.setVisibility(View.GONE);
            }
            EcgApplication.getImageLoader().displayImage(patient.getAvatar(), avatarView, EcgApplication.getImageOptions());
            ageText = (TextView) findViewById(R.id.text_age);
            heightText = (TextView) findViewById(R.id.text_height);
            weightText = (TextView) findViewById(R.id.text_weight);
            addressText = (TextView) findViewById(R.id.text_patient_address);
            // The four text views found just above are not set in this method; the listener
            // registered here on the address text is given the activity.
            addressText.getViewTreeObserver().addOnGlobalLayoutListener(new PatientInfoLayoutListener(this));
            avatarPopup = new ImageDialog(this);
            avatarPopup.loadImage(patient.getAvatar());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.portrait_image :
                // An empty avatar value shows a toast instead of opening the preloaded dialog.
                if (StringUtils.isEmpty(patient.getAvatar())) {
                    showToast(R.string.empty_patient_avatar);
                } else {
                    avatarPopup.show();
                }
                break;
        }
    }
}
