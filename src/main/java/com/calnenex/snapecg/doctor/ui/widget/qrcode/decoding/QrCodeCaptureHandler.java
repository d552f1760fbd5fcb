package com.calnenex.snapecg.doctor.ui.widget.qrcode.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.ui.CaptureActivity;
import com.calnenex.snapecg.doctor.ui.widget.qrcode.camera.CameraManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.DecodeHintType;
import com.google.zxing.Result;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;
import java.util.Vector;

/**
 * Runs the scan on the main thread: starts the preview, hands preview frames to a decode thread
 * until one decodes, keeps the camera focusing, and gives the result to CaptureActivity.
 */
public final class QrCodeCaptureHandler extends Handler {

    private final CaptureActivity activity;
    private final HandlerThread decodeThread;
    private final DecodeHandler decodeHandler;
    // True from the start until a code is decoded or quit is called.
    private boolean scanning;

    /**
     * decodeFormats holds the BarcodeFormats to look for, null for QR codes only; characterSet
     * may be null.
     */
    public QrCodeCaptureHandler(CaptureActivity activity, Vector decodeFormats, String characterSet) {
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<DecodeHintType, Object>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats != null ? decodeFormats : EnumSet.of(BarcodeFormat.QR_CODE));
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        decodeHandler = new DecodeHandler(decodeThread.getLooper(), this, hints);

        scanning = true;
        CameraManager.getInstance().startPreview();
        CameraManager.getInstance().requestPreviewFrame(decodeHandler, R.id.decode);
        CameraManager.getInstance().requestAutoFocus(this, R.id.auto_focus);
        activity.drawViewfinder();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
        case R.id.auto_focus:
            if (scanning) {
                CameraManager.getInstance().requestAutoFocus(this, R.id.auto_focus);
            }
            break;
        case R.id.decode_succeeded:
            scanning = false;
            activity.handleDecode((Result) message.obj, (Bitmap) message.getData().getParcelable(DecodeHandler.BARCODE_BITMAP));
            break;
        case R.id.decode_failed:
            // No code in that frame: decode the next one.
            CameraManager.getInstance().requestPreviewFrame(decodeHandler, R.id.decode);
            break;
        default:
            break;
        }
    }

    /**
     * Stops the preview and waits for the decode thread to end, so no result arrives after this.
     */
    public void quit() {
        scanning = false;
        CameraManager.getInstance().stopPreview();
        decodeThread.quit();
        try {
            decodeThread.join();
        } catch (InterruptedException e) {
            // carry on: the pending messages are dropped below
        }
        removeMessages(R.id.decode_succeeded);
        removeMessages(R.id.decode_failed);
    }
}
