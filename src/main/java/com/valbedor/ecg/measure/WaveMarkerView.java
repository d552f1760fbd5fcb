/*
 * Places seven draggable markers over multi-channel ECG data and reports intervals and per-channel
 * amplitudes from them. Marker positions serve both as screen x and as sample indices into the
 * data source. recalculate derives the P, PR and QRS times from the marker pairs 0–1, 0–2 and 2–4.
 * It also takes each channel's QRS amplitude from the samples at markers 2 and 3, and its ST
 * amplitude from markers 4 and 5. Dragging the middle marker shifts all seven together, and draw
 * renders the lines, the selection box and the labels from this state.
 */
package com.valbedor.ecg.measure;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

import com.valbedor.param.ecg.EcgLeadMode;
import com.valbedor.param.ecg.EcgWaveConfig;

/**
 * 时间标记
 */
public class WaveMarkerView {
	
	Paint paint = new Paint();

	Marker[] markers;

	MeasureDataSource dataSource;
	Rect bounds;
	Rect hitRect;
	
	EcgWaveConfig config;
	
	int selectedIndex = -1;
	int hitWidth = 100;
	
	int centerIndex = GRID_CENTER;
	public static final int GRID_CENTER = 3;
	
	public WaveMarkerView(EcgWaveConfig config, Rect bounds, MeasureDataSource dataSource) {
		this.dataSource = dataSource;
		this.bounds = bounds;
		this.hitRect = new Rect();
		this.config = config;
		this.markers = new Marker[7];
		// The amplitude arrays are sized by channel count, and they must exist before recalculate
		// runs at the end of the constructor.
		this.qrsAmplitudes = new float[this.dataSource.getMeasureChannelsNum()];
		this.stAmplitudes = new float[this.dataSource.getMeasureChannelsNum()];
		// The hit box width follows the screen's x scale, so a scale of 20 gives 100 pixels.
		hitWidth = (int)(this.config.getScreenMetrics().getScaleX() * 5);
		
		int start = bounds.left;
		// Eighths of the width leave an edge gap; with width 800 from left 0, the markers fall at
		// 100 through 700.
		int deltas = bounds.width() / 8;
		for(int i = 0; i < markers.length;i++) {
			markers[i] = new Marker();
			markers[i].setPosition(start + deltas * (i + 1));
		}
		recalculate();
	}
	
	public void draw(Canvas canvas) {
		drawGrid(canvas);
		drawSelection(canvas);
		drawLabels(canvas);
	}
	
	boolean hasSelection() {
		return selectedIndex >= 0 && selectedIndex < markers.length;
	}
	
	void drawGrid(Canvas canvas) {
		int bottom = bounds.bottom;
		int top = bounds.top;
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);
		for(int i = 0; i < markers.length;i++) {
			int line = markers[i].getPosition();
			canvas.drawLine(line, top, line, bottom, paint);
		}
		
		// The centre marker is drawn again in blue over its black line.
		int line = markers[centerIndex].getPosition();
		paint.setColor(Color.BLUE);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawLine(line, top, line, bottom, paint);
		
	}
	
	public void onTouch(MotionEvent ev) {
		int x = (int)ev.getX();
		int y = (int)ev.getY();
		if(!bounds.contains(x, y)){
			// A touch outside the rectangle reselects the centre marker and moves the hit box onto
			// it, without moving any marker.
			selectedIndex = GRID_CENTER;
			int m = markers[selectedIndex].getPosition();
			hitRect.set(m - hitWidth/2, bounds.top, m + hitWidth/2, bounds.bottom);
			return;
		}
		
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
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
			if(dist <= mindist) {
				mindist = dist;
				index = i;
			}
		}
		
		if(index != -1) {
			selectedIndex = index;
			int m = markers[selectedIndex].getPosition();
			hitRect.set(m - hitWidth/2, bounds.top, m + hitWidth/2, bounds.bottom);
		}
		
		recalculate();
	}
	
	void dragSelected(int x) {
		if(hasSelection()){
			int min = 0, max = 0;
			if(selectedIndex > 0 && selectedIndex < markers.length -1){
				min = markers[selectedIndex - 1].position;
				max = markers[selectedIndex + 1].position;
			} else if (selectedIndex == 0) {
				min = bounds.left + hitWidth / 2;
				max = markers[selectedIndex + 1].position;
			} else if (selectedIndex == markers.length -1) {
				min = markers[selectedIndex - 1].position;
				max = bounds.right - hitWidth / 2;
			}
			
			if(x >= min && x <= max) {
				// The centre marker is first held between its neighbours like any other, so one
				// move shifts the group by at most the gap to a neighbour.
				if(selectedIndex == centerIndex) {
					// 拖动中心标记时整体平移所有标记
					int dst = x - markers[centerIndex].position;
					int lmin = bounds.left + hitWidth / 2;
					int lmax = bounds.right - hitWidth / 2;
					// The group moves only if both end markers stay inside the margins. With
					// bounds 0–1000, hit width 100 and the last marker at 900, a shift of 60 would
					// put it at 960, past 950, so nothing moves.
					if(markers[0].position + dst >= lmin 
							&& markers[markers.length -1].position + dst <= lmax){
						for(int i = 0; i < markers.length;i++) {
							markers[i].shift(dst);
						}
					}
				} else {
					markers[selectedIndex].setPosition(x);
				}
				// When the group shift is refused, the hit box is recentred on the unchanged
				// marker.
				int m = markers[selectedIndex].getPosition();
				hitRect.set(m - hitWidth/2, bounds.top, m + hitWidth/2, bounds.bottom);	
				recalculate();
			}
		}	
	}
	
	void drawSelection(Canvas canvas) {
		if(hasSelection()) {
			paint.setColor(Color.GRAY);
			canvas.drawRect(hitRect, paint);
		}
		paint.setColor(Color.CYAN);
	}
	
	void drawLabels(Canvas canvas) {
		
		int sz = (int)(config.getChannelHeight() * 2);
		int height = sz;
		// Channel rows are two channel heights apart, starting two heights below the top and
		// shifted by the data source's vertical offset.
		int top = bounds.top + height; // offset
		
		paint.setTextSize(30);
		paint.setTextAlign(Paint.Align.CENTER);
		int offset = dataSource.getmOffsetY(); // y轴的偏移量
		int measure_label = bounds.top+offset+10; //测量区控件的顶部坐标
		int offset_measure_label = offset+bounds.height() ; //测量区控件的底部坐标
		int qrs= 0;
		// Names are indexed by channel number, so the lead configuration must supply at least as
		// many names as there are channels.
		String[] channel_name = EcgLeadMode.getLeadNames(this.config.getLeadConfig().getLead());
		for(int i = 0; i < stAmplitudes.length; i++) {
			qrs = top + height * i + offset;
			// A row is skipped when its baseline plus one channel height is still negative, or
			// when its baseline minus one channel height exceeds bounds.height() minus bounds.top
			// minus 10.
			if (qrs+config.getChannelHeight() < 0 ){//可能出现负数
				continue ;
			} else if (qrs-config.getChannelHeight()>offset_measure_label-measure_label){//不超过屏幕的下边界
				continue ;
			}
			String text = channel_name[i]+": QRS["+ qrsAmplitudes[i] +"mV],ST[" + stAmplitudes[i] + "mV]";
			paint.setColor(Color.WHITE);
			// Drawing the text in white one pixel down and right, then in red on top, gives it a
			// light shadow.
			canvas.drawText(text, bounds.left+ 1 +bounds.width()/2, qrs+1, paint);
			paint.setColor(Color.RED);
			canvas.drawText(text, bounds.left+ bounds.width()/2, qrs, paint);
		}
		
		// The summary of the three interval values is drawn on the bottom edge.
		String text = "P"+unit+"："+pValue+",PR"+unit+":"+prValue+",QRS"+unit+"："+qrsValue;
		float w = bounds.left + bounds.width()/2;
		float h = bounds.bottom;
		paint.setColor(Color.WHITE);
		paint.setStyle(Paint.Style.STROKE);
		canvas.drawText(text,w + 1,h + 1, paint);
		paint.setColor(Color.RED);
		canvas.drawText(text,w,h, paint);
	}
	
	String unit = "间期";
	void recalculate() {
		pValue = Marker.scaledDistance(markers[0], markers[1], config);
		prValue = Marker.scaledDistance(markers[0], markers[2], config);
		qrsValue = Marker.scaledDistance(markers[2], markers[4], config);

		for(int i = 0; i < stAmplitudes.length; i++) {
			int r = sampleAt(markers[3], i);
			int q = sampleAt(markers[2], i);
			
			int s = sampleAt(markers[5], i);
			int t = sampleAt(markers[4], i);
			
			// 5000 marks a position outside the channel's data; if either end is invalid, the
			// amplitude is 0 rather than a difference.
			int qrs = (r == 5000 || q == 5000) ? 0 : (r - q);
			int st = (s == 5000 || t == 5000) ? 0 : (s - t);
			
			// Multiplying by 1000 and casting truncates toward zero to three decimals, so 1.23456
			// becomes 1.234 and -0.0019 becomes -0.001.
			qrsAmplitudes[i] = ((int)(toTime(qrs)*1000)) / 1000.0f;
			stAmplitudes[i] = ((int)(toTime(st) * 1000)) / 1000.0f;
		}
	}
	
	float[] qrsAmplitudes;
	float[] stAmplitudes;
	int pValue = 0;
	int prValue = 0;
	int qrsValue = 0;
	
	int sampleAt(Marker m, int channel) {
		int pos = m.position;
		// Only positions from 0 up to, but not including, the single-channel width are read.
		if(pos < dataSource.getMeasureSingleChannelWidth() && pos >= 0)
			return (int)dataSource.getSample(channel, pos);
		return 5000; // invalid
	}
	
	// 微伏转成毫伏
	float toTime(int units) {
		return (float)(units * config.getMvPerUnit());
	}
}
