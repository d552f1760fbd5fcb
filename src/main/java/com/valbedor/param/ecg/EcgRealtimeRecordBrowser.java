/*
 * Shows a scrollable ECG record on a drawing surface. On each frame drawContent paints a cached
 * grid bitmap, one trace per channel with its lead label, a time scale, event triangles, beat
 * labels and the measurement cursor, then applies the scroll deltas queued by gestures and the
 * scroll controller. The data comes from an EcgRealtimeRecordPanel built in load, which holds a
 * window of the record; offsetX and offsetY are pixel offsets into that window, and packageIndex
 * is the second at the screen centre. offsetLock guards the offsets and the pause flag between the
 * render thread and other callers such as mark-jump threads. Most methods read data without a null
 * check, so load has to come before layout or drawing.
 */
package com.valbedor.param.ecg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.Toast;

import com.valbedor.reader.exception.DataFormatException;
import com.valbedor.reader.exception.UnsupportedVersionException;
import com.valbedor.render.BaseSurfaceView;
import com.valbedor.render.GridRenderer;
import com.valbedor.render.OrientationScale;
import com.valbedor.render.TriangleDrawer;
import com.valbedor.ecg.measure.MeasureDataSource;
import com.valbedor.ecg.measure.PlaybackControlListener;
import com.valbedor.ecg.measure.ScrollSpeedController;
import com.valbedor.ecg.measure.ZoomTouchHandler;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

public class EcgRealtimeRecordBrowser extends BaseSurfaceView implements MeasureDataSource, ScaleListener {
	/**
	 * Size bounds and preferred sizes that onMeasure passes to measureDimension.
	 */
	int widthLimit = Integer.MAX_VALUE;
	int heightLimit = Integer.MAX_VALUE;
	int minWidth = 800;
	int minHeight = 50;
	public EcgRealtimeRecordPanel data;
	Object offsetLock = new Object();
	ZoomTouchHandler zoomHandler = new ZoomTouchHandler();
	String timeText = "";
	MarkerTracker markTracker = null;
	/**
	 * Filled by the panel's collectEvents; drawEvents copies it while holding its monitor before
	 * drawing.
	 */
	LinkedList events = new LinkedList();
	/**
	 * Refilled by collectSamples on every frame in drawBeats.
	 */
	LinkedList beats = new LinkedList();
	boolean busy = false;
	float fontSizeMm = 2.0f;
	EcgBrowserCallback browserCallback = null;
	public String[] leadNames = { "I", "II", "III" };
	Rect layoutRect = new Rect();
	EcgReaderParams file = null;
	int offsetX = 0;
	int offsetY = 0;
	Bitmap cacheBitmap;
	int viewLeft;
	int viewRight;
	int viewTop;
	int viewBottom;
	/**
	 * Second at the screen centre, counted from the window start; it is -1 until a position is
	 * set, and getmTimeIndex2PackageNum returns -1 while it is.
	 */
	int packageIndex = -1;
	/**
	 * Guards cacheBitmap, which ensureCacheBitmap may recycle and replace while drawCacheBitmap
	 * reads it.
	 */
	Object bitmapLock = new Object();
	/**
	 * Last whole second set by load or setOffsetSeconds; a value of -1 from load makes
	 * initPosition start near the record end.
	 */
	long currentSeconds = 0L;
	/**
	 * While true, drawContent returns without drawing; it is read and written under offsetLock.
	 */
	boolean drawPaused = false;
	/**
	 * Makes initPosition place the view only once; later layouts keep the current position.
	 */
	boolean positionInitialized = false;
	private boolean touchEnabled = false;
	/**
	 * One runnable reused by every previous-mark jump, each jump on a fresh thread.
	 */
	Runnable previousMarkJumper = new PreviousMarkJumper(this);
	GestureDetector.OnGestureListener gestureListener = new EcgGestureListener(
			this);
	/**
	 * Pixel deltas queued for the next drawContent, which applies and then zeroes them; the
	 * non-zero start value makes the first frame run the scroll path and fill the mark and event
	 * lists.
	 */
	int pendingScrollX = 1;
	int pendingScrollY = 1;
	boolean reserved1 = false;
	boolean reserved2 = false;
	/**
	 * Set in layoutViews: contentRect covers the whole view, and footerRect is a strip at the
	 * bottom, zero high until data has events, that serves as the mark tracker's bounds.
	 */
	Rect contentRect = new Rect();
	Rect footerRect = new Rect();
	int spacing = 20;
	TipOverlay tipOverlay = new TipOverlay();
	boolean ecgAnalysis = true;
	FilterSetting moveCheckLevelCallback;
	PlaybackControlListener playbackListener = new EcgRecordControlCallback(
			this);
	/**
	 * Makes onTouchEvent skip the gesture detector; it is cleared after every touch event, so a
	 * lock covers one event.
	 */
	boolean touchLocked = false;
	/**
	 * Requests served later: pendingCenter at the next refreshPackage, pendingReload at the end of
	 * the next drawContent.
	 */
	boolean pendingCenter = false;
	boolean pendingReload = false;
	CursorController cursor = new CursorController();
	Context context;
	GestureDetector gestureDetector;
	ScrollSpeedController scroller;

	public EcgRealtimeRecordBrowser(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		setShowFPS(false);
		this.gestureDetector = new GestureDetector(context, this.gestureListener);
		setName(getClass().getSimpleName());
		this.scroller = new ScrollSpeedController(new EcgViewCallback(this));
	}

	public boolean hasData() {
		if (this.data == null) return false;
		return this.data.hasEvents();
	}

	public void setFontSizeMm(float value) {
		this.fontSizeMm = value;
	}

	public void setEcgBrowserInteractive(EcgBrowserCallback callback) {
		this.browserCallback = callback;
	}

	public void setMoveCheckLevelCallback(FilterSetting callback) {
		this.moveCheckLevelCallback = callback;
	}

	/**
	 * Gives the centre position as a sample number: (packageIndex + window start second) × sample
	 * rate, e.g. index 5, start 100 and rate 250 give 26250; returns -1 before any position is
	 * set.
	 */
	public long getmTimeIndex2PackageNum() {
		if (this.packageIndex == -1) {
			return -1L;
		}
		return (long) ((this.packageIndex + this.data.getStartTime())
				* this.data.getSampleRate());
	}

	/**
	 * Channel ch has its baseline at (ch + 1) × baseY + offsetY, where baseY is twice the display
	 * scale: a scale of 40 puts channel 0 at 80 and channel 2 at 240. The grid bitmap is drawn
	 * first so the traces and red labels land on top.
	 */
	public void drawWaveforms(Canvas canvas) {
		Paint localPaint = new Paint();
		// Colour ints: -1 is opaque white, -16777216 opaque black and -65536 opaque red.
		canvas.drawColor(-1);
		Viewport viewport = this.data.getViewport();
		SampleBuffer[] buffers = this.data.getWindowData();
		int channels = this.data.getEcgTypeCode();
		int baseY = (int) (2.0D * this.data.getDisplayScale());
		drawCacheBitmap(canvas, this.contentRect.left, this.contentRect.top);
		localPaint.setColor(-16777216);
		localPaint.setStyle(Paint.Style.STROKE);
		// getEcgTypeCode serves as the channel count here, so buffers and leadNames need at least
		// that many entries.
		for (int ch = 0; ch < channels; ch++) {
			int y = ch * baseY + baseY + this.offsetY;
			viewport.drawChannel(canvas, buffers[ch], this.contentRect.left,
					this.contentRect.right, this.offsetX, y, localPaint);
		}
		localPaint.setColor(-65536);
		localPaint.setStyle(Paint.Style.STROKE);
		// Label size scales fontSizeMm by the Y scale, and labels sit one X-scale unit in from the
		// left edge.
		float textSize = this.fontSizeMm
				* this.data.getWaveformModel().getScales().getScaleY();
		int textPad = (int) (1.0F * this.data.getWaveformModel().getScales()
				.getScaleX());
		for (int ch = 0; ch < channels; ch++) {
			int y = ch * baseY + baseY + this.offsetY;
			viewport.drawLine(canvas, localPaint, this.contentRect.left
					+ textPad, y, this.data.getDisplayScale());
			viewport.drawLabel(canvas, localPaint, this.contentRect.left
					+ textPad, y, this.leadNames[ch],
					this.data.getDisplayScale(), textSize);
		}
	}

	/**
	 * Draws nothing if no grid exists yet or if it was recycled.
	 */
	void drawCacheBitmap(Canvas canvas, int x, int y) {
		synchronized (this.bitmapLock) {
			if ((this.cacheBitmap != null) && (!this.cacheBitmap.isRecycled()))
				canvas.drawBitmap(this.cacheBitmap, x, y, null);
		}
	}

	/**
	 * Keeps the grid when it is at least as large in both directions; otherwise recycles it and
	 * builds a new grid from the panel's getXDpmm and getYDpmm values. Non-positive sizes, as
	 * before the first layout, change nothing; with no panel loaded, a grid that is too small is
	 * dropped and none is built.
	 */
	private void ensureCacheBitmap(int width, int height) {
		if ((width <= 0) || (height <= 0))
			return;
		synchronized (this.bitmapLock) {
			if (this.cacheBitmap != null) {
				if ((this.cacheBitmap.getHeight() >= height)
						&& (this.cacheBitmap.getWidth() >= width))
					return;
				this.cacheBitmap.recycle();
				this.cacheBitmap = null;
			}
			if (this.data != null) {
				float horizontal = this.data.getXDpmm();
				float vertical = this.data.getYDpmm();
				this.cacheBitmap = GridRenderer.createGridBitmap(width, height,
						horizontal, vertical);
			}
		}
	}

	/**
	 * Builds a new panel for the file from startSeconds and wires this view's scale listener, the
	 * filter setting, the lead names and a fresh mark tracker to it. setMoveCheckLevelCallback
	 * must be called beforehand for the filter setting to reach the panel. positionInitialized is
	 * kept as it is, so initPosition places the view only once per browser.
	 */
	public void load(EcgReaderParams file, long startSeconds, PositionListener listener)
			throws DataFormatException, UnsupportedVersionException,
			IOException {
		this.currentSeconds = startSeconds;
		this.file = file;
		this.data = new EcgRealtimeRecordPanel(this.file, startSeconds,
				listener);
		this.data.setScaleListener(this);
		this.data.setFilterSetting(this.moveCheckLevelCallback);
		this.leadNames = EcgLeadMode.getLeadNames(this.data.getEcgType());
		this.zoomHandler.setListener(this.playbackListener);
		float sampleRate = this.data.getSampleRate();
		this.markTracker = new MarkerTracker();
		this.markTracker.init(this.data.getEventCount(),
				this.data.getRecordStartTime(), sampleRate);
	}

	/**
	 * Centres the view on the given second. Only when the whole second changes does it update the
	 * panel's end time, recompute packageIndex clamped to 0..60 from the window start, and refresh
	 * the time text, package callback and idle notice; offsetX is recomputed on every call. E.g.
	 * 130.5 s, start 100, 50 px/s and width 800 give offsetX = −(1525 − 400) = −1125. Events and
	 * adjacent marks are then recollected, all under offsetLock so that drawContent's scroll step
	 * cannot interleave.
	 */
	public void setOffsetSeconds(float seconds) throws DataFormatException,
			UnsupportedVersionException {
		synchronized (this.offsetLock) {
			if (this.currentSeconds != (int) seconds) {
				this.currentSeconds = (int) seconds;
				this.data.updateEndTime(this.currentSeconds);
				this.packageIndex = (int) (seconds - this.data.getStartTime());
				this.packageIndex = (this.packageIndex < 0 ? 0
						: this.packageIndex);
				this.packageIndex = (this.packageIndex <= 60 ? this.packageIndex
						: 60);
				this.timeText = this.data.formatTimeAt(this.packageIndex);
				setExtDataPackage(this.packageIndex);
				this.data.onScrollIdle(this.packageIndex);
			}
			this.offsetX = (-((int) ((seconds - this.data.getStartTime())
					* this.data.getWaveformModel().getPixelsPerSecond()) - this.contentRect
					.width() / 2));
			this.data.collectEvents(this.offsetX, this.contentRect.left,
					this.contentRect.right, this.events);
			this.data.findAdjacentEvents(this.offsetX, this.contentRect.left,
					this.contentRect.right, this.markTracker);
		}
	}

	/**
	 * Second at the right edge: the pixels from the window start to the right edge, converted by
	 * pixelsToSeconds, plus the window start.
	 */
	public float getScreenRightSeconds() {
		return pixelsToSeconds(this.offsetX, this.contentRect.right)
				+ this.data.getStartTime();
	}

	/**
	 * The same edge as a point count: pixel distance from the window start times the panel's rate.
	 */
	public float getScreenRightPoint() {
		return (this.contentRect.left - this.offsetX + this.contentRect.width())
				* this.data.getRate();
	}

	/**
	 * Converts a sample number to seconds, e.g. 26250 at rate 250 gives 105.
	 */
	public void setOffsetPackageNum(long packageNum)
			throws DataFormatException, UnsupportedVersionException {
		setOffsetSeconds((float) packageNum / this.data.getSampleRate());
	}

	/**
	 * Places the view once. With currentSeconds at -1 the centre goes one second plus half a
	 * screen before the record end, e.g. length 3600, width 800 and 50 px/s give 3600 − 8 − 1 =
	 * 3591. The index is then clamped to 0..60 from the window start and centred as in
	 * setOffsetSeconds. It reads contentRect, so it must follow the rectangle setup in
	 * layoutViews.
	 */
	void initPosition() {
		if (this.positionInitialized)
			return;
		this.positionInitialized = true;
		int localSeconds = (int) this.currentSeconds;
		// -1 means: start at the end of the record
		if (localSeconds == -1) {
			localSeconds = (int) (this.data.getRecordLength()
					- this.contentRect.width()
					/ 2
					/ this.data.getWaveformModel().getPixelsPerSecond() - 1.0F);
		}
		this.packageIndex = ((int) (localSeconds - this.data.getStartTime()));
		this.packageIndex = (this.packageIndex < 0 ? 0 : this.packageIndex);
		this.packageIndex = (this.packageIndex > 60 ? 60 : this.packageIndex);
		this.offsetX = (-((int) (this.packageIndex * this.data
				.getWaveformModel().getPixelsPerSecond()) - this.contentRect
				.width() / 2));
		this.timeText = this.data.formatTimeAt(this.packageIndex);
		setExtDataPackage(this.packageIndex);
		this.data.onScrollIdle(this.packageIndex);
	}

	public long getFileDataNum() {
		return this.data.getRecordLength();
	}

	/**
	 * Renders one frame through drawContent into a new view-sized ARGB_8888 bitmap; any queued
	 * scroll deltas are applied along the way, and the bitmap stays blank while drawing is paused.
	 */
	public Bitmap getCache() {
		Bitmap localBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
				Bitmap.Config.ARGB_8888);
		drawContent(new Canvas(localBitmap));
		return localBitmap;
	}

	@Override
	public void setOnTouchListener(View.OnTouchListener listener) {
		super.setOnTouchListener(listener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	public void enableTouch() {
		this.touchEnabled = true;
	}

	public void disableTouch() {
		this.touchEnabled = false;
	}

	/**
	 * Touches are ignored while touch is disabled or the panel is updating. With the cursor
	 * active, every event goes to it; otherwise the zoom handler always sees the event, the
	 * gesture detector sees it only when touchLocked is clear, and touchLocked is cleared
	 * afterwards. Returns true whenever the event was handled.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		boolean bool = false;
		if (this.touchEnabled && (!this.data.updating)) {
			if (this.cursor.isActive()) {
				this.cursor.onTouchEvent(event);
				bool = true;
			} else {
				this.zoomHandler.onTouchEvent(event);
				if (!this.touchLocked)
					this.gestureDetector.onTouchEvent(event);
				unlockTouch();
				bool = true;
			}
		}
		return bool;
	}

	/**
	 * A tracker result of 1 jumps to the previous mark and 2 to the next, each on a new thread and
	 * only if no tip is showing. The tip is shown before the thread starts, so a second touch
	 * during a jump does nothing until the tip is hidden. Other results are ignored.
	 */
	public void handleMarkTouch(MotionEvent event) {
		if (this.markTracker == null) {
			return;
		}
		int result = this.markTracker.handleTouch(event);
		if (result == 1) {
			if (tipOverlay.isEmpty()) {
				this.tipOverlay.show("跳转到上一个标记");
				new Thread(this.previousMarkJumper, "read previous mark ").start();
			}
		} else if (result == 2) {
			if (tipOverlay.isEmpty()) {
				this.tipOverlay.show("跳转到下一个标记");
				new Thread(new OffsetPackageLoader(this), "read next mark ")
						.start();
			}
		}
	}

	@Override
	protected void onSizeChanged(int width, int height, int oldWidth,
			int oldHeight) {
		super.onSizeChanged(width, height, oldWidth, oldHeight);
	}

	/**
	 * Left empty; frames are painted by drawContent.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		super.surfaceCreated(holder);
		onFrameEnd();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		super.surfaceChanged(holder, format, width, height);
		getDisplayData();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		getDisplayData();
		setMeasuredDimension(
				measureDimension(this.minWidth, this.widthLimit,
						widthMeasureSpec),
				measureDimension(this.minHeight, this.heightLimit,
						heightMeasureSpec));
	}

	/**
	 * Mode values are MeasureSpec constants: 0 (UNSPECIFIED) takes the smaller of min and max,
	 * -2147483648 (AT_MOST) also caps by the offered size, and 1073741824 (EXACTLY) takes the
	 * offered size; any other mode returns minSize. E.g. AT_MOST 600 with min 800 gives 600.
	 */
	@Override
	protected int measureDimension(int minSize, int maxSize, int measureSpec) {
		int i = View.MeasureSpec.getMode(measureSpec);
		int j = View.MeasureSpec.getSize(measureSpec);
		int k = minSize;
		switch (i) {
		case 0:
			k = Math.min(minSize, maxSize);
			break;
		case -2147483648:
			k = Math.min(Math.min(minSize, j), maxSize);
			break;
		case 1073741824:
			k = j;
		}
		return k;
	}

	/**
	 * View bounds are reset from the current size on every layout, changed or not, before
	 * layoutViews recomputes the rectangles, grid and centre second.
	 */
	@Override
	protected void onLayout(boolean changed, int left, int top, int right,
			int bottom) {
		if (changed) {
			this.viewLeft = 0;
			this.viewRight = getWidth();
			this.viewTop = 0;
			this.viewBottom = getHeight();
		}
		this.viewLeft = 0;
		this.viewRight = getWidth();
		this.viewTop = 0;
		this.viewBottom = getHeight();
		getDisplayData();
		layoutViews();
		this.layoutRect.set(this.viewLeft, this.viewTop, this.viewRight,
				this.viewBottom);
	}

	public void getDisplayData() {
	}

	/**
	 * Returns early while paused, then draws the waveforms over the grid, the time scale, events,
	 * beats and the cursor. Under offsetLock the scroll controller advances and queued deltas
	 * apply; offsetX -= delta, so a positive delta brings later data into view. A horizontal delta
	 * is applied in place when the panel says the window still covers it; otherwise the window
	 * shifts through scrollHorizontal, and the scroller stops if that fails. Marks and events are
	 * then recollected. A vertical delta is dropped if wouldLeaveScreen says the channels would
	 * leave the screen. A pending reload runs last, and format errors become toasts.
	 */
	@Override
	public void drawContent(Canvas canvas) {
		synchronized (this.offsetLock) {
			if (this.drawPaused)
				return;
		}
		drawWaveforms(canvas);
		float baseline = this.data.getWaveformModel().getScales().getScaleY();
		this.paint.setTextAlign(Paint.Align.CENTER);
		this.paint.setColor(-16777216);
		this.data.drawTimeScale(canvas, this.contentRect, this.offsetX, baseline,
				this.fontSizeMm);
		drawEvents(canvas);
		drawBeats(canvas);
		this.cursor.draw(canvas);
		synchronized (this.offsetLock) {
			this.scroller.advance();
			if (this.pendingScrollX != 0) {
				if (canScroll(this.pendingScrollX)) {
					this.offsetX -= this.pendingScrollX;
					refreshPackage();
				} else {
					try {
						if (scrollHorizontal(this.pendingScrollX))
							refreshPackage();
						else
							this.scroller.stop();
					} catch (DataFormatException e) {
						e.printStackTrace();
						showToast("未知文件格式！");
					} catch (UnsupportedVersionException e) {
						e.printStackTrace();
						showToast("不支持的文件版本！");
					}
				}
				this.data.findAdjacentEvents(this.offsetX, this.contentRect.left,
						this.contentRect.right, this.markTracker);
				this.data.collectEvents(this.offsetX, this.contentRect.left,
						this.contentRect.right, this.events);
				this.pendingScrollX = 0;
			}
			if (this.pendingScrollY != 0) {
				if (!wouldLeaveScreen(this.pendingScrollY)) {
					this.offsetY -= this.pendingScrollY;
					refreshPackage();
				}
				this.pendingScrollY = 0;
			}
		}
		try {
			applyPendingReload();
		} catch (DataFormatException e) {
			e.printStackTrace();
			showToast("未知文件格式！");
		} catch (UnsupportedVersionException e) {
			e.printStackTrace();
			showToast("不支持的文件版本！");
		}
	}

	/**
	 * After a window change, offsetX is re-anchored in the new window by the seconds the window
	 * start moved, so the view keeps its place also when the shift is shorter than 30 s.
	 */
	boolean scrollHorizontal(int delta) throws DataFormatException,
			UnsupportedVersionException {
		boolean moved = false;
		long start = this.data.getStartTime();
		// A negative delta asks for an earlier window and a positive one for a later window, each
		// given the offset the scroll would produce; zero moves nothing.
		if (delta < 0) {
			moved = this.data.moveBackward(this.offsetX - this.pendingScrollX);
		} else if (delta > 0) {
			moved = this.data.moveForward(this.offsetX - this.pendingScrollX,
					this.contentRect.width());
		}
		// E.g. a window start moving from 100 to 120 at 50 px/s adds 1000 px to offsetX.
		if (moved)
			this.offsetX += (int) ((this.data.getStartTime() - start) * this.data
					.getWaveformModel().getPixelsPerSecond());
		return moved;
	}

	boolean canScroll(int delta) {
		return this.data.canScroll(this.offsetX, delta,
				this.contentRect.width());
	}

	/**
	 * top is the first channel's baseline and bottom the last channel's after the move. A negative
	 * delta is refused once the first baseline would pass below the content bottom, and a positive
	 * one once the last would pass above the content top. E.g. 3 channels, scale 80, offsetY 0 and
	 * delta 50 give bottom = 240 − 50 = 190, so the move is allowed.
	 */
	boolean wouldLeaveScreen(int delta) {
		int channels = this.data.getEcgTypeCode();
		int scale = (int) (2.0D * this.data.getDisplayScale());
		int top = this.offsetY - delta + scale;
		int bottom = channels * scale + this.offsetY - delta;
		boolean bool = false;
		if ((delta < 0) && (top > this.contentRect.bottom)) {
			bool = true;
		} else if ((delta > 0) && (bottom < this.contentRect.top)) {
			bool = true;
		}
		return bool;
	}

	/**
	 * Reports the centre second to the callback, if one is set: the serial number is the window
	 * start plus the packageIndex field, while the sample and event flag come from index; callers
	 * in this class pass packageIndex as index.
	 */
	public void setExtDataPackage(int index) {
		int serialNo = (int) (this.data.getStartTime() + this.packageIndex);
		short sample = this.data.getSampleAt(index);
		boolean hasEvent = this.data.hasEventAt(index);
		if (this.browserCallback != null) {
			this.browserCallback.onPackageChanged(sample, hasEvent, serialNo,
					this.timeText);
		}
	}

	/**
	 * Iterates over a copy taken under the list's monitor, because setOffsetSeconds, which also
	 * runs from mark-jump threads, has collectEvents refill the list. An event's timestamp minus
	 * the window start in samples, divided by the model rate, gives its pixel: timestamp 26000,
	 * start 100 s, sample rate 250 and rate 2 give 500 + offsetX. Each event is drawn as a red
	 * triangle 10 px wide and 10 px high on the content bottom.
	 */
	void drawEvents(Canvas canvas) {
		LinkedList localLinkedList;
		synchronized (this.events) {
			localLinkedList = (LinkedList) this.events.clone();
		}
		if ((localLinkedList == null) || (localLinkedList.isEmpty()))
			return;
		WaveformModel model = this.data.getWaveformModel();
		float sampleRate = this.data.getSampleRate();
		this.paint.reset();
		float top = this.contentRect.bottom - 10;
		float bottom = this.contentRect.bottom;
		Iterator localIterator = localLinkedList.iterator();
		while (localIterator.hasNext()) {
			RecordEvent event = (RecordEvent) localIterator.next();
			int x = (int) ((event.getTimestamp() - this.data.getStartTime()
					* sampleRate)
					/ model.getRate()) + this.offsetX;
			TriangleDrawer.drawTriangleAlt(canvas, this.contentRect.left + x - 5,
					top, x + this.contentRect.left + 5, bottom,
					-65536, this.paint);
		}
	}

	public void setEcgAnalysis(boolean enabled) {
		this.ecgAnalysis = enabled;
	}

	/**
	 * collectSamples refills beats on every frame, even with analysis off; labels are drawn only
	 * with analysis on, 100 px below the content top, at the same sample-to-pixel position that
	 * drawEvents uses.
	 */
	void drawBeats(Canvas canvas) {
		this.data.collectSamples(this.offsetX, this.contentRect.left,
				this.contentRect.right, this.beats, this.ecgAnalysis);
		if ((!this.ecgAnalysis) || (this.beats.isEmpty()))
			return;
		WaveformModel model = this.data.getWaveformModel();
		float sampleRate = this.data.getSampleRate();
		this.paint.reset();
		this.paint.setTextSize(25.0F);
		this.paint.setTextAlign(Paint.Align.CENTER);
		Iterator localIterator = this.beats.iterator();
		while (localIterator.hasNext()) {
			EcgBeat beat = (EcgBeat) localIterator.next();
			float drawX = (int) ((beat.position - this.data
					.getStartTime() * sampleRate) / model.getRate())
					+ this.offsetX + this.contentRect.left;
			// white outline around the black label
			this.paint.setColor(-1);
			String label = beat.label;
			canvas.drawText(label, drawX + 1.0F, this.contentRect.top + 100,
					this.paint);
			canvas.drawText(label, drawX - 1.0F, this.contentRect.top + 100,
					this.paint);
			canvas.drawText(label, drawX, this.contentRect.top + 100 + 1,
					this.paint);
			canvas.drawText(label, drawX, this.contentRect.top + 100 - 1,
					this.paint);
			this.paint.setColor(-16777216);
			canvas.drawText(label, drawX, this.contentRect.top + 100,
					this.paint);
		}
	}

	/**
	 * Converts (right − left) to seconds, e.g. (800 − (−1125)) / 50 px/s = 38.5.
	 */
	public float pixelsToSeconds(int left, int right) {
		return (-left + right)
				/ this.data.getWaveformModel().getPixelsPerSecond();
	}

	public Rect getRect() {
		return new Rect(0, 0, getWidth(), getHeight());
	}

	/**
	 * Footer height is ten Y-scale units when data has events, else 0. The order matters:
	 * rectangles first, then the grid sized to contentRect, then initPosition, which reads the
	 * contentRect width, then refreshPackage for the centre second of the new offset.
	 */
	void layoutViews() {
		int footerMargin = (int) (OrientationScale.getInstance().getX() / 4.0F);
		int footerHeight = 0;
		if (hasData())
			footerHeight = (int) (OrientationScale.getInstance().getScaleY() * 10.0F);
		this.contentRect.set(0, 0, getWidth(), getHeight());
		this.footerRect.set(this.viewLeft, this.viewBottom - footerHeight,
				this.viewRight, this.viewBottom);
		if (this.markTracker != null)
			this.markTracker.setBounds(this.footerRect);
		ensureCacheBitmap(this.contentRect.width(), this.contentRect.height());
		initPosition();
		refreshPackage();
	}

	/**
	 * Applies a pending re-centre, then asks the panel for the second at the content centre. Only
	 * when it differs from packageIndex are the time text, callback, idle notice and event list
	 * refreshed, so scrolling within one second does no extra work.
	 */
	void refreshPackage() {
		applyPendingCenter();
		int secondIndex = (int) this.data.pixelsToSeconds(this.offsetX,
				this.contentRect.centerX());
		if (secondIndex != this.packageIndex) {
			this.packageIndex = secondIndex;
			this.timeText = this.data.formatTimeAt(this.packageIndex);
			setExtDataPackage(this.packageIndex);
			this.data.onScrollIdle(this.packageIndex);
			this.data.collectEvents(this.offsetX, this.contentRect.left,
					this.contentRect.right, this.events);
		}
	}

	/**
	 * Shifts the panel's window forward for the current offset and refreshes the centre second;
	 * the flag is cleared last, so if moveForward throws, the reload is tried again on the next
	 * frame.
	 */
	void applyPendingReload() throws DataFormatException,
			UnsupportedVersionException {
		if (this.pendingReload) {
			this.data.moveForward(this.offsetX, this.contentRect.width());
			refreshPackage();
			this.pendingReload = false;
		}
	}

	void lockTouch() {
		this.touchLocked = true;
	}

	void unlockTouch() {
		this.touchLocked = false;
	}

	/**
	 * Puts packageIndex seconds at the horizontal centre with the formula initPosition uses, once
	 * per request.
	 */
	void applyPendingCenter() {
		if (this.pendingCenter) {
			this.offsetX = (-((int) (this.packageIndex * this.data
					.getWaveformModel().getPixelsPerSecond())
					- this.contentRect.width() / 2));
			this.pendingCenter = false;
		}
	}

	/**
	 * offsetY = centreY − scale − channels × scale / 2; e.g. 3 channels, scale 80 and centreY 300
	 * give 100, which puts the baselines at 180, 260 and 340. The change in offsetY goes to
	 * onOffset.
	 */
	void centerVertically() {
		int channels = this.data.getEcgTypeCode();
		int scale = (int) (2.0D * this.data.getDisplayScale());
		int center = this.contentRect.centerY();
		int oldOffsetY = this.offsetY;
		this.offsetY = (-(channels * scale / 2 - center + scale));
		int dy = this.offsetY - oldOffsetY;
		if (this.browserCallback != null)
			this.browserCallback.onOffset(dy);
	}

	@Override
	public void onScaleStart() {
	}

	@Override
	public void onScaleEnd() {
	}

	@Override
	public void onPanStart() {
	}

	@Override
	public void onPanEnd() {
	}

	@Override
	public void onScroll(int dx, int dy) {
		if (this.browserCallback != null)
			this.browserCallback.onScroll(dx, dy);
	}

	public long getFileStartTimeInMillis() {
		return this.data.getRecordStartTime();
	}

	/**
	 * index counts from the visible left edge: it is shifted by contentRect.left − offsetX and
	 * must land within the on-screen part of the buffer. E.g. left 0, offsetX −1125 and index 10
	 * read buffer index 1135 if the buffer is longer than that; negative or off-screen indices
	 * give the fallback.
	 */
	@Override
	public short getSample(int channel, int index) {
		// 5000 is returned when no sample is visible at the index
		short sample = 5000;
		SampleBuffer[] buffers = this.data.getWindowData();
		if ((buffers != null) && (buffers[channel] != null)) {
			int bufferLength = buffers[channel].getLength();
			int viewStart = this.contentRect.left - this.offsetX;
			int viewEnd = this.contentRect.right - this.offsetX;
			if (viewStart < 0)
				viewStart = 0;
			if (viewEnd > bufferLength)
				viewEnd = bufferLength;
			index += viewStart;
			if ((index >= viewStart) && (index < viewEnd))
				sample = buffers[channel].get(index);
		}
		return sample;
	}

	@Override
	public int getMeasureChannelsNum() {
		return this.data.getEcgTypeCode();
	}

	public int getmOffsetLeft() {
		return this.offsetX;
	}

	@Override
	public int getMeasureSingleChannelWidth() {
		return this.contentRect.width();
	}

	@Override
	public int getmOffsetY() {
		return this.offsetY;
	}

	/**
	 * Resets the scroll controller and starts the cursor on the panel's measure data within
	 * contentRect, with this view as listener only when asked; while the cursor is active,
	 * onTouchEvent sends it every touch.
	 */
	public void enableCursor(boolean useListener) {
		this.scroller.reset();
		if (useListener)
			this.cursor.start(this.data.measureData,
					this.contentRect, this);
		else
			this.cursor.start(this.data.measureData, this.contentRect);
	}

	/**
	 * Stops the cursor, which returns touches to zoom and gestures; stopAutoScroll is what stops
	 * the scroller.
	 */
	public void stopScrolling() {
		this.cursor.stop();
	}

	public Rect getBound() {
		return new Rect(getLeft(), getTop(), getRight(), getBottom());
	}

	/**
	 * Starts automatic scrolling in direction 1; the controller advances once per frame in
	 * drawContent.
	 */
	public void startScrolling() {
		this.scroller.startDirection(1);
	}

	public void stopAutoScroll() {
		this.scroller.stop();
	}

	/**
	 * drawContent runs on the render thread, which has no Looper, so toasts go through the UI
	 * thread.
	 */
	void showToast(final String text) {
		post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_LONG).show();
			}
		});
	}

	public void initReader(EcgReaderParams file, long startSeconds, PositionListener listener)
			throws DataFormatException, UnsupportedVersionException, IOException {
		load(file, startSeconds, listener);
	}

	/**
	 * Lets drawContent draw. Call after the settings are applied.
	 */
	public void start() {
		synchronized (this.offsetLock) {
			this.drawPaused = false;
		}
	}

	public void resumePlayback() {
		startScrolling();
	}

	public void pausePlayback() {
		stopAutoScroll();
	}

	/**
	 * Shows measurement markers: true for wave markers, false for interval markers.
	 */
	public void setDisplayMode(boolean waveMarkers) {
		enableCursor(waveMarkers);
	}

	public void resetDisplayMode() {
		stopScrolling();
	}

	@Override
	public void onSurfaceCreated() {
	}

	@Override
	public void onSurfaceChanged() {
	}

	@Override
	public void onSurfaceDestroyed() {
	}

	@Override
	public void layoutContent() {
		layoutViews();
	}
}
