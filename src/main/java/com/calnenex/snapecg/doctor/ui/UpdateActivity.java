/*
 * Shows an update offer built from the OwnerInfo passed as "updateApk". The title, version and
 * size labels are filled from getOwnerName, getOwnerDept and getOwnerOrg. When isVerified is true
 * the update cannot be skipped: cancel is relabelled exit and also quits the app, and back is
 * blocked with a toast. Update hands the same OwnerInfo to UpdatingActivity and closes this
 * screen.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.model.OwnerInfo;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.util.StringUtils;

public class UpdateActivity extends BaseActivity2 {
    private OwnerInfo updateInfo;
    private TextView titleText3;
    private TextView versionText;
    private TextView sizeText;
    private Button cancelButton;
    private Button updateButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apkupdate);
        // The extra must be present. A missing "updateApk" leaves updateInfo null, and the setText
        // calls below then throw.
        updateInfo = (OwnerInfo) getIntent().getSerializableExtra("updateApk");
        titleText3 = (TextView) findViewById(R.id.act_title_3);
        versionText = (TextView) findViewById(R.id.tv_version);
        sizeText = (TextView) findViewById(R.id.tv_size2);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        cancelButton.setOnClickListener(this);
        updateButton = (Button) findViewById(R.id.btn_update);
        updateButton.setOnClickListener(this);
        titleText3.setText(updateInfo.getOwnerName());
        versionText.setText(updateInfo.getOwnerDept());
        sizeText.setText(updateInfo.getOwnerOrg());
        if (updateInfo.isVerified()) {
            cancelButton.setText(R.string.exit);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_cancel:// 取消更新
                // finish comes before exitApp, so this screen is already closing when the app
                // exits.
                finish();
                if (updateInfo.isVerified()) {
                    StringUtils.exitApp();
                }
                break;
            case R.id.btn_update:// 更新apk
                // The OwnerInfo is forwarded under the same key that UpdatingActivity reads.
                startActivity(new Intent(this, UpdatingActivity.class).putExtra("updateApk", updateInfo));
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && updateInfo.isVerified()) {
            showToast(R.string.app_update_exit);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves touch events unconsumed.
        return false;
    }
}
