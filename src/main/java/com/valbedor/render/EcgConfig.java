/*
 * Holds one ECG capture and display configuration. configure stores the lead, sample rate, buffer
 * and frame sizes and battery mode, and derives the interval. It then copies the enabled and
 * visible flags from the model's EcgFlags and logs the result. DEFAULT is a package-wide preset
 * built on model A04.
 */
package com.valbedor.render;

import android.util.Log;

import com.valbedor.param.ecg.BatteryStatus;
import com.valbedor.param.ecg.EcgLeadMode;

public class EcgConfig {

	static EcgConfig DEFAULT = new EcgConfig(EcgLeadMode.ECG_1, 500, 200,
			BatteryStatus.BAT_TEMP_ACC, 8, 256,EcgModel.A04);

	float interval;
	int sampleRate;
	EcgLeadMode lead;
	BatteryStatus mode;
	int bufferSize;
    int bitsPerSample;
    int channelCount;
    int frameSize;
    public int sampleWindow;
    public int scale;

    
    boolean enabledFlag;
    boolean visibleFlag;
    
    EcgModel model;
    
	int index = 0;
	boolean accFlag=false;
	boolean tempFlag=false;
	boolean ruler=false;
	boolean light=false;
	public EcgConfig(EcgLeadMode ecgLeadMode, int sampleRate, int bufferSize,
	    BatteryStatus lifeMode,int bitsPerSample,int frameSize,EcgModel model) {
        // These must be set before configure runs, because computeInterval multiplies by scale and
        // divides by sampleWindow; left at 0, the interval would be 0 / 0, which is NaN.
        this.sampleWindow  = 4096;
        this.scale = 3;
        this.enabledFlag=false;
        this.visibleFlag=false;
        this.model = null;
        configure(ecgLeadMode,sampleRate,bufferSize,lifeMode,bitsPerSample,frameSize,model);
	}

	
	
	public void configure(EcgLeadMode ecgLeadMode, int sampleRate, int bufferSize,
	        BatteryStatus lifeMode,int bitsPerSample,int frameSize,EcgModel model){
		this.lead = ecgLeadMode;
		this.sampleRate = sampleRate;
		this.bufferSize = bufferSize;
		this.mode = lifeMode;
		
		// A null battery mode throws NullPointerException here, and a mode with no case leaves
		// both flags unchanged.
		switch (lifeMode) {
		case BAT_TEMP:
		    this.accFlag = false;
		    this.tempFlag = true;
		    break;
		case BAT_ACC:
		    this.accFlag = true;
		    this.tempFlag = false;
		    break;
		case BAT_TEMP_ACC:
		    this.accFlag = true;
		    this.tempFlag = true;
		    break;
		}
		
		this.channelCount = 5;
        this.interval = computeInterval();
        this.bitsPerSample = bitsPerSample;
        this.frameSize = frameSize;
        
		// model must be non-null, since its flags are read directly.
		this.enabledFlag = model.flags.enabled;
		this.visibleFlag =model.flags.visible; 
		this.accFlag = model.flags.inverted; 
		this.tempFlag = model.flags.locked;
		this.model = model;
		Log.d(getClass().getSimpleName(),toString());
	}
	/**
	 * Uses scale, sampleWindow and bufferSize, not sampleRate. For DEFAULT, 3,000,000 / 4096 / 200
	 * is about 3.66, and a bufferSize of 0 gives Infinity.
	 */
	float computeInterval(){
	    float result =(float) (scale*1000*(1000)) /sampleWindow/bufferSize; 
	    return result;
	}
	
	public float getInterval() {
		return interval;
	}

	public int getSampleRate() {
		return sampleRate;
	}

	public EcgLeadMode getLead() {
		return lead;
	}

	public int getBufferSize() {
		return bufferSize;
	}

	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append(lead.name()).append(',');
		sb.append(mode.name()).append(',');
		sb.append(sampleRate);sb.append(',');
        sb.append(bufferSize);sb.append(',');
        sb.append(bitsPerSample);sb.append(',');
        sb.append(frameSize);sb.append(',');
        sb.append(enabledFlag);sb.append(',');
        sb.append(visibleFlag);sb.append(',');
        // lead and mode must be set, but model may be null, in which case its code is left out.
        if(model!=null){
            sb.append(model.flags.code);
        }

		return sb.toString();
	}
}
