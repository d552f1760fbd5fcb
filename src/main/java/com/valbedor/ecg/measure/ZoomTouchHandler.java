/*
 * Interprets touch events as zoom commands for a PlaybackControlListener. A press in the left or
 * middle third of touchArea zooms out or in. A two-finger move is classed by the angle of each
 * finger's motion as horizontal, vertical or diagonal, and by the change in finger separation as
 * stretch or compress. Previous pointer positions are kept between calls, with -1 meaning no
 * pointer, and zoom commands are limited to one per 300 ms.
 */
package com.valbedor.ecg.measure;

import android.graphics.RectF;
import android.view.MotionEvent;

public class ZoomTouchHandler {
	
	private float prevX0 = -1;
	private float prevY0 = -1;
	private float prevX1 = -1;
	private float prevY1 = -1;
	
	PlaybackControlListener listener;
	
	long lastZoomTime = 0;
	
	private RectF touchArea = new RectF();
	
	boolean enabled = true;
	
	public void setListener(PlaybackControlListener listener){
		this.listener = listener;
	}
	
	public boolean onTouchEvent(MotionEvent event){
		
		boolean handled = false;
		
		int action = event.getActionMasked();
		if(action == MotionEvent.ACTION_MOVE){
			// After ACTION_POINTER_UP the first pointer is stored as -1, so moves are ignored
			// until the next press.
			if(prevX0 < 0 && prevY0 < 0) {
				return handled;
			}
			float x0 = event.getX(0);
			float y0 = event.getY(0);
			
			boolean canzoom = (event.getPointerCount() > 1) && (prevX1 >= 0 || prevY1 >= 0) && enabled;
			if(canzoom){
				long elapsed = System.currentTimeMillis() - lastZoomTime;
				// Returning early keeps the stored positions, so the next ratio measures the
				// change since them.
				if(elapsed < 300)
					return handled;
				float x1 = event.getX(1);
				float y1 = event.getY(1);
				float diffx = Math.abs(x0 - x1);
				float diffy = Math.abs(y0 - y1);
				float prevDiffX = Math.abs(prevX0 - prevX1);
				float prevDiffY = Math.abs(prevY0 - prevY1);
				// The slope is rise over run of each finger's own motion; a zero run gives
				// infinity, which counts as vertical, and no motion at all gives NaN, which
				// matches no branch.
				float slope0 = Math.abs(y0 - prevY0) / Math.abs(x0 - prevX0);
				float slope1 = Math.abs(y1 - prevY1) / Math.abs(x1 - prevX1);
				// 0.577 and 1.732 are tan 30° and tan 60°, so here both fingers must move within
				// 30° of horizontal.
				if(slope0 <= 0.577 && slope1 <= 0.577){//y=x/√3
					float tmp = diffx/prevDiffX;
					// Only a change of less than about 10% per step counts: a separation going
					// from 200 to 210 gives 1.05 and stretches, while 200 to 250 gives 1.25 and
					// does nothing.
					if(tmp>0.909&&tmp<1.1){//进制在10%误差的变化
						if(tmp>1){
							listener.stretchHorizontal();//拉长
							lastZoomTime = System.currentTimeMillis();
							return true;
						}else if(tmp<1){
							listener.compressHorizontal();//压缩
							lastZoomTime = System.currentTimeMillis();
							return true;
						}
					}
				} else if(slope0 >= 1.732 && slope1 >= 1.732) {//y=x*√3
					float tmp = diffy/prevDiffY;
					if(tmp>0.909&&tmp<1.1){//进制在10%误差的变化
						if(tmp>1){
							listener.stretchVertical();//增高
							lastZoomTime = System.currentTimeMillis();
							return true;
						}else if(tmp<1){
							listener.compressVertical();//降低
							lastZoomTime = System.currentTimeMillis();
							return true;
						}
					}
					
				} else if(slope0 > 0.577 && slope0 < 1.732 && slope1 > 0.577 && slope1 < 1.732) {
					float tmp;
					if(Math.abs(x0-prevX0)>=Math.abs(y0-prevY0)){
						tmp = diffx/prevDiffX;
					}else {
						tmp = diffy/prevDiffY;
					}
					if(tmp>0.909&&tmp<1.1){//进制在10%误差的变化
						if(tmp>1){//放大
							listener.zoomIn();
							lastZoomTime = System.currentTimeMillis();
							return true;
						}else if(tmp<1){//缩小
							listener.zoomOut();
							lastZoomTime = System.currentTimeMillis();
							return true;
						}
					}
				} 
				// This is reached only when no command fired, so positions stay unchanged after a
				// command.
				prevX1 = x1;
				prevY1 = y1;
			}
			prevX0 = x0;
			prevY0 = y0;
			
		} else if(action == MotionEvent.ACTION_DOWN) {
			prevX0 = event.getX(0);
			prevY0 = event.getY(0);
			if(enabled && touchArea.contains(prevX0, prevY0)){
				if(prevX0 < touchArea.left + touchArea.width()/3){
					listener.zoomOut();
				} else if (prevX0 < touchArea.left + touchArea.width()* 2/3) {
					listener.zoomIn();
				}
				handled = true;
			}
		} else if(action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
					
			// Zero counts as a stored second-finger position in the zoom check, unlike -1.
			prevX0 = 0;
			prevY0 = 0;
			prevX1 = 0;
			prevY1 = 0;
			
			if(action == MotionEvent.ACTION_POINTER_UP){
				// mark inexisted
				prevX0 = -1;
				prevY0 = -1;
			}
		}
		
		return handled;
	}
}
