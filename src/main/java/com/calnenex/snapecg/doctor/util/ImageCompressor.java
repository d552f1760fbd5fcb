/*
 * Compresses an image file to JPEG on a background thread and reports the result on the Activity's
 * UI thread through the listener. compress records the request, checks both paths and the source
 * file, then either reports failure at once on the caller's thread or starts a thread running
 * run(). run() decodes the image, at full size or subsampled when mode is 1, and passes it to
 * saveBitmap. saveBitmap lowers the JPEG quality in steps of 10 until the output is small enough,
 * writes the file and posts CompressSuccessTask or CompressFailTask. run() reads the request from
 * instance fields set by the latest compress call.
 */
package com.calnenex.snapecg.doctor.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.calnenex.snapecg.doctor.callback.TaskStatusListener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 图片压缩
 */
public class ImageCompressor implements Runnable {
    private Activity activity;
    /**
     * Package-private so CompressSuccessTask and CompressFailTask can read it; when null, results
     * are not reported.
     */
    TaskStatusListener listener;
    private String sourceFilePath;
    private String targetFilePath;
    private int mRequestId;
    // 1: 按像素压缩, 其他: 按质量压缩
    private int mode = 0;

    public ImageCompressor(Activity context, TaskStatusListener listener) {
        this.activity = context;
        this.listener = listener;
    }

    public void compress(int id, String sourceFilePath, String targetFilePath) {
        this.mRequestId = id;
        this.sourceFilePath = sourceFilePath;
        this.targetFilePath = targetFilePath;
        // Empty paths or a missing source report failure synchronously on the calling thread,
        // unlike the thread path, whose results arrive through runOnUiThread.
        if (StringUtils.isEmpty(sourceFilePath) || StringUtils.isEmpty(targetFilePath)) {
            if (listener != null) {
                listener.onStatus(mRequestId);
            }
        } else {
            File checkFile = new File(sourceFilePath);
            if (!checkFile.exists()) {
                if (listener != null) {
                    listener.onStatus(mRequestId);
                }
            } else {
                new Thread(this).start();
            }
        }
    }

    @Override
    public void run() {
        if (mode == 1) {
            compressByPixels(mRequestId, sourceFilePath, targetFilePath);
        } else {
            compressByQuality(mRequestId, sourceFilePath, targetFilePath);
        }
    }

    /**
     * 根据原文件路径和目标文件路径，压缩图片  并保存成新文件
     *
     * @param sourceFilePath 原文件路径
     * @param targetFilePath 目标文件路径
     */
    private void compressByQuality(int id, String sourceFilePath, String targetFilePath) {
        LogUtil.logInfo("按质量压缩原文件路径：" + sourceFilePath +
                "----->原文件大小：" + StringUtils.getFileSizeKb(sourceFilePath) + "kb");
        // decodeFile returns null for a file it cannot decode; saveBitmap then throws at
        // bitmap.compress, and its catch turns that into a fail callback.
        Bitmap bitmap = BitmapFactory.decodeFile(sourceFilePath);
        saveBitmap(id, bitmap, targetFilePath);

    }

    /**
     * 压缩Bitmap 并保存新文件
     */
    private void saveBitmap(int id, Bitmap bitmap, String filePath) {
        try {
            int options = 100;
            // 这里压缩options%，把压缩后的数据存放到baos中
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // The first pass uses quality 100, then 90, 80 and so on. The size test divides by
            // 1024 with integer division, so up to 525,311 bytes (512 KB after rounding down)
            // counts as small enough.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            // 循环判断压缩后图片是否大于512kb,大于继续压缩
            while (baos.toByteArray().length / 1024 > 512) {
                baos.reset(); // 重置baos即清空baos
                // 压缩options%
                options -= 10;
                if (options < 0) {
                    options = 0;
                } // 如果options小于0强制完成压缩
                bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
                // At quality 0 the loop stops whatever the size, so there are at most 10
                // re-encodes and the file may still be larger than 512 KB.
                if (options == 0) {
                    break;
                } // 如果options=0完成压缩

                LogUtil.logInfo("压缩级别：" + options);
            }
            // Any existing target file is overwritten; close runs in finally even when write
            // fails, and the exception then reaches the catch below.
            FileOutputStream fos = new FileOutputStream(new File(filePath));
            try {
                fos.write(baos.toByteArray());
                fos.flush();
            } finally {
                fos.close();
            }
            LogUtil.logInfo("按质量压缩新文件路径：" + filePath +
                    "----->新文件大小：" + StringUtils.getFileSizeKb(filePath) + "kb");

            // Results go through runOnUiThread so the listener is called on the Activity's UI
            // thread.
            activity.runOnUiThread(new CompressSuccessTask(this, id, filePath));
        } catch (Exception e) {
            LogUtil.logException(getClass().getSimpleName(), e);
            activity.runOnUiThread(new CompressFailTask(this, id));
        }
    }

    /**
     * 根据原文件路径和目标文件路径，压缩图片  并保存成新文件
     *
     * @param sourceFilePath 原文件路径
     * @param targetFilePath 目标文件路径
     */
    private void compressByPixels(int id, String sourceFilePath, String targetFilePath) {
        // 数字越大读出的图片占用的heap越小 不然总是溢出
        final BitmapFactory.Options options = new BitmapFactory.Options();
        // 若明确inJustDecodeBounds设为true,那么在decodeFile()，
        // decodeResource()等时,并不分配内存，但是可计算出原始图片的长度和宽度；
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(sourceFilePath, options);
        options.inJustDecodeBounds = false;
        int be = 1;
        // be is the whole part of the longer side divided by 1000, plus 1: 4000x3000 gives 4 + 1 =
        // 5, 1500x2500 gives 2 + 1 = 3, and a square image or one with no side over 1000 gives 2.
        // BitmapFactory rounds inSampleSize down to a power of two, so 5 samples at 4.
        if (options.outWidth > options.outHeight && options.outWidth > 1000.0F) {
            be = (int) (options.outWidth / 1000.0F);
        } else if (options.outWidth < options.outHeight && options.outHeight > 1000.0F) {
            // 如果高度高的话根据高度固定大小缩放
            be = (int) (options.outHeight / 1000.0F);
        }
        be += 1;
        options.inSampleSize = be;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;
        options.inPurgeable = true;
        options.inInputShareable = true;
        // This second decode, with the sample size set, returns the reduced bitmap that then goes
        // through the same quality loop.
        Bitmap bitmap = BitmapFactory.decodeFile(sourceFilePath, options);

        LogUtil.logInfo("按像素压缩原文件路径：" + sourceFilePath +
                "----->原文件大小：" + StringUtils.getFileSizeKb(sourceFilePath) + "kb");
        saveBitmap(id, bitmap, targetFilePath);
    }
}
