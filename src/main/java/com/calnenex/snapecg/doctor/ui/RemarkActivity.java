/*
 * Edits a single remark: the text arrives in the "remarkContent" extra, is shown with the cursor
 * at its end, and is sent back with result code 1007 when the back area is tapped.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;

public class RemarkActivity extends BaseActivity2 {

    private EditText edt_remark;
    private ImageView ivBack;
    private String remarkContent;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ecg_doctor_remark);
        //先调用initTitleBar()方法
        initTitleBar(R.string.remark, 0);
        onInitViews();
    }

    @Override
    protected void onInitViews() {
        super.onInitViews();
        edt_remark = (EditText) findViewById(R.id.edt_remark);
        remarkContent = getIntent().getStringExtra("remarkContent");
        edt_remark.setText(remarkContent);
        edt_remark.setHint(R.string.hint_edt_remark);//请输入备注内容
        // Needs a non-null "remarkContent" extra, as its length is read here.
        edt_remark.setSelection(remarkContent.length());//将光标定位到文本末尾
        ivBack = (ImageView) findViewById(R.id.ivBack);
        ivBack.setImageResource(R.drawable.ic_back_ok);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Back returns the text as typed, untrimmed, instead of discarding the edit.
            case R.id.ll_back:
                remarkContent = edt_remark.getText().toString();
                Intent i = new Intent();
                i.putExtra("remarkContent", remarkContent);
                this.setResult(1007, i);
                finish();
                break;
        }
    }

}
