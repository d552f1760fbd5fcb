/*
 * Loads a stretch of a multi-file ECG record and turns it into display buffers, time labels and
 * mark queries for a scrolling viewer. The constructor reads the first file's header to find the
 * channel kinds, sample rates and scaling, collects the flagged seconds of every file as marks,
 * then sets endTime and calls reloadData. reloadData picks a window of up to 60 s ending at
 * endTime, allocates holders, reads those seconds across the files through readData, and builds a
 * new ChannelBuffers window fed through a SampleRateConverter. The overridden add* methods and
 * onEventReceived fill the holders and the beat list. The pixel-based query methods turn screen
 * offsets into record seconds using startTime and getPixelsPerMm().
 */
package com.valbedor.param.ecg;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.format.Time;
import android.util.Log;

import com.valbedor.filter.FilterLevel;
import com.valbedor.filter.LeadFilter;
import com.valbedor.reader.AbstractReader;
import com.valbedor.reader.FileHeader;
import com.valbedor.reader.MedReader;
import com.valbedor.reader.exception.InvalidSignException;
import com.valbedor.reader.exception.UnsupportedVersionException;
import com.valbedor.reader.packet.RawEcgPacket;

import java.io.IOException;
import java.util.Iterator;
import java.util.LinkedList;

public class EcgRealtimeRecordPanel extends AbstractReader implements SampleRateSink
{
  /**
   * Length in seconds of the loaded window; reloadData resets it to 60 on every call.
   */
  int visibleSeconds = 60;
  com.valbedor.render.EcgConfig collector;
  com.valbedor.render.OrientationScale screen;
  FilterSetting filterSetting;

  /**
   * secondCount is raised in addEcgData at the first frame of each second; ecgDataNum is the
   * number of frames stored so far in ecgDataHolder.
   */
  int secondCount = 0;
  int ecgDataNum = 0;
  /**
   * Entries per loaded second in sampleHolders; the constructor sets 5 when the temperature
   * channel's sample code is 1.
   */
  int sampleStep = 1;
  /**
   * Lead points per loaded second in pointHolders: 5, 25 or 50 for accelerometer sample codes 1, 2
   * and 3, otherwise 1.
   */
  int zoomFactor = 1;
  /**
   * Multiplier given to LeadFilter.scale for each lead value; 0.0039 for accelerometer precision
   * code 1, otherwise 0.
   */
  float scaleFactor = 0.0F;
  int ecgTypeCode;

  ScaleListener scaleListener;

  SampleRateConverter sampleRateConverter;
  Viewport viewport;
  WaveformModel waveformModel;
  EcgWaveConfig measureData;
  ChannelBuffers dataWindow;
  EcgDataHolder ecgDataHolder[];
  EcgPoint pointHolders[];

  DefaultConfig sampleHolders[];
  long startTime = 0L;
  private String speedText;
  private String gainText;
  long recordStartTime;
  public long getRecordStartTime() {
	return recordStartTime;
  }
  EcgLeadMode ecgType;
  boolean hasAccChannel;
  boolean hasTempChannel;
  boolean hasEcgChannel;
  boolean hasThirdChannel;
  BatteryStatus batteryType;
  EcgReaderParams source;
  long recordLength;
  PositionListener itemListener;
  int fileIndex;

  long endTime = 0L;
  long positionTime = 0L;
  /**
   * Marks as sample numbers counted from the start of the first file; read and iterated only while
   * holding eventLock.
   */
  LinkedList eventList = null;
  Object eventLock = new Object();
  Object sampleLock = new Object();
  /**
   * Last position sent to itemListener, so a value is reported only when it changes; -1 means
   * nothing has been sent yet.
   */
  int lastEventIndex = -1;
  /**
   * Second range of the last collectSamples scan, used to skip a rescan while the view stays
   * inside it.
   */
  float lastLeft = -1.0F;
  float lastRight = -1.0F;
  public void setScaleListener(ScaleListener scaleListener) {
	  this.scaleListener = scaleListener;
  }


/**
 * True while reloadData rebuilds the buffers.
 */
public boolean updating = false;

  Paint textPaint = new Paint();
  Paint linePaint = new Paint();

  boolean dirty = false;

  /**
   * EcgBeat entries from onEventReceived, in arrival order; cleared by allocateBuffers and guarded
   * by locking the list itself.
   */
  LinkedList pendingSamples = new LinkedList();

  public EcgRealtimeRecordPanel(EcgReaderParams source, long currentPosition,
      PositionListener listener) throws InvalidSignException, UnsupportedVersionException,
      IOException {
    this.source = source;
    this.screen = com.valbedor.render.OrientationScale.getInstance();
    this.itemListener = listener;
    // File 0's header defines the channel layout and rates for the whole record.
    this.openFile(0);
    int ecgNo = -1;

    MedReader reader = this.getReader();
    reader.hasIndex();
    FileHeader header = reader.getHeader();
    this.recordStartTime = header.recordTime; 
    byte[] idIds = header.ids;
    EcgLeadMode ecgType = null;
    byte bidAcc = -1;
    int accNo = -1;
    byte bidEcgLead1 = -1;
    byte bidThird = -1;
    byte bidTemp = -1;
    int tempNo = -1;
    // Codes 0, 1 and 2 choose the lead mode and set ecgNo, the index into the header's per-channel
    // arrays. Codes 21 and 22 mark the temperature and accelerometer channels and keep their
    // indices. If several lead codes appear, the last one wins.
    for (int i = 0; i < idIds.length; i++)
    switch (idIds[i])
    {
    case 0:
      bidEcgLead1 = idIds[i];
      ecgType = EcgLeadMode.ECG_1;
      ecgNo = i;
      break;
    case 1:
      bidEcgLead1 = idIds[i];
      ecgType = EcgLeadMode.ECG_3;
      ecgNo = i;
      break;
    case 2:
      bidEcgLead1 = idIds[i];
      ecgType = EcgLeadMode.ECG_8;
      ecgNo = i;
      break;
    case 25:
      bidThird = idIds[i];
      break;
    case 21:
      bidTemp = idIds[i];
      tempNo = i;
      break;
    case 22:
      bidAcc = idIds[i];
      accNo = i;
      break;
    case 23:
      byte bidO2 = idIds[i];
      break;
    }
    this.ecgType = ecgType;
    // codes outside 0..5 are used as the sample rate unchanged
    int sampleRate = header.sample[ecgNo];
    // Turns the rate code into samples per second, e.g. code 3 gives 256.
    switch (sampleRate)
    {
    case 0:
      sampleRate = 100;
      break;
    case 1:
      sampleRate = 128;
      break;
    case 2:
      sampleRate = 200;
      break;
    case 3:
      sampleRate = 256;
      break;
    case 4:
      sampleRate = 500;
      break;
    case 5:
      sampleRate = 512;
    }
    switch (header.gain[ecgNo])
    {
    case 0:
    }
    switch (header.precision[ecgNo])
    {
    case 0:
    }
    byte voltage = header.voltage[ecgNo];

    this.hasAccChannel = (bidAcc != -1);
    this.hasTempChannel = (bidTemp != -1);
    this.hasEcgChannel = (bidEcgLead1 != -1);
    this.hasThirdChannel = (bidThird != -1);
    BatteryStatus batteryType = null;
    // The battery status follows from which of the accelerometer and temperature channels exist.
    if ((this.hasAccChannel) && (this.hasTempChannel))
      batteryType =  BatteryStatus.BAT_TEMP_ACC;
    else if ((this.hasAccChannel) && (!this.hasTempChannel))
      batteryType =  BatteryStatus.BAT_ACC;
    else if ((!this.hasAccChannel) && (this.hasTempChannel))
      batteryType =  BatteryStatus.BAT_TEMP;
    else
      batteryType = BatteryStatus.BAT;
    this.batteryType = batteryType;
    int hpass = 0;
    int lpass = 0;
    int sampleRate1 = 200;
    if (this.hasTempChannel)
      switch (header.sample[tempNo])
      {
      case 1:
        this.sampleStep = 5;
      }
    if (this.hasAccChannel)
    {
      switch (header.sample[accNo])
      {
      case 1:
        this.zoomFactor = 5;
        break;
      case 2:
        this.zoomFactor = 25;
        break;
      case 3:
        this.zoomFactor = 50;
      }
      switch (header.precision[accNo])
      {
      case 1:
        this.scaleFactor = 0.0039F;
      }
    }

    // The seconds flagged in each file's index are the record's marks, kept as sample numbers.
    this.eventList = new LinkedList();
    // Each file covers 3600 seconds, so flagged second s in file i becomes sample (i * 3600 + s) *
    // sampleRate. For example, file 1, second 10 at 200 Hz gives 722000. sampleRate here is
    // already the converted rate.
    for (int i = 0; i < this.source.getFileCount(); i++) {
      openFile(i);
      short[] flagged = getReader().getFlaggedSeconds();
      for (int j = 0; flagged != null && j < flagged.length; j++)
        this.eventList.add(new RecordEvent((i * 3600L + flagged[j]) * sampleRate));
    }

    // A header record time of 0 selects model A05; any other value selects A04.
    com.valbedor.render.EcgModel type = header.recordTime ==  0L ? 
    	com.valbedor.render.EcgModel.A05 : com.valbedor.render.EcgModel.A04;
    this.collector = new com.valbedor.render.EcgConfig(ecgType, sampleRate, 
      sampleRate1, batteryType, hpass, lpass, type);
    this.collector.sampleWindow = 4096;
    this.collector.scale = 3;
    this.collector.toString();
    Log.w("EcgPanel", "mCollector:" + this.collector.toString());

    this.recordLength = this.source.length;
    long recordTimeLen = this.recordLength;
    // A length of -1 leaves viewport, waveformModel and the buffers unset and skips reloadData, so
    // the other methods need a known length.
    if (recordTimeLen != -1L)
    {
      // endTime lies 30 s past the requested position, capped at the record length, and a position
      // of -1 means the end. For example, with length 1000, position 100 gives 130 and position
      // 980 gives 1000.
      if (currentPosition == -1L)
        currentPosition = recordTimeLen;
      if (recordTimeLen <= 30L + currentPosition)
        this.endTime = recordTimeLen;
      else
        this.endTime = (30L + currentPosition);
      Log.v("EcgRealtimeRecordPanel", "recordname:" + this.source.name + ",len=" + recordTimeLen + ",currentTime=" + currentPosition + ",mEndTime=" + this.endTime);

      this.viewport = new Viewport();
      this.ecgTypeCode = EcgLeadMode.countChannels(this.ecgType);

      Log.e(getClass().getSimpleName(),"init---  mScreen.getmInchSize()="+this.screen.getZ()+",mScreen.getPPI():"+this.screen.getScaleZ());
      Log.e(getClass().getSimpleName(),"init---  mScreen.getYDPMM():"+this.screen.getScaleY()+",mScreen.getXDPMM():"+this.screen.getScaleX());

      this.waveformModel = new WaveformModel(this.screen, this.collector, this.viewport);
      this.measureData = this.waveformModel;

      // Both calls use waveformModel, so they must follow its creation.
      updateLabels();
      reloadData();
    }
  }

  public Viewport getViewport() {
    return this.viewport;
  }

  public WaveformModel getWaveformModel() {
    return this.waveformModel;
  }

  public void updateEndTime(long endtime) throws InvalidSignException,
      UnsupportedVersionException {
    long recordTimeLen = this.recordLength;
    if (recordTimeLen == -1L) {
      Log.d("EcgRealtimeRecordPanel", 
        "record name:" + this.source.name + ",len=" + recordTimeLen);
    } else {
      // Same rule as the constructor: 30 s past endtime, capped at the length, with -1 meaning the
      // end.
      if (endtime == -1L)
        endtime = recordTimeLen;
      if (recordTimeLen <= endtime + 30L)
        this.endTime = recordTimeLen;
      else
        this.endTime = (endtime + 30L);
      reloadData();
    }
  }

  public int getEventCount() {
    synchronized(eventLock){
		return (eventList != null && !eventList.isEmpty()) ? eventList.size() : 0;
	}
  }
  
  public boolean hasEvents() {
	  synchronized(eventLock){
		return (eventList != null && !eventList.isEmpty());
	  }
  }
  
  public void collectEvents(int offset, int from, int to, LinkedList out) {
	  if(hasEvents()){
	     // The pixel span from the offset is divided by getPixelsPerMm() and added to startTime,
	     // giving record seconds. For example, offset -600, from 0, to 1000, 50 px per second and
	     // startTime 70 give 82 to 102 s.
	     float startTime = -offset;
	     startTime += from;
	     startTime /= getWaveformModel().getPixelsPerMm();
	     startTime += (float)getStartTime();
		 float endTime = -offset;
		 endTime += to;
		 endTime /= getWaveformModel().getPixelsPerMm();
		 endTime += (float)getStartTime();
		 float sampleRate = (float)getSampleRate();
		 // out is locked before eventLock and refilled with each mark whose time (sample number /
		 // sampleRate) lies in the range. The scan stops at the first mark past the end, so
		 // eventList must be in time order.
		 synchronized(out){
		    out.clear();
			synchronized(eventLock){
					Iterator iter = eventList.iterator();
					while (iter.hasNext()) {
					RecordEvent event = (RecordEvent) iter.next();
					float eventTime = event.getTimestamp() / sampleRate;
					if(eventTime < startTime) {
						continue;
					}
					if(eventTime > endTime) {  
					   break;
					}
					out.add(event);
				}
			}
		 }
	 }
  }

  public void collectSamples(int offset, int from, int to, LinkedList out, boolean selectOnly) {
    // With no beats loaded, position 0 is reported once to itemListener and nothing else happens.
    if(pendingSamples.isEmpty()){
        if (itemListener != null) {
            if (lastEventIndex != 0) {
                lastEventIndex = 0;
                itemListener.onPosition(lastEventIndex);
            }
        }
        return;
	}
     float startTime = -offset;
     startTime += from;
     startTime /= getWaveformModel().getPixelsPerMm();
     startTime += (float)getStartTime();
	 float endTime = -offset;
	 endTime += to;
	 endTime /= getWaveformModel().getPixelsPerMm();
	 endTime += (float)getStartTime();
	 float sampleRate = (float)getSampleRate();
	 synchronized(out){
	     // the cached list already covers the requested range
	     if(!out.isEmpty() && lastLeft <= startTime && lastRight >= endTime){
	        return;
	     }
	 }
	 // The range is stored before scanning, so a later call with a range inside it returns early
	 // while out holds anything.
	 lastLeft = startTime;
	 lastRight = endTime;
	final LinkedList values = new LinkedList(); 
	 
	synchronized(out) {
		out.clear();
		synchronized(pendingSamples){
			Iterator iter = pendingSamples.iterator();
			while (iter.hasNext()) {
				EcgBeat event = (EcgBeat) iter.next();
				// Beats of type 0 never count. values collects every other beat from the list
				// start up to and including the first one past endTime, not only those in range.
				if (event.type == 0) {
					continue;
				}
				float eventTime = event.position / sampleRate;
				values.add(event.rrInterval);
				if(eventTime < startTime) {
					continue;
				}
				if(eventTime > endTime) {  
				   break;
				}
				// When selectOnly is false out stays empty, so the cache check above never returns
				// early and every call rescans.
				if(selectOnly){
					out.add(event);
				}
			}
			// ValueSelector.select reduces the collected rrInterval list to one int. A negative
			// result reports nothing; other values go to itemListener only when they differ from
			// lastEventIndex.
			int value = ValueSelector.select(values);
			if(value >= 0){
				if(itemListener != null){
					if(value != lastEventIndex){
						lastEventIndex = value;
						itemListener.onPosition(lastEventIndex);
					}
				}
			}
		}
	  }
  }

  /**
   * Tells listener about the nearest mark before the visible range and the first mark after it,
   * each with its index in eventList. Each side gets exactly one call, with (null, -1) when there
   * is no mark on that side. For example, marks at 10, 20 and 30 s with a range of 15 to 25 give
   * (mark 10, 0) and (mark 30, 2).
   */
  public void findAdjacentEvents(int offset, int from, int to, NeighborListener listener) {
	if(hasEvents() && listener != null){
	     float startTime = -offset;
	     startTime += from;
	     startTime /= getWaveformModel().getPixelsPerMm();
	     startTime += (float)getStartTime();
		 float endTime = -offset;
		 endTime += to;
		 endTime /= getWaveformModel().getPixelsPerMm();
		 endTime += (float)getStartTime();
		 float sampleRate = (float)getSampleRate();

		 boolean prevFound = false;
		 boolean nextFound = false;
		 RecordEvent prev = null;
		 int previndex = 0;
		 boolean startTimePassed = false;
		 int index = 0;
		 synchronized(eventLock){
			Iterator iter = eventList.iterator();
			while (iter.hasNext()) {
				RecordEvent event = (RecordEvent) iter.next();
				float eventTime = event.getTimestamp() / sampleRate;
				// Until a mark at or past startTime appears, each earlier mark is copied as the
				// previous candidate. The first mark in range triggers the previous-side call.
				if (!startTimePassed){
					if(eventTime >= startTime){
						if (prevFound == false) {
							listener.onEvent(prev, prev == null ? -1 : previndex);
							prevFound = true;
						}
						startTimePassed = true;
					}else{
						prev = new RecordEvent(event);
						previndex = index;
					}
				}
				if(!nextFound && eventTime > endTime) {  
				    listener.onEvent(new RecordEvent(event), index);
					nextFound = true;
				}
				index++;
			}
		 }
		 // Reached only when no mark reaches startTime; the last mark before it is reported here.
		 if(!prevFound){
		 	if(startTimePassed || prev == null) {
		    	listener.onEvent(null, -1); 
		  	}else{
		    	listener.onEvent(prev,previndex);
		  	}
		 }
	     // No mark lies past endTime.
	     if (!nextFound) {
		 	listener.onEvent(null, -1);
		 	Log.e(getClass().getSimpleName(),"checkPreviousAndNext getNextEvent : no next");
		 }
	 }
  }

  public EcgLeadMode getEcgType() {
    return this.ecgType;
  }

  public void reloadData() throws InvalidSignException, UnsupportedVersionException {
    synchronized(this){
	updating = true;	
    // The window is the 60 s ending at endTime. If that would start at or before 0, it starts at 0
    // and lasts endTime seconds, at least 1. For example, endTime 130 loads 70 to 130 and endTime
    // 45 loads 0 to 45.
    this.visibleSeconds = 60;
    long startTime = this.endTime - this.visibleSeconds;
    int len = this.visibleSeconds;
    if (startTime <= 0L)
    {
      len = (int)(this.endTime <= 0L ? 1L : this.endTime);
      startTime = 0L;
    }
    this.startTime = startTime;
    // Buffers are sized per loaded second: sample-rate frames, zoomFactor lead points and
    // sampleStep entries. This also resets the fill indices, so it must come before readData.
    allocateBuffers((int)(getSampleRate() * len), 
      this.zoomFactor * len, this.sampleStep * len);
    readData(startTime, len);
    
    int numPixels = (int)(len * this.waveformModel.getPixelsPerMm());

    // The window gets getPixelsPerMm() pixels per second. It is replaced before rebuildRenderer,
    // whose converter has this panel as sink, and onSamples appends to dataWindow.
    this.dataWindow = new ChannelBuffers(this.ecgType, numPixels);
    rebuildRenderer();
	updating = false;
    }
  }

  int readData(long start, int len) throws InvalidSignException, UnsupportedVersionException
  {
    int actualLength = -1;
    try {
      // Returns the seconds read, or -1 for a start outside the record, a file index past the last
      // file, or an IOException.
      if ((start >= this.recordLength) || (start < 0L)) {
        actualLength = -1;
      } else {
        // len is clipped to what remains of the record.
        len = this.recordLength < len + start ? (int)(this.recordLength - start) : (int)len;
        // Files hold 3600 seconds each, so start / 3600 picks the file and start % 3600 gives the
        // offset inside it.
        int nstart = (int)(start / 3600L);
        int filenum = this.source.getFileCount();
        if ((nstart >= filenum) || (nstart < 0)) {
          actualLength = -1;
          return actualLength;
        }
        openFile(nstart);
        
        int firstfileleft = (int)(getReader().getSecondCount() - start % 3600L);
        Log.d(getClass().getSimpleName(), "read--  firstFileLeft=" + firstfileleft + 
          ",start=" + start + ",len=" + len + ",filenum=" + filenum + 
          ",firstfilesize=" + (int)getReader().getSecondCount());
        // For example, start 3590 and len 60 with a 3600-second first file leave 10 s in file 0.
        // The else branch reads those 10 s, then 50 s from the start of file 1.
        if (firstfileleft >= len) {
          int readonefilelen = readRange((short)(int)(start % 3600L), (short)len);
          actualLength = len;
          readonefilelen--;
        }
        else
        {
          int readonefilelen = readRange((short)(int)(start % 3600L), 
            (short)firstfileleft);
          readonefilelen--;
          nstart++;
          actualLength = firstfileleft + 0;
          // Later files are read from their start until len seconds are reached or the files run
          // out, so the result can stay below len.
          while ((actualLength < len) && (nstart < filenum)) {
            openFile(nstart);
            int nCurrentFileLen = getReader().getSecondCount();
            int iLeftLength = len - actualLength;
            if (iLeftLength > nCurrentFileLen) {
              readonefilelen += readRange((short)0, (short)nCurrentFileLen);
              actualLength += nCurrentFileLen; } else {
              readonefilelen += readRange((short)0, (short)iLeftLength);
              actualLength += iLeftLength;
            }
            nstart++;
          }
        } 
      }
    } 
    catch (IOException e)
    {
      e.printStackTrace();
      actualLength = -1;
    }
    return actualLength;
  }

  /**
   * Opens the file at itemindex in source through AbstractReader.open; callers then use
   * getReader() to read it.
   */
  void openFile(int itemindex) throws InvalidSignException, UnsupportedVersionException, IOException
  {
    String filename = this.source.getFileName(itemindex);
    Log.d(getClass().getSimpleName(), "open---itemindex=" + itemindex + 
      ",filename=" + filename);
    open(filename);
  }

  public long getRecordLength() {
    return this.recordLength;
  }

  public long getStartTime() {
    return this.startTime;
  }

  /**
   * Formats the wall-clock time deltaSecond seconds after the window start, with recordStartTime
   * in milliseconds as the base.
   */
  public String getTimeText(long deltaSecond) {
    return formatTimestamp(this.recordStartTime, this.startTime + deltaSecond, 
      "%Y/%m/%d %H:%M:%S");
  }

  /**
   * diffTimeSecond is turned into milliseconds and added to baseTimeMills; format uses
   * android.text.format.Time's strftime-style codes.
   */
  public static String formatTimestamp(long baseTimeMills, long diffTimeSecond, String format) {
    Time t = new Time();
    t.set(1000L * diffTimeSecond + baseTimeMills);
    return t.format(format);
  }

  public void drawTimeScale(Canvas canvas, Rect frame, float offsetPixel, float scale, float textScale)
  {
    float textsize = textScale * scale;
    float timeMarkHeight = (float)(0.2D * scale);
    float timeTextNotchLen = scale * 1.0F;

    this.textPaint.setColor(-16777216);
    this.textPaint.setTextSize(textsize);
    this.textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
    this.textPaint.setTextAlign(Paint.Align.CENTER);

    // Labels are spaced step seconds apart: label width plus 20 px, divided by pixels per second
    // and rounded up. For example, 180 px of text at 50 px per second gives step 4.
    float intm = this.textPaint.measureText(getTimeText(0L)) + 20.0F;
    float mmp = this.waveformModel.getPixelsPerMm();
    int step = (int)Math.ceil(intm / mmp);
    if (step <= 0) step = 1;

    float y = frame.bottom - 5.0F * scale;
    float startY = y - timeMarkHeight;
    float endY = y;

    // The second color replaces the first, so the bar and notches are drawn in opaque red.
    this.linePaint.setColor(-546645);
    this.linePaint.setColor(-65536);
    this.linePaint.setStyle(Paint.Style.FILL);
    canvas.drawRect(frame.left, startY, frame.right, endY, this.linePaint);
    // Second indices run from one before the first visible second to one past the last. Each x is
    // that second's pixel position shifted by offsetPixel.
    int seconds = Math.round((-offsetPixel + frame.width()) / mmp) + 1;
    int startIndex = (int)(-offsetPixel / mmp) - 1;
    
    for (int ii = startIndex; ii < seconds; ii += step) {
      float x = ii * mmp + offsetPixel + frame.left;
      canvas.drawRect(x - timeMarkHeight / 2.0F, endY, 
        x + timeMarkHeight / 2.0F, endY + timeTextNotchLen, this.linePaint);
      String timeText = getTimeText(ii);
      this.textPaint.setColor(-16777216);
      canvas.drawText(timeText, x, y + textsize, this.textPaint);
    }
    frame.centerX();
  }

  /**
   * Shifts the window 30 s earlier; from startTime 30 or less it jumps to endTime 60. Returns
   * false at the record start or for a negative offset.
   */
  public boolean moveBackward(int offset) throws InvalidSignException, UnsupportedVersionException {
	 if ((offset < 0) || (this.startTime <= 0L))
	      return false;
	      
	    if (this.startTime > 30)
	      this.endTime -= 30;
	    else {
	      // With endTime 60, reloadData loads 0 to 60 s.
	      this.endTime = 60L;
	    }
    
	    reloadData();
	    return true;
  }

  public boolean moveForward(int offset, int width) throws InvalidSignException, UnsupportedVersionException {
    // Refuses while the loaded window still reaches past the view (wider than width - offset).
    if (width - offset < this.dataWindow.getCapacity())
      return false;
    int recordTimeLen = (int)this.recordLength;
    // Fails when the window already ends within a second of the record end; otherwise advances 30
    // s, capped at the length. For example, length 1000 and endTime 980 give 1000.
    if (this.endTime >= recordTimeLen - 1)
    {
      return false;
    }

    if (recordTimeLen - this.endTime < 30)
      this.endTime = recordTimeLen;
    else
      this.endTime += 30L;
    reloadData();
    return true;
  }

  public boolean canScroll(int offset, int delta, int width) {
    // xx is the offset after the move. For example, offset -100 and delta -50 give -50, still
    // negative, so the backward scroll is allowed.
    int xx = offset - delta;
    // The sign of delta picks the direction; a delta of 0 never scrolls.
    if (delta < 0)
      return xx < 0;
    if (delta > 0) {
      // For example, width 800, capacity 3000, offset -1000 and delta 100 give xx -1100. Then 800
      // + 1100 = 1900, which is below 3000, so the scroll is allowed.
      return width - xx < this.dataWindow.getCapacity();
    }
    return false;
  }

  /**
   * Pixel distance from dest to src over pixels per second; dest 100 and src 600 at 50 give 10 s.
   */
  public float pixelsToSeconds(int dest, int src) {
    return (-dest + src) / this.waveformModel.getPixelsPerMm();
  }

  public String formatTimeAt(int offsetPixel) {
    return getTimeText(offsetPixel);
  }

  /**
   * Builds a new converter with this panel as its SampleRateSink. It pushes the first ecgDataNum
   * stored frames, capped at the holder count and skipping empty holders.
   */
  void rebuildRenderer() {
    this.sampleRateConverter = new SampleRateConverter(this);
    int count = this.ecgDataNum;
    EcgDataHolder[] data = this.ecgDataHolder;
    if (data == null) {
      return;
    }
    if (count > data.length)
      count = data.length;
    for (int i = 0; i < count; i++) {
      EcgDataHolder sample = data[i];
      if (sample != null) {
        if (sample.samples == null) 
          continue;
        this.sampleRateConverter.push(sample.samples);
      }
    }
  }

  /**
   * Resets the frame, lead-point and pacer counters and drops the pending beats. Each array is
   * filled with fresh empty holders, so later indexing never meets null.
   */
  void allocateBuffers(int points, int samples, int rates) {
    this.ecgDataNum = (this.secondCount = 0);
    this.pacerIndex = (this.sampleIndex = 0);
    synchronized(pendingSamples){
      this.pendingSamples.clear();
    }
    this.ecgDataHolder = new EcgDataHolder[points];

    for (int i = 0; i < this.ecgDataHolder.length; i++) {
      this.ecgDataHolder[i] = new EcgDataHolder();
    }
    this.pointHolders = new EcgPoint[samples];
    for (int i = 0; i < this.pointHolders.length; i++) {
      this.pointHolders[i] = new EcgPoint();
    }

    this.sampleHolders = new DefaultConfig[rates];
    for (int i = 0; i < this.sampleHolders.length; i++)
      this.sampleHolders[i] = new DefaultConfig();
  }

  public float getSampleRate()
  {
    return this.collector.getSampleRate();
  }

  @Override
  public void onSamples(short[] samples)
  {
    this.dataWindow.append(samples);
  }

  @Override
  public float getRate()
  {
    return this.waveformModel.getRate();
  }

  public int getEcgTypeCode()
  {
    return this.ecgTypeCode;
  }

  public double getDisplayScale()
  {
    return this.waveformModel.getScaleValue();
  }

  public SampleBuffer[] getWindowData()
  {
    return this.dataWindow.getBuffers();
  }

  public float getXDpmm()
  {
    return this.screen.getScaleX();
  }

  public float getYDpmm()
  {
    return this.screen.getScaleY();
  }

  public void zoomOutAction()
  {
    this.waveformModel.zoomOut();

    updateLabels();
    rebuildWindow();
  }

  public void panBackward()
  {
    this.waveformModel.panBackward();

    updateLabels();
  }

  public void zoomInAction()
  {
    this.waveformModel.zoomIn();

    updateLabels();
    rebuildWindow();
  }

  public void panForward()
  {
    this.waveformModel.panForward();

    updateLabels();
  }

  void updateLabels()
  {
    setSpeedText(this.waveformModel.getSpeedMmPerS() + " " + "MM/S");
    setGainText(this.waveformModel.getGainMmPerMv() + " " + "MM/mV");
    
    if(scaleListener != null) { 
	   scaleListener.onScroll((int)(10 * this.waveformModel.getGainMmPerMv()), 
	                         (int)(10 * this.waveformModel.getSpeedMmPerS()));
	}
  }

  void setSpeedText(String text) {
    this.speedText = text;
  }

  void setGainText(String text) {
    this.gainText = text;
  }

  void rebuildWindow() {
    long startTime = this.endTime - this.visibleSeconds;
    int len = this.visibleSeconds;
    if (startTime <= 0L)
    {
      len = (int)(this.endTime <= 0L ? 1L : this.endTime);
    }

    int numPixels = (int)(len * this.waveformModel.getPixelsPerMm());
    this.dataWindow = new ChannelBuffers(this.ecgType, numPixels);
    rebuildRenderer();
  }

  public int getWindowSize() {
    return this.dataWindow.getCapacity();
  }

  /**
   * Reads the entry at index times sampleStep, clamped to the array. For example, sampleStep 5 and
   * index 3 read entry 15, and indices past the end read the last entry. Returns the fixed value
   * 501 when there are no holders.
   */
  public short getSampleAt(int index) {
    short rateAsShort = 501;
    if (this.sampleHolders == null)
      return rateAsShort;
    int digit = index * this.sampleStep;
    digit = digit <= 0 ? 0 : digit > this.sampleHolders.length - 1 ? 
      this.sampleHolders.length - 1 : digit;

    if (this.sampleHolders[digit] == null)
    {
      return rateAsShort;
    }
    // Casting through char keeps the low 16 bits of the stored value.
    char temp = (char)this.sampleHolders[digit].sampleRate;
    return (short)temp;
  }

  public void setFilterSetting(FilterSetting setting) {
    this.filterSetting = setting;
  }

  public boolean hasEventAt(int offsetPixel)
  {
    if ((this.pointHolders == null) || (this.filterSetting == null)) {
      return false;
    }

    // Filter levels 1, 2 and 3 map to LOW, MID and HIGH.
    int filterLevel = this.filterSetting.getLevel();
    FilterLevel level = null;
    switch (filterLevel) {
    case 1:
      level = FilterLevel.LOW;
      break;
    case 2:
      level = FilterLevel.MID;
      break;
    case 3:
      level = FilterLevel.HIGH;
    }

    // Checks a window of level.size * zoomFactor lead points centred on offsetPixel * zoomFactor,
    // shifted to stay inside pointHolders. For example, zoomFactor 5, offsetPixel 10 and size 4
    // check points 40 to 59.
    int currSample = offsetPixel * this.zoomFactor;
    int startIndex = offsetPixel * this.zoomFactor;
    int windowSize = level.size * this.zoomFactor;
    startIndex -= windowSize / 2;
    int endIndex = currSample + windowSize / 2;
    if (startIndex < 0) {
      startIndex = 0;
      endIndex = startIndex + windowSize;
    }
    if (endIndex > this.pointHolders.length - 1) {
      endIndex = this.pointHolders.length - 1;
      startIndex = endIndex - windowSize;
      if (startIndex < 0) {
        startIndex = 0;
      }
    }
    // Returns true at the first point the filter matches.
    LeadFilter filter = new LeadFilter(level, this.zoomFactor);
    for (int i = startIndex; i < endIndex; i++) {
      EcgPoint point = this.pointHolders[i];
      if (point != null) {
        boolean result = filter.matches(point.x, point.y, point.value);
        if (result) {
          return result;
        }
      }
    }

    return false;
  }

  /**
   * Next free slots in pointHolders and sampleHolders; allocateBuffers resets both to 0.
   */
  int sampleIndex = 0; int pacerIndex = 0;
public void onScrollIdle(int offset) {

}

  @Override
  public void addLeadSamples(short x, short y, short v) {
    EcgPoint point = new EcgPoint();
    point.x = LeadFilter.scale(x, this.scaleFactor);
    point.y = LeadFilter.scale(y, this.scaleFactor);
    point.value = LeadFilter.scale(v, this.scaleFactor);

    // Points past the array are dropped, but the index still advances.
    if ((this.sampleIndex >= 0) && (this.sampleIndex < this.pointHolders.length))
      this.pointHolders[this.sampleIndex] = point;
    this.sampleIndex += 1;
  }

  @Override
  public void addPacerSample(short packer) {
    DefaultConfig sample = new DefaultConfig();
    sample.sampleRate = packer;
    if ((this.pacerIndex >= 0) && (this.pacerIndex < this.sampleHolders.length))
      this.sampleHolders[this.pacerIndex] = sample;
    this.pacerIndex += 1;
  }

  @Override
  public void addEcgData(short[] ecgData) {
    // The values change in the caller's array itself.
    for (int i = 0; i < ecgData.length; i++) {
        ecgData[i] -= 2048;
    }
    // For ECG_8, frames without exactly 8 values are dropped, and the others are expanded by
    // LeadTables.deriveLeads.
    if (getEcgType() == EcgLeadMode.ECG_8) {
      if (ecgData.length != 8) {
        return;
      }
      ecgData = LeadTables.deriveLeads(ecgData);
    }
    // secondCount rises at frame 0, sampleRate, 2 * sampleRate and so on, and keeps counting after
    // the holders are full.
    if (this.ecgDataNum % (int)getSampleRate() == 0) {
      this.secondCount += 1;
    }

    // Once every holder is filled, further frames are dropped.
    if (this.ecgDataNum >= this.ecgDataHolder.length) {
      Log.d(getClass().getSimpleName(), 
        "addEcgData----mEcgDataHolder.len=" + this.ecgDataHolder.length + 
        ",getEcgDataNum=" + this.ecgDataNum);
      return;
    }
    this.ecgDataHolder[this.ecgDataNum].samples = ecgData;
    this.ecgDataNum += 1;
  }

  @Override
  public void onEventReceived(RawEcgPacket raw) {
    EcgBeat beat = new EcgBeat(raw.position, raw.rrInterval, raw.type, raw.code) ;
    // Locked because collectSamples and allocateBuffers use the same list.
    synchronized(pendingSamples){
	  pendingSamples.add(beat);
	}
  }

  @Override
  public void onStatusChanged(int ad21, int ad22, int ad23, int ad25, int ad30) {
  }
}
