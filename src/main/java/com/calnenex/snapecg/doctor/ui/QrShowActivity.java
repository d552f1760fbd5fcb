/*
 * Displays the short code passed in the "qrCode" extra after a fixed prefix string. A missing
 * extra shows as "null", because string concatenation turns a null reference into that word.
 */
package com.calnenex.snapecg.doctor.ui;

import android.os.Bundle;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;

/**
 * 二维码短号显示页面
 */
public class QrShowActivity extends BaseActivity2 {

    private TextView qrText;
    private String qrCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_show);

        // Read before onInitViews, which uses it.
        qrCode = getIntent().getStringExtra("qrCode");
        onInitViews();
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        initTitleBar(R.string.qm_short_code, -1);
        qrText = (TextView) findViewById(R.id.text_qr);

        qrText.setText(getString(R.string.qr_code_prefix) + qrCode);
    }
}
