/*
 * Holds shared drawing state (a flag, a timestamp, dirty and clip rectangles, and an offset),
 * reached through one lazily created instance.
 */
package com.valbedor.render;

import android.graphics.Rect;

public class DrawState {
	boolean flag = false;
	long timestamp = 0;
	Rect dirtyRect = new Rect();
	Rect clipRect = new Rect();
	int offsetX = 0;
	int offsetY = 0;

	static DrawState instance;
	public static DrawState getInstance(){
		if(instance == null){
			instance = new DrawState();
		}
		return instance;
	}
	
	
	DrawState(){
		
	}


	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	
	
}
