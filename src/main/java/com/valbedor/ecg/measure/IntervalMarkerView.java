/*
 * Lets the user place five vertical markers across a rectangle and shows the time between each
 * neighbouring pair. Touch events pick the nearest marker and drag it between its neighbours. Each
 * change calls recalculate to refresh the four intervals, and draw renders the lines, the
 * selection box and the interval labels from that shared state. The intervals array has to exist
 * before the first recalculate, and the constructor creates it first.
 */
package com.valbedor.ecg.measure;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.valbedor.param.ecg.EcgWaveConfig;

public class IntervalMarkerView {
	
	Paint paint = new Paint();

	Marker[] markers;

	Rect bounds;
	Rect hitRect;
	
	EcgWaveConfig config;
	
	int selectedIndex = -1;
	
	public IntervalMarkerView(EcgWaveConfig config, Rect bounds) {
		this.bounds = bounds;
		this.hitRect = new Rect();
		this.config = config;
		this.markers = new Marker[5];
		paint.setColor(Color.BLACK); 
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		
		int start = bounds.left;
		// Markers sit at sixths of the width, which leaves a gap at each edge; for left 0 and
		// width 600 they land at 100, 200, 300, 400 and 500.
		int deltas = bounds.width() / 6;
		for(int i = 0; i < markers.length;i++) {
			markers[i] = new Marker();
			markers[i].setPosition(start + deltas * (i + 1));
		}
		
		// There is one interval per neighbouring pair, so four for five markers; it is created
		// here because recalculate fills it straight away.
		this.intervals = new int[markers.length - 1];
		recalculate();
	}
	
	public void draw(Canvas canvas) {
		drawLines(canvas);
		drawSelection(canvas);
		drawIntervalLabels(canvas);
	}
	
	boolean hasSelection() {
		return selectedIndex >= 0 && selectedIndex < markers.length;
	}
	
	void drawLines(Canvas canvas) {
		int bottom = bounds.bottom;
		int top = bounds.top;
		for(int i = 0; i < markers.length;i++) {
			int line = markers[i].getPosition();
			canvas.drawLine(line, top, line, bottom, paint);
		}
	}
	
	public void onTouch(MotionEvent ev) {
		int x = (int)ev.getX();
		int y = (int)ev.getY();
		// Touches outside the rectangle are ignored, so a drag that leaves it stops moving the
		// marker.
		if(!bounds.contains(x, y)){
			return;
		}
		
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// The hit box starts empty, so the first press always selects a marker; a press inside
			// the current box keeps the selection so that a following move can drag it.
			if(!isInHitArea(x, y)){
				selectNearest(x);
			} 
			break;
		case MotionEvent.ACTION_MOVE:
			if(isInHitArea(x, y)) {
				dragSelected(x);
			}
			break;
		}
	}
	
	boolean isInHitArea(int x,int y) {
		return hitRect == null ? false : hitRect.contains(x, y);
	}
	
	void selectNearest(int x) {
		int mindist = bounds.width();
		int index = -1;
		for(int i = 0; i < markers.length; i++) {
			int dist = Math.abs(x - markers[i].position);
			// Because the test is "<=", a later marker wins a tie: x midway between markers at 100
			// and 200 selects the one at 200.
			if(dist <= mindist) {
				mindist = dist;
				index = i;
			}
		}
		
		if(index != -1) {
			selectedIndex = index;
			int m = markers[selectedIndex].getPosition();
			// The hit box is 100 pixels wide, centred on the chosen marker, and spans the full
			// height.
			hitRect.set(m - 50, bounds.top, m + 50, bounds.bottom);
		}
		
		recalculate();
	}
	
	void dragSelected(int x) {
		if(hasSelection()){
			int min = 0, max = 0;
			// Inner markers may not pass their neighbours, and the end markers are also kept 50
			// pixels inside the rectangle's edge.
			if(selectedIndex > 0 && selectedIndex < markers.length -1){
				min = markers[selectedIndex - 1].position;
				max = markers[selectedIndex + 1].position;
			} else if (selectedIndex == 0) {
				min = bounds.left + 50;
				max = markers[selectedIndex + 1].position;
			} else if (selectedIndex == markers.length -1) {
				min = markers[selectedIndex - 1].position;
				max = bounds.right - 50;
			}
			
			// A position outside the allowed range drops the move rather than clamping it: with
			// neighbours at 200 and 400, a move to 450 leaves the marker where it was. Landing
			// exactly on a neighbour is allowed and gives a zero interval.
			if(x >= min && x <= max) {
				markers[selectedIndex].setPosition(x);
				int m = markers[selectedIndex].getPosition();
				hitRect.set(m - 50, bounds.top, m + 50, bounds.bottom);
				recalculate();
			}
		}	
	}
	
	void drawSelection(Canvas canvas) {
		if(hasSelection()) {
			// This leaves the paint gray; drawIntervalLabels sets it back to black, which is also
			// the colour drawLines uses on the next draw.
			paint.setColor(Color.GRAY);
			canvas.drawRect(hitRect, paint);
		}
	}
	
	void drawIntervalLabels(Canvas canvas) {
		int range = bounds.height() / 4;
		paint.setTextSize(20);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setColor(Color.BLACK);
		for(int i = 0; i < intervals.length;i++) {
			
			int dist = intervals[i];
			String text = "" + dist+ "ms";
			
			// The label sits at the midpoint of the pair, so markers at 100 and 300 centre it at
			// 200.
			int center = (markers[i + 1].position - markers[i].position)/2 + markers[i].position;
			
			// Labels are staggered into quarter-height rows by index; with height 400 the four
			// labels fall at top+70, top+170, top+270 and top+370.
			int line = bounds.top + range * i  + 20 + range/2;
			
			canvas.drawText(text, 
					center, line, 
					paint);
		}	
	}
	
	int[] intervals;
	
	/**
	 * Each interval is the scaled absolute pixel distance between neighbours, so it stays
	 * non-negative even when two markers share a position.
	 */
	void recalculate() {
		for(int i = 0; i < intervals.length;i++) {
			intervals[i] = Marker.scaledDistance(markers[i], markers[i + 1], config);
		}
	}
}
