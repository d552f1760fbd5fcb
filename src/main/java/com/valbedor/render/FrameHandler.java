/*
 * Handler on the given looper that answers any message by dispatching one frame from its
 * RenderThread on that looper's thread.
 */
package com.valbedor.render;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class FrameHandler extends Handler{
	final RenderThread renderThread;
	FrameHandler(RenderThread renderThread,Looper mainLooper) {
		super(mainLooper);
		this.renderThread = renderThread;
	}
	
	@Override
	public void handleMessage(Message msg) {
		renderThread.dispatchFrame();
	}
	
}
