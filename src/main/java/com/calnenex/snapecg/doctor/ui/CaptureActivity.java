/*
 * Scans a QR code with the camera and returns its text to the caller as the "qrCode" extra with
 * RESULT_OK. The camera opens only once a preview surface exists: onResume opens it at once if the
 * surface survived, otherwise it waits for surfaceCreated, and initCamera then creates a
 * QrCodeCaptureHandler. handleDecode takes a decoded Result, confirms it with a beep and
 * vibration, and closes the screen. onPause quits the handler and closes the camera, so each
 * resume starts with a new handler; a checkbox switches the torch.
 */
package com.calnenex.snapecg.doctor.ui;

import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.zxing.Result;
import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.ui.base.BaseActivity2;
import com.calnenex.snapecg.doctor.ui.widget.qrcode.camera.CameraManager;
import com.calnenex.snapecg.doctor.ui.widget.qrcode.decoding.IdleTimer;
import com.calnenex.snapecg.doctor.ui.widget.qrcode.decoding.QrCodeCaptureHandler;
import com.calnenex.snapecg.doctor.ui.widget.qrcode.view.ViewfinderView;
import com.calnenex.snapecg.doctor.util.LogUtil;

import java.io.IOException;
import java.util.Vector;

public class CaptureActivity extends BaseActivity2 implements SurfaceHolder.Callback, View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	private QrCodeCaptureHandler captureHandler;
	private ViewfinderView viewfinderView;
	/**
	 * True while the preview surface exists; set in surfaceCreated and cleared in
	 * surfaceDestroyed.
	 */
	private boolean hasSurface;
	private Vector decodeFormats;
	private String characterSet;
	private IdleTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	/**
	 * Recomputed on each resume from the ringer mode.
	 */
	private boolean playBeep;
	private boolean vibrate;
	private TextView cancelButton;
	private CheckBox flashlightCheckBox;
	/**
	 * Mirrors the checkbox and decides whether the torch is on.
	 */
	private boolean flashlightOn = false;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_capture);

		// 初始化 CameraManager
		CameraManager.init(getApplication());
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		flashlightCheckBox = (CheckBox) findViewById(R.id.cb_flash_light);
		flashlightCheckBox.setOnClickListener(this);
		// Set before the listener is attached, so the initial state does not switch the torch.
		flashlightCheckBox.setChecked(flashlightOn);
		flashlightCheckBox.setOnCheckedChangeListener(this);
		cancelButton = (TextView) findViewById(R.id.right_text);
		cancelButton.setOnClickListener(this);
		hasSurface = false;
		inactivityTimer = new IdleTimer(this);
	}

	public void handleDecode(Result rawResult, Bitmap barcode) {
		inactivityTimer.reset();
		playBeepAndVibrate();
		String qrCode = rawResult.getText();
		Intent intent = new Intent();
		// The caller reads the scanned text from this extra when the activity result comes back.
		intent.putExtra("qrCode", qrCode);
		this.setResult(RESULT_OK, intent);
		this.finish();

	}

	@Override
	protected void onResume() {
		super.onResume();
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		if (hasSurface) {
			// activity在paused时但不会stopped,因此surface仍旧存在；
			// 如果没有调用surfaceCreated()，在这里初始化Camera
			initCamera(surfaceHolder);
		} else {
			// 重置Callback，等待surfaceCreated()来初始化Camera
			surfaceHolder.addCallback(this);
			// Push-buffer surface type for the camera preview; newer platform versions ignore it.
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
		// Both stay null here and are what initCamera passes to a new capture handler.
		decodeFormats = null;
		characterSet = null;

		playBeep = true;
		AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
		// Silent and vibrate ringer modes turn the beep off; vibration still happens.
		if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
			playBeep = false;
		}
		initBeepSound();
		vibrate = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (captureHandler != null) {
			captureHandler.quit();
			// Nulled so initCamera builds a new handler after the next resume.
			captureHandler = null;
		}
		// The camera is released on every pause and reopened by onResume or surfaceCreated.
		CameraManager.getInstance().close();
	}

	@Override
	protected void onDestroy() {
		// Stops the idle timer and frees the beep player before the base teardown.
		inactivityTimer.cancel();
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		super.onDestroy();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		try {
			CameraManager.getInstance().openDriver(surfaceHolder);
		} catch (Exception e) {
			// If the camera cannot be opened, a permission hint is shown and the screen closes
			// without creating a handler.
			LogUtil.logException(pageName, e);
			showToast(R.string.camera_permission_tip);
			finish();
			return;
		}
		// One handler per camera session; onPause nulls it so it is recreated after a pause.
		if (captureHandler == null) {
			captureHandler = new QrCodeCaptureHandler(this, decodeFormats, characterSet);

		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// The flag keeps repeated surfaceCreated calls from opening the camera twice.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}

	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The next onResume will wait for surfaceCreated again.
		hasSurface = false;

	}

	public ViewfinderView getViewfinderView() {
		return viewfinderView;
	}

	public Handler getHandler() {
		// Null after onPause until initCamera runs again.
		return captureHandler;
	}

	public void drawViewfinder() {
		viewfinderView.drawViewfinder();

	}

	private void initBeepSound() {
		// Built once and reused; skipped while the beep is off.
		if (playBeep && mediaPlayer == null) {
			// The hardware volume keys then adjust the music stream the beep plays on.
			setVolumeControlStream(AudioManager.STREAM_MUSIC);
			mediaPlayer = new MediaPlayer();
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			mediaPlayer.setOnCompletionListener(beepListener);
			AssetFileDescriptor file = getResources().openRawResourceFd(R.raw.beep);
			try {
				mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
				// The descriptor can be closed as soon as the data source is set.
				file.close();
				// Plays at one tenth of full volume on both channels.
				mediaPlayer.setVolume(0.1f, 0.1f);
				mediaPlayer.prepare();
			} catch (IOException e) {
				// A failed load leaves no player, so playBeepAndVibrate only vibrates.
				mediaPlayer = null;
			}
		}
	}

	private void playBeepAndVibrate() {
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			// Vibrates for 200 milliseconds.
			vibrator.vibrate(200L);
		}
	}

	/**
	 * Field initialisers run at construction, so this listener exists before onResume calls
	 * initBeepSound.
	 */
	private final MediaPlayer.OnCompletionListener beepListener = new CaptureCompletionListener(this);

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_text:
			finish();

			break;

		default:
			break;
		}

	}

	
	private void setTorch(boolean newSetting) {
		if (newSetting) {
			CameraManager.getInstance().enableTorch();
		} else {
			CameraManager.getInstance().disableTorch();
		}

	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		switch (buttonView.getId()) {
		case R.id.cb_flash_light:

			// The flag is toggled rather than copied from isChecked, then written back to the box;
			// since the box already shows that state, setChecked fires no second callback. E.g.
			// checking an unchecked box flips the flag to true and turns the torch on.
			this.flashlightOn = !(this.flashlightOn);
			flashlightCheckBox.setChecked(this.flashlightOn);

			if (flashlightCheckBox.isChecked()) {

				setTorch(true);
			} else {
				setTorch(false);

			}

			break;
		default:
			break;

		}

	}

}
