/*
 * Base for a surface view whose subclasses draw in drawContent from a background frame loop. Each
 * time the surface is created it stops any earlier RenderThread and starts a new one at the stored
 * rate. That thread gets a FrameListenerAdapter, which sends each frame to onFrameStart and then
 * to drawFrame; drawFrame locks the canvas, draws the content and the overlay, and posts the
 * result. surfaceDestroyed stops the loop. Measurement limits sizes by defaults and maximums, and
 * the abstract hooks handle surface and layout events.
 */
package com.valbedor.render;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public abstract class BaseSurfaceView extends SurfaceView implements
		SurfaceHolder.Callback {
	
	String name;
	
	private SurfaceHolder holder;

	private RenderThread thread;

	protected Paint paint = new Paint();
	
	protected int fillAlpha = 100;
	protected int padding = 10;
	
	protected int maxWidth = Integer.MAX_VALUE;
	protected int maxHeight = Integer.MAX_VALUE;
	protected int defaultWidth = 800;
	protected int defaultHeight = 480;
	
	private int Fps=  0;
	private boolean ShowFps = false;
	
	FrameListener frameListener = new FrameListenerAdapter(this);
	
	
	public BaseSurfaceView(Context ctx) {
		this(ctx, null);
	}
	
	/**
	 * Until setName is called, log tags use the class's simple name.
	 */
	public String getName(){
		return name==null?getClass().getSimpleName():name;
	}

	public BaseSurfaceView(Context ctx, AttributeSet attrs) {
		this(ctx, attrs, 0);
	}

	public BaseSurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// This replaces the field's initial 100, so every instance starts at 0.
		fillAlpha = 0;
		holder = getHolder();
		holder.addCallback(this);
		setFocusable(true);
		// No thread exists yet, so this only stores 50 for surfaceCreated to use.
		setFPS(50);
		setZOrderOnTop(false);
		setZOrderMediaOverlay(true);
		getHolder().setFormat(PixelFormat.TRANSPARENT);
	}
	
	public void setIsTop(boolean is){
		setZOrderOnTop(is);
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		onSurfaceCreated();
		// A recreated surface can find an older loop still held; stopping it first keeps two loops
		// from locking the same holder.
		if (thread != null) {
			thread.stop();
			thread = null;
		}
		thread = new RenderThread(getContext());
		thread.setTargetFps(Fps);
		thread.start(frameListener);
	}
	
	void onFrameStart() {
	}
	
	public void onFrameEnd() {
	}
	
	 public void setShowFPS(boolean flag)
	 {
		 ShowFps = flag;
	 }
	  
	public abstract void onSurfaceCreated();

	/**
	 * Returns the target rate, not the measured one from getFPS, and returns 0 before the first
	 * surface exists.
	 */
	public long getmFramePerSec() {
		return thread==null?0:thread.getTargetFps();
	}

	/**
	 * This reaches only a thread that already exists. A later setFPS, or a new surface, recomputes
	 * the sleep from the rate and discards this value.
	 */
	protected void setmSetMaxSleepMS(long mnSetMaxSleepMS) {
		 if(thread!=null){
			 thread.setMaxSleepMs(mnSetMaxSleepMS);
		 }
	}


	/**
	 * Runs on the render thread through FrameListenerAdapter. While the surface is unavailable,
	 * lockCanvas returns null and nothing is drawn or posted. Exceptions from drawing are printed,
	 * and the finally block still unlocks and posts any canvas that was locked.
	 */
	public void drawFrame() {
		Canvas canvas = null;
		try {
			canvas = holder.lockCanvas(null);
			if ((canvas != null)) {
				canvas.save();
				drawContent(canvas);
				drawOverlay(canvas);
			}
		} catch (final Exception e) {
			e.printStackTrace();
		} finally {
			if (canvas != null) {
				holder.unlockCanvasAndPost(canvas);
			}
		}
	}

	
	public void drawOverlay(Canvas canvas){
	}
	

	/**
	 * The rate must be non-zero once a thread exists, because RenderThread computes 1000 / rate;
	 * for example, 50 gives a 20 ms frame budget.
	 */
	public  void setFPS(int nSetFPS) {
		this.Fps = nSetFPS;
		if (thread != null) {
			thread.setTargetFps(Fps);
		}
	}
	
	public float getFPS() {
		return thread==null?0f:thread.getMeasuredFps();
	}
	

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		Log.d(getName(), "surfaceChanged");
		onSurfaceChanged();
	}

	public abstract void onSurfaceChanged();

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		Log.d(getName(), "surfaceDestroyed");
		// 关闭動畫
		if (thread != null) {
			thread.stop();
		}
		// The stopped thread stays referenced until surfaceCreated replaces it, so getFPS and
		// getmFramePerSec keep reading its last values.
		onSurfaceDestroyed();
	}

	public abstract void onSurfaceDestroyed() ;

	public abstract void drawContent(Canvas canvas);

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		int measuredWidth = measureDimension(defaultWidth, maxWidth,widthMeasureSpec);
		int measuredHeight = measureDimension(defaultHeight, maxHeight,heightMeasureSpec);
		setMeasuredDimension(measuredWidth, measuredHeight);
	}
	
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		if (changed) {
			layoutContent();
		}
	}

	/**
	 * With default 800 and no maximum: UNSPECIFIED gives 800, AT_MOST 600 gives 600, and EXACTLY
	 * 1000 gives 1000, because the exact case ignores both the default and the maximum.
	 */
	protected int measureDimension(int defaultSize, int maxSize, int measureSpec) {
		int result = defaultSize;

		// Decode the measurement specifications.
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);

		switch (specMode) {
		case MeasureSpec.UNSPECIFIED:
			// No constraint from the parent: use the default, capped by the maximum.
			result = defaultSize;
			result = Math.min(result, maxSize);
			break;
		case MeasureSpec.AT_MOST:
			// The child can be as large as it wants up to the specified size.
			result = Math.min(defaultSize, specSize);
			result = Math.min(result, maxSize);
			break;
		case MeasureSpec.EXACTLY:
			// The parent has determined an exact size for the child.
			result = specSize;
			break;
		}

		return result;
	}

	public abstract void layoutContent() ;

	
	public void setName(String name){
		this.name = name;
	}

	/**
	 * Draws drawContent, without the overlay, into a view-sized ARGB bitmap that the CLEAR mode
	 * first empties to transparent. Only OutOfMemoryError is caught, and it yields null.
	 */
	public Bitmap getDrawingEcgImage(){
		Bitmap draw = null;
		try {
			draw = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
			Canvas c = new Canvas(draw);
			c.drawColor(Color.WHITE,PorterDuff.Mode.CLEAR);
			drawContent(c);
		} catch (OutOfMemoryError e) {
			draw=null;
		}
		
		return draw;
	}
}
