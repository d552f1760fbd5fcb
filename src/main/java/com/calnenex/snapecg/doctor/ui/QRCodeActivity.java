/*
 * Builds the doctor's own QR screen from the saved app config: avatar, a name line, an id line and
 * a QR code. The QR payload is a small JSON object holding a URL, the config's report id as
 * userId, the hospital name as userName and role "2", run through ContentEncoder before encoding.
 * onInitViews must run before showQrCode, because showQrCode writes into the views that
 * onInitViews finds.
 */
package com.calnenex.snapecg.doctor.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.zxing.WriterException;
import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.ui.widget.qrcode.encoding.QRCodeEncoder;
import com.calnenex.snapecg.doctor.util.ContentEncoder;
import com.calnenex.snapecg.doctor.util.StringUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的二维码页面
 */
public class QRCodeActivity extends BaseActivity2{
    private ImageView qrImageView;
    private TextView nameText;
    private TextView idText;
    private ImageView avatarView;
    private EcgReport user;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);

        onInitViews();
        showQrCode();
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        initTitleBar(R.string.my_qr, -1);
        qrImageView = (ImageView) findViewById(R.id.iv_qr_code);
        avatarView = (ImageView) findViewById(R.id.portrait_image);
        nameText = (TextView) findViewById(R.id.tv_qr_name);
        idText = (TextView) findViewById(R.id.tv_qr_id_code);
    }

    private void showQrCode() {

        // Read once per creation, so config changes made later are not shown until the screen is
        // created again.
        user = EcgApplication.getConfig();

        // The avatar is only requested when the stored value is non-empty; otherwise the layout's
        // default image stays.
        if (!StringUtils.isEmpty(user.getInterval())) {
            EcgApplication.getImageLoader().displayImage(user.getInterval(), avatarView, EcgApplication.getImageOptions());
        }

        nameText.setText(user.getHospitalName()+"   "+user.getDevice());
        idText.setText(user.getAxis());

        // put with a string value throws only on a null key; a failure is only printed, leaving a
        // partly filled object.
        JSONObject json = new JSONObject();
        try {
            json.put("URL", "http://www.heartcare.example");
            json.put("userId", user.getReportId());
            json.put("userName", user.getHospitalName());
            json.put("role", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // Android's org.json writes "/" as "\/" in toString, so the replace restores plain
            // slashes in the URL before the text is encoded into the bitmap.
            Bitmap Bitmap = QRCodeEncoder.encode(ContentEncoder.encode(json.toString().replace("\\/", "/")), 500);
            qrImageView.setImageBitmap(Bitmap);
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }
}
