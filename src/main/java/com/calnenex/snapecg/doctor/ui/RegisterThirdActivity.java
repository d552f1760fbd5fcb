/*
 * Collects the third registration step for a doctor: three document photos (practitioner licence,
 * qualification certificate, ID card) plus name, phone and address, all written into the shared
 * EcgReport passed in as "doctor". Picking a photo sets imageType, then the camera or gallery
 * result goes through handleImagePath, which either shows it at once or hands it to
 * ImageCompressor, whose callback re-enters showImage. showImage sets the task field and imagePath
 * and registers this activity; call() then runs the request that task selects, and completeTask
 * reacts to the status code it returns. The next-step button reuses the same path with task 16
 * (new) or 41 (re-edit).
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.AppSettings;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.model.RecordBase;
import com.calnenex.snapecg.doctor.callback.TaskStatusListener;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.ui.widget.ActionSheetDialog;
import com.calnenex.snapecg.doctor.ui.widget.OnItemClickListener;
import com.calnenex.snapecg.doctor.ui.widget.SheetItemColor;
import com.calnenex.snapecg.doctor.util.Debug;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.ImageCompressor;
import com.calnenex.snapecg.doctor.util.StringUtils;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;

/**
 * 医生注册ecg_doctor3
 */
public class RegisterThirdActivity extends BaseActivity2 implements View.OnFocusChangeListener, TaskStatusListener {

    /**
     * Selects which request call() runs; showImage sets it to 29, 14 or 15 for an upload, and the
     * next-step button sets 16 or 41 for submission, so it must be set before registerCallback.
     */
    private int task = 15;
    /**
     * Slot the next picked photo belongs to: 11 practitioner licence, 12 certificate, 13 ID card.
     * Set by the tapped area and read again when the camera or compressor result arrives.
     */
    private int imageType = 11;
    /**
     * Carries both the form data and the uploaded image URLs; its fields are reused as location =
     * ID card URL, department = certificate URL, channel = practitioner URL, status = name, source
     * = phone, remark = address.
     */
    private EcgReport doctor;
    private boolean isReedit = false;

    private View layoutPractitioner, layoutCertificate, layoutIdCard, ll_name_und, ll_phone_und, ll_address_und;
    private ImageView ivShow, ivAdd, ivShow2, ivAdd2, ivShow3, ivAdd3;
    private EditText et_name, et_phone, et_address;
    private TextView txt_phone, txt_name, txt_address;
    private Button btn_nextStep;
    private String name, phone, address;
    /**
     * Path of the image the next upload task sends, set in showImage just before registerCallback.
     */
    private String imagePath;
    /**
     * Reports back through onStatusMessage or onStatus, since this activity is passed as its
     * listener.
     */
    private ImageCompressor compressor;
    private ProgressBar bar_loading_3, bar_loading2, bar_loading1;
    // 图像上传状态
    private boolean isUpCert, isUpCred, isUpIdCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg_doctor_3);
        initTitleBar(R.string.title_doctor_register, -1);

        // The caller must pass this extra: validateAndSave and call() dereference doctor even on a
        // first registration, not only when re-editing.
        doctor = (EcgReport) getIntent().getSerializableExtra("doctor");
        isReedit = getIntent().getBooleanExtra("doctorReedit", false);

        onInitViews();
        loadDoctorInfo();
    }

    @Override
    protected void onInitViews() {
        progressDialog.setMessage(R.string.loading_register);  //旋转进度框-文字提示

        //btn，图片选择区域
        btn_nextStep = (Button) findViewById(R.id.btn_nextStep);
        btn_nextStep.setOnClickListener(this);
        layoutPractitioner = findViewById(R.id.rl_practitioner);
        layoutPractitioner.setOnClickListener(this);
        layoutCertificate = findViewById(R.id.rl_certificate);
        layoutCertificate.setOnClickListener(this);
        layoutIdCard = findViewById(R.id.rl_id_card);
        layoutIdCard.setOnClickListener(this);

        //edt
        ll_name_und = findViewById(R.id.ll_name_und);
        ll_phone_und = findViewById(R.id.ll_phone_und);
        ll_address_und = findViewById(R.id.ll_address_und);
        et_name = (EditText) findViewById(R.id.edt_name);
        et_name.setOnFocusChangeListener(this);
        et_phone = (EditText) findViewById(R.id.edt_phone);
        et_phone.setOnFocusChangeListener(this);
        et_address = (EditText) findViewById(R.id.edt_address);
        et_address.setOnFocusChangeListener(this);

        ivShow2 = (ImageView) findViewById(R.id.iv_show2);
        ivShow = (ImageView) findViewById(R.id.iv_show);
        ivShow3 = (ImageView) findViewById(R.id.iv_show3);
        ivAdd2 = (ImageView) findViewById(R.id.iv_add2);
        ivAdd = (ImageView) findViewById(R.id.iv_add);
        ivAdd3 = (ImageView) findViewById(R.id.iv_add3);

        StringUtils.applyFontStyle((TextView) findViewById(R.id.txt_photo_intro));
        txt_name = (TextView) findViewById(R.id.txt_name);
        txt_address = (TextView) findViewById(R.id.txt_address);
        txt_phone = (TextView) findViewById(R.id.txt_phone);

        //图片压缩器
        compressor = new ImageCompressor(this, this);

        bar_loading_3 = (ProgressBar) findViewById(R.id.bar_loading_3);
        bar_loading_3.setVisibility(View.GONE);
        bar_loading1 = (ProgressBar) findViewById(R.id.bar_loading1);
        bar_loading1.setVisibility(View.GONE);
        bar_loading2 = (ProgressBar) findViewById(R.id.bar_loading2);
        bar_loading2.setVisibility(View.GONE);
    }

    /**
     * Only in re-edit mode, fills the form from doctor: each stored image URL replaces its add
     * icon with the remote image, and the three text fields get their previous values.
     */
    protected void loadDoctorInfo() {
        if (!isReedit)
            return;

        if (!StringUtils.isEmpty(doctor.getLocation())) {
            ivAdd3.setVisibility(View.GONE);
            EcgApplication.getImageLoader().displayImage(doctor.getLocation(), ivShow3, EcgApplication.getPhotoOptions());//重新注册-原身份证
        }

        if (!StringUtils.isEmpty(doctor.getDepartment())) {
            ivAdd.setVisibility(View.GONE);
            EcgApplication.getImageLoader().displayImage(doctor.getDepartment(), ivShow, EcgApplication.getPhotoOptions());//重新注册-原资格证
        }

        if (!StringUtils.isEmpty(doctor.getChannel())) {
            ivAdd2.setVisibility(View.GONE);
            EcgApplication.getImageLoader().displayImage(doctor.getChannel(), ivShow2, EcgApplication.getPhotoOptions());//重新注册-原执业证
        }

        et_name.setText(doctor.getStatus());    //重新注册-原姓名
        et_phone.setText(doctor.getSource());//重新注册-原联系方式
        et_address.setText(doctor.getRemark());//重新注册-原联系地址
    }


    /**
     * Photo areas only record the slot in imageType and open the picker; the button validates
     * first and, on success, switches task to a submit request and starts it behind the progress
     * dialog.
     */
    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_nextStep://下一步
                if (validateAndSave()) {
                    // 41 sends the edit request and 16 the new sign-up; completeTask expects
                    // 193/194 or 115/116 respectively.
                    task = isReedit ? 41 : 16;//医生注册、修改注册
                    progressDialog.show();//旋转提示
                    registerCallback(this);
                }
                break;
            case R.id.rl_id_card:
                imageType = 13;
                showPickerDialog();
                break;
            case R.id.rl_certificate:
                imageType = 12;
                showPickerDialog();
                break;
            case R.id.rl_practitioner:
                imageType = 11;
                showPickerDialog();
                break;
        }
    }

    /**
     * Only the ID-card photo gates submission: it must not be uploading and its URL (doctor
     * location) must be set. Name, phone and address are stored as entered, even when empty, and
     * only after the checks pass.
     */
    private boolean validateAndSave() {
        boolean validate = false;
        name = et_name.getText().toString().trim();
        // Phone and address drop newlines as well as outer spaces; the name is only trimmed.
        phone = et_phone.getText().toString().trim().replace("\n", "");
        address = et_address.getText().toString().trim().replace("\n", "");
        //身份证照片上传未完成
        if (isUpIdCard)
            showToast(String.format(getString(R.string.posting_file_wait), getString(R.string.label_id_card)));

            //未上传身份证照片
        else if (StringUtils.isEmpty(doctor.getLocation()))
            showToast(R.string.hint_input_id);
        else {
            validate = true;
            doctor.setStatus(name);     //姓名
            doctor.setRemark(address);  //地址
            doctor.setSource(phone);    //电话
        }
        return validate;
    }

    /**
     * Both sheet items act on the slot already chosen in imageType.
     */
    private void showPickerDialog() {
        new ActionSheetDialog(this).create().setCancelable(true).setCanceledOnTouchOutside(true)
                .addItem(getString(R.string.take_photo), SheetItemColor.GRAY, 18, new OnItemClickListener() {

                    @Override
                    public void onItemClick(int which) {
                        takePhoto();
                    }
                })
                .addItem(getString(R.string.choose_from_gallery), SheetItemColor.GRAY, 18, new OnItemClickListener() {

                    @Override
                    public void onItemClick(int which) {
                        pickFromGallery();
                    }
                }).show();
    }

    /**
     * The camera writes straight to the slot's fixed file, so onActivityResult can read the same
     * path from imageType without using the returned Intent.
     */
    final void takePhoto() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File out = new File(getImagePath(imageType));
        Uri uri = Uri.fromFile(out);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(cameraIntent, 1002);
    }

    /**
     * Gallery results come back with request code 1001 and a content Uri in the data.
     */
    final void pickFromGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT, null);
        galleryIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(galleryIntent, 1001);
    }

    /**
     * Handles three requests: 1009 from the success screen, 1002 from the camera and 1001 from the
     * gallery.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_CANCELED)
            return;

        // When the success screen finishes with 1010, this step passes 1010 on to its own caller
        // and closes too.
        if (requestCode == 1009 && resultCode == 1010) {
            setResult(1010);
            finish();
        }
        // Placed before the null check on data because the camera photo is read from the
        // EXTRA_OUTPUT file, and the camera result Intent may be null.
        if (requestCode == 1002 && resultCode == RESULT_OK) {
            try {
                handleImagePath(getImagePath(imageType));
            } catch (Exception e) {
                this.showToast(R.string.m_get_image_exception);
                Log.e(pageName, "get image from camera exception", e);
            }
        }
        if (data == null)
            return;
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            Uri uri = data.getData();
            if (uri == null) {
                showToast(R.string.invalid_image);
                return;
            }

            // Turns the content Uri into a file path; a null path is reported as an invalid image
            // in handleImagePath.
            String path = StringUtils.getPathFromUri(getApplicationContext(), uri);
            handleImagePath(path);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Small files are shown and uploaded at once; larger ones are compressed into the slot's file,
     * and the compressor's onStatusMessage then calls showImage with the new path.
     */
    private void handleImagePath(String path) {

        if (path != null) {
            if (StringUtils.isSmallEnough(path))
                showImage(imageType, path);
            else {
                showToast(String.format(getString(R.string.image_too_large), getImageLabel(imageType)));
                compressor.compress(imageType, path, getImagePath(imageType));
            }
        } else
            showToast(R.string.invalid_image);
    }

    /**
     * Maps the type to its views and upload task: 11 uses ivShow2/bar_loading2 and task 29, 12
     * uses ivShow/bar_loading1 and task 14, 13 uses ivShow3/bar_loading_3 and task 15. The
     * matching isUp flag stays true until completeTask receives the upload's result code.
     */
    private void showImage(int type, String path) {
        final int MAX_LEN = 300;
        // The preview is decoded at a reduced size bounded by 300, while the upload sends the full
        // file at path.
        Bitmap bmp = StringUtils.loadScaledBitmap(path, MAX_LEN);
        switch (type) {
            case 11:
                ivAdd2.setVisibility(View.GONE);
                ivShow2.setImageBitmap(bmp);
                ivShow2.setVisibility(View.VISIBLE);
                bar_loading2.setVisibility(View.VISIBLE);
                task = 29;
                isUpCred = true;
                break;//执业证
            case 12:
                ivAdd.setVisibility(View.GONE);
                ivShow.setImageBitmap(bmp);
                ivShow.setVisibility(View.VISIBLE);
                bar_loading1.setVisibility(View.VISIBLE);
                task = 14;
                isUpCert = true;
                break;
            case 13:
                ivAdd3.setVisibility(View.GONE);
                ivShow3.setImageBitmap(bmp);
                ivShow3.setVisibility(View.VISIBLE);
                task = 15;
                bar_loading_3.setVisibility(View.VISIBLE);
                isUpIdCard = true;
                break;
        }
        // Any type other than 11, 12 or 13 changes no view or task, but still records the path and
        // starts the current task.
        showToast(String.format(getString(R.string.posting_file_wait), getImageLabel(type)));
        imagePath = path;
        registerCallback(this);
    }

    /**
     * Compressor callback: status is used as the image type and msg as the path of the compressed
     * file.
     */
    @Override
    public void onStatusMessage(int status, String msg) {
        showImage(status, msg);
    }

    /**
     * Compression failure; status selects the label, so an unknown value gives an empty label.
     */
    @Override
    public void onStatus(int status) {
        showToast(String.format(getString(R.string.m_get_image_error), getImageLabel(status)));
    }

    /**
     * For example, type 12 gives the image directory plus "image_cert.png"; any other type falls
     * back to "image_avatar.png".
     */
    public String getImagePath(int type) {
        String fileName = "image_avatar.png";
        switch (type) {
            case 11:
                fileName = "image_practitioner.png";
                break;//执业证
            case 12:
                fileName = "image_cert.png";
                break;//资格证书
            case 13:
                fileName = "image_id_card.png";
                break;//身份证
        }

        return EcgApplication.getImageDir() + fileName;
    }

    public String getImageLabel(int type) {
        String label = "";

        switch (type) {
            case 11:
                label = getString(R.string.label_practitioner);
                break;
            case 12:
                label = getString(R.string.label_certificate);
                break;
            case 13:
                label = getString(R.string.label_id_card);
                break;
        }

        return label;
    }

    /**
     * Runs on the status returned by call(). Submit codes close the progress dialog; upload codes
     * hide the slot's spinner and clear its isUp flag, and failures also restore the add icon.
     */
    @Override
    public void completeTask(int status) {
        switch (status) {
            case 115:
            case 193://重新注册-提交信息成功
                dismissProgress();//去除旋转提示
                showToast(R.string.register_success);//提示!注册成功
                // Stores the text EcgDataUtil derives from doctor, with an empty second value,
                // before moving to the success screen.
                AppSettings.getInstance().saveCredentials(EcgDataUtil.getDiagnosisText(doctor), "");
                startActivityForResult(
                        new Intent(this, RegisterSuccessActivity.class).putExtra("doctorReedit", isReedit), 1009);
                break;
            // These codes only close the progress dialog, with no toast.
            case -1:
            case -2:
            case -3:
                dismissProgress();
                break;
            case 116:
            case 194:
                dismissProgress();
                showToast(R.string.submit_register_error);//提示!注册失败
                break;
            case 113:
                bar_loading_3.setVisibility(View.GONE);
                showToast(String.format(getString(R.string.posting_file_success), getString(R.string.label_id_card)));
                isUpIdCard = false;
                break;
            case 114:
                ivAdd3.setVisibility(View.VISIBLE);
                ivShow3.setVisibility(View.GONE);
                bar_loading_3.setVisibility(View.GONE);
                isUpIdCard = false;
                showToast(String.format(getString(R.string.posting_file_fail), getString(R.string.label_id_card)));
                break;
            case 111:
                bar_loading1.setVisibility(View.GONE);
                showToast(String
                        .format(getString(R.string.posting_file_success), getString(R.string.label_certificate)));
                isUpCert = false;
                break;
            case 112:
                ivAdd.setVisibility(View.VISIBLE);
                ivShow.setVisibility(View.GONE);
                bar_loading1.setVisibility(View.GONE);
                isUpCert = false;
                showToast(String.format(getString(R.string.posting_file_fail), getString(R.string.label_certificate)));
                break;
            case 151:
                isUpCred = false;
                bar_loading2.setVisibility(View.GONE);
                showToast(String.format(getString(R.string.posting_file_success), getString(R.string.label_practitioner)));
                break;
            case 152:
                isUpCred = false;
                bar_loading2.setVisibility(View.GONE);
                ivAdd2.setVisibility(View.VISIBLE);
                ivShow2.setVisibility(View.GONE);
                showToast(String.format(getString(R.string.posting_file_fail), getString(R.string.label_practitioner)));
                break;
        }
    }

    /**
     * Runs the request selected by task and returns the code completeTask handles; an unmatched
     * task returns 0. Each upload posts imagePath, reads data then image_url from the JSON reply
     * and stores the URL in the slot's doctor field, e.g. task 14 sets department and returns 111,
     * or 112 on failure.
     */
    @Override
    public int call() throws IOException, JSONException {
        int result = 0;
        // This block is separate from the chain below, but 16 matches none of its branches, so
        // only one request is sent.
        if (task == 16) {
            String res = HttpApi.postApi("/NewDoctor/SignUp/", HttpApi.doctorRegisterParams(doctor));//医生注册(post)
            Debug.out("医生注册:" + res);
            RecordBase rs = ResponseParser.parseApiResult(res);
            result = EcgDataUtil.resolveMappedValue(rs, 115, 116, null);//成功>注册成功,失败>注册失败
        }
//医生修改信息重新注册
        if (task == 41) {
            String res1 = HttpApi.postApi("/NewDoctor/EditDoctorInfo/", HttpApi.doctorDetailParams(doctor));  //医生信息修改
            RecordBase rs1 = ResponseParser.parseApiResult(res1);
            Debug.out("修改信息重新注册：" + res1);
            result = EcgDataUtil.resolveMappedValue(rs1, 193, 194, null);//193：重新注册-提交信息成功  194:失败
        } else if (task == 29) {
            String res = HttpApi.postApiWithFile("/doctor/UploadImageRegister/", null, new File(imagePath));

            Debug.out("上传执业证：" + res);
            RecordBase rs = ResponseParser.parseApiResult(res);
            if (rs.isEnabled()) {
                res = EcgDataUtil.getJsonString(res, "data");
                doctor.setChannel(EcgDataUtil.getJsonString(res, "image_url"));
                result = 151;
            } else {
                result = 152;
            }
        } else if (task == 14) {
            String res = HttpApi.postApiWithFile("/doctor/UploadImageRegister/", null, new File(imagePath));

            Debug.out("上传资格证：" + res);
            RecordBase rs = ResponseParser.parseApiResult(res);
            if (rs.isEnabled()) {
                res = EcgDataUtil.getJsonString(res, "data");
                doctor.setDepartment(EcgDataUtil.getJsonString(res, "image_url"));
                result = 111;
            } else {
                result = 112;
            }
        } else if (task == 15) {
            String res = HttpApi.postApiWithFile("/doctor/UploadImageRegister/", null, new File(imagePath));

            Debug.out("上传身份证：" + res);
            RecordBase rs = ResponseParser.parseApiResult(res);
            if (rs.isEnabled()) {
                res = EcgDataUtil.getJsonString(res, "data");
                doctor.setLocation(EcgDataUtil.getJsonString(res, "image_url"));
                result = 113;
            } else {
                result = 114;
            }
        }

        return result;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Swaps the underline background of the focused field's row, ic_c12 with focus and ic_c11
     * without.
     */
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            //姓名-及其背景颜色
            case R.id.edt_name:
                if (hasFocus)
                    StringUtils.setBackgroundRes(ll_name_und, R.drawable.ic_c12);
                else
                    StringUtils.setBackgroundRes(ll_name_und, R.drawable.ic_c11);
                break;
            //电话
            case R.id.edt_phone:
                if (hasFocus)
                    StringUtils.setBackgroundRes(ll_phone_und, R.drawable.ic_c12);
                else
                    StringUtils.setBackgroundRes(ll_phone_und, R.drawable.ic_c11);
                break;
            //地址
            case R.id.edt_address:
                if (hasFocus)
                    StringUtils.setBackgroundRes(ll_address_und, R.drawable.ic_c12);
                else
                    StringUtils.setBackgroundRes(ll_address_und, R.drawable.ic_c11);
                break;
        }
    }

}
