/*
 * Feeds touch gestures into the shared state of an EcgRealtimeRecordBrowser. A single tap goes to
 * handleMarkTouch, and one-finger scroll distances build up in pendingScrollX and pendingScrollY.
 * A fling passes its horizontal velocity to the browser's scroller. Scroll and fling changes are
 * made while holding offsetLock.
 */
package com.valbedor.param.ecg;

import android.view.GestureDetector;
import android.view.MotionEvent;

class EcgGestureListener implements GestureDetector.OnGestureListener {
	final EcgRealtimeRecordBrowser browser;

	EcgGestureListener(EcgRealtimeRecordBrowser browser) {
		this.browser = browser;
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		browser.handleMarkTouch(e);
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		// A scroll with more than one pointer is reported as handled but moves nothing.
		if ((e1.getPointerCount() > 1) || (e2.getPointerCount() > 1))
			return true;
		// Both offsets change under offsetLock so a holder of the lock never sees only one axis
		// updated.
		synchronized (browser.offsetLock) {
			browser.pendingScrollX = (int) (browser.pendingScrollX + distanceX);
			browser.pendingScrollY = (int) (browser.pendingScrollY + distanceY);
		}
		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		synchronized (browser.offsetLock) {
			// Only the horizontal velocity is passed on; the vertical one is dropped.
			browser.scroller.onValue(velocityX);
		}
		return false;
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}
}
