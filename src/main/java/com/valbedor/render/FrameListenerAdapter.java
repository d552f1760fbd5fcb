/*
 * Forwards RenderThread's frame callbacks to a BaseSurfaceView: start goes to onFrameStart and
 * draw to drawFrame, while end is ignored.
 */
package com.valbedor.render;

class	FrameListenerAdapter implements FrameListener{
	final BaseSurfaceView view;
	
	FrameListenerAdapter(BaseSurfaceView parent) {
		view = parent;
	}
	@Override
	public void onFrameEnd() {
	}
	@Override
	public void onFrameStart() {
		view.onFrameStart();
		
	}
	@Override
	public void onDrawFrame() {
		view.drawFrame();
	}
}
