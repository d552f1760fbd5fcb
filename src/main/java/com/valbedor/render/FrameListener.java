/*
 * Callbacks RenderThread calls once per frame: start, draw, then end.
 */
package com.valbedor.render;

public interface FrameListener{
	void onFrameStart();
	void onDrawFrame();
	void onFrameEnd();
}
