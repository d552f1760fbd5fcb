package com.valbedor.param.ecg;

import android.graphics.Rect;
import android.view.MotionEvent;

/**
 * Keeps the marks before and after the screen and reads taps on the footer: the left half jumps
 * to the previous mark, the right half to the next.
 */
public class MarkerTracker implements NeighborListener {

	Rect bounds = new Rect();
	RecordEvent previous;
	RecordEvent next;
	boolean expectPrevious = true;

	/**
	 * Forgets the marks of the last record. The arguments are not needed to track the neighbours.
	 */
	public void init(int eventCount, long recordStartMs, float sampleRate) {
		this.previous = null;
		this.next = null;
		this.expectPrevious = true;
	}

	public void setBounds(Rect footer) {
		this.bounds.set(footer);
	}

	/**
	 * Called twice per query, previous first.
	 */
	@Override
	public void onEvent(RecordEvent event, int index) {
		if (this.expectPrevious)
			this.previous = event;
		else
			this.next = event;
		this.expectPrevious = !this.expectPrevious;
	}

	/**
	 * Returns 1 for the previous mark, 2 for the next, 0 when the tap is outside the footer or no
	 * mark lies that way.
	 */
	public int handleTouch(MotionEvent event) {
		int x = (int) event.getX();
		int y = (int) event.getY();
		if (!this.bounds.contains(x, y))
			return 0;
		if (x < this.bounds.centerX())
			return this.previous != null ? 1 : 0;
		return this.next != null ? 2 : 0;
	}

	public RecordEvent current() {
		return this.previous;
	}

	public RecordEvent next() {
		return this.next;
	}
}
