/*
 * Downloads the new APK and installs it. onCreate reads the OwnerInfo, prepares the target file
 * snapEcgDoctor.apk in the app root directory and starts ApkDownloadThread. That thread and
 * UpdatingHandler both receive this activity and can reach its package-private fields, such as
 * progress, fileSize, cancelled, progressBar and progressText. installApk opens the system
 * installer for the file. The back key is swallowed with a toast, so leaving needs the cancel
 * button.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.model.OwnerInfo;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.util.StringUtils;

import java.io.File;

public class UpdatingActivity extends BaseActivity2 {
    String downloadDir = EcgApplication.getRootDir(); // 下载目录的路径
    /**
     * Set both in onDestroy and on cancel, so the flag is true once the screen goes away by either
     * route.
     */
    boolean cancelled = false;// 取消下载与否
    int progress = 0;// 进度条开始
    int fileSize = 0;// 文件长度
    File apkFile;
    ProgressBar progressBar;// 进度条
    TextView progressText;

    /**
     * Built with this activity so that the messages it handles can update this screen's views.
     */
    Handler handler = new UpdatingHandler(this);// 信息处理Handler
    String description = "";
    private OwnerInfo updateInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_updating);
        // 禁止用户点击外面关闭窗口
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setFinishOnTouchOutside(false);
        }
        updateInfo = (OwnerInfo) getIntent().getSerializableExtra("updateApk");
        // description is taken from getOwnerPhone.
        description = updateInfo.getOwnerPhone();
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);// 获得进度条
        progressText = (TextView) findViewById(R.id.tv_updating_progress);
        ((Button) findViewById(R.id.btn_updating_cancel)).setOnClickListener(this);
        apkFile = new File(downloadDir, "snapEcgDoctor.apk");
        // 另开线程下载
        new ApkDownloadThread(this).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        cancelled = true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showToast(R.string.act_updating_cancel);
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_updating_cancel:
                cancelled = true;
                finish();
                // When isVerified is true, cancelling the download also quits the app.
                if (updateInfo.isVerified()) {
                    StringUtils.exitApp();
                }
                break;
            default:
                break;
        }
    }

    /**
     * @功能: 安装apk文件
     */
    final void installApk() {
        // Builds the same path as the apkFile field. If no file exists the method returns and this
        // screen stays open.
        File apkFile = new File(downloadDir, "snapEcgDoctor.apk");
        if (!apkFile.exists()) {
            return;
        }
        // 通过Intent安装APK文件
        Intent i = new Intent(Intent.ACTION_VIEW);
        // FLAG_ACTIVITY_NEW_TASK starts the installer in its own task, and this screen finishes
        // right after handing off.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.setDataAndType(Uri.parse("file://" + apkFile.toString()), "application/vnd.android.package-archive");
        startActivity(i);
        finish();
    }
}
