/*
 * Body of the render thread: it calls tickFrame while the running flag is set, then clears the
 * listener once stopped.
 */
package com.valbedor.render;

import android.util.Log;

class	RenderLoopTask implements Runnable{
	final RenderThread renderThread;
	
	RenderLoopTask(RenderThread renderThread) {
		this.renderThread = renderThread;
	}
	@Override
	public void run() {
		Log.v("mySurfaceView", "run---------------");
		while (renderThread.running.get()) {
				renderThread.tickFrame();
		}
		renderThread.clearListener();
	}
	
}
