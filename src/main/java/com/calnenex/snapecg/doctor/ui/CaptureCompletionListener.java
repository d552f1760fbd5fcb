/*
 * Rewinds the media player to the start whenever playback completes, so the same clip is ready to
 * play again.
 */
package com.calnenex.snapecg.doctor.ui;

import android.media.MediaPlayer;

class CaptureCompletionListener implements MediaPlayer.OnCompletionListener {

	final CaptureActivity activity;

	CaptureCompletionListener(CaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		mp.seekTo(0);
	}
}
