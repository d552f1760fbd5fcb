/*
 * Reads the beat packets of a record's ECG files through the reader callbacks and turns them into
 * trend data for charts. The constructor first runs loadSamples, which opens one file per record
 * item and reads it in ranges of up to a minute. After each range it folds the beats that onBeat
 * gathered into per-minute RR averages and into beatIntervals, then resets the per-segment
 * counters; computeHeartRates then derives heartRates. initFromRecord then builds seven time-axis
 * labels, and heartRateDistribution and trendDistribution reduce heartRates and each beat's
 * deviation from its minute average to three percentages.
 */
package com.calnenex.snapecg.doctor.chart;

import android.text.format.Time;

import com.calnenex.snapecg.doctor.model.Record;
import com.calnenex.snapecg.doctor.model.RecordItem;
import com.calnenex.snapecg.doctor.util.DateUtils2;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.calnenex.snapecg.doctor.util.StringUtils;
import com.valbedor.reader.AbstractReader;
import com.valbedor.reader.packet.RawEcgPacket;
import com.valbedor.param.ecg.EcgBeat;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class EcgTrendData extends AbstractReader{
	
	private Record report;
	
	/**
	 * Seven axis labels once initFromRecord runs; all entries stay null when the record has no
	 * items.
	 */
	private String[] timeLabels = {};
	/**
	 * Replaced by sampleRateFromCode for each file opened; 500 is also that method's fallback.
	 */
	private int sampleRate = 500;
	private static int windowSize = 5;// 计算心率时取5个相邻RR间期求平均
	/**
	 * Holds one RR value per beat for recordings under 600 s, but one value per full minute (that
	 * minute's beat count plus one) for longer ones.
	 */
	List beatIntervals = new ArrayList();
	List heartRates = new ArrayList();
	List rrValues = new ArrayList();
	List pendingBeats = new ArrayList();
	List beatSamples = new ArrayList();
	List averageRates = new ArrayList();
	private List beatMinutes = new ArrayList(); // 每拍所属分钟在averageRates中的下标
	int segmentBeatCount = 0; // 每个1分钟段的拍数
	/**
	 * Running count and sum of RR values taken by onBeat from beats whose neighbours on both sides
	 * are type 1; both are reset after every minute segment.
	 */
	int sampleCount = 0;
	int intervalSum = 0;
	private int maxQrsClass = 1; // 最大QRS类别
	
	ArrayList trendLevels = new ArrayList();
	
	/**
	 * Start of the first item in milliseconds, since formatTime adds seconds times 1000 to it.
	 */
	long startTime;
	/**
	 * Total length in seconds; divided by 6 it gives the spacing of the seven labels.
	 */
	long segmentLength;
	short duration;
	
	
	/**
	 * loadSamples must run before initFromRecord, because getTotalSeconds, used for the label
	 * format, may ask the reader opened there for its duration.
	 */
	public EcgTrendData(Record report){
		this.report = report;
		loadSamples();
		initFromRecord();
	}
	
	private void initFromRecord() {
		
		if (report.getItems() == null || report.getItems().size() == 0) {

			timeLabels = new String[7];
		} else {
			if(report.getItems().size() != 0) {
				startTime = StringUtils.toLong(DateUtils2.convertTime(((RecordItem)report.getItems().get(0)).getStartTime(), 1));

				timeLabels = new String[7];
				
				segmentLength = StringUtils.toLong(report.getDuration());
				
				// Labels sit at 0/6 to 6/6 of the length; for 3600 s they fall every 600 s, from
				// the start to the end.
				for (int i = 0; i < 7; i++) {
					timeLabels[i] = formatTimeLabel(i);
				}
			}
		}
	}
	
	public String[] getTimeLabels() {
		return timeLabels;
	}
	
	public int getTotalSeconds() {
		
		// Multi-item records use the report's total duration; a single item uses the duration of
		// the open file.
		if(report.getItems().size() > 1){
			return StringUtils.toInt(report.getDuration());
		} else {
			return (int)getReader().getDuration();
		}
		
	}
	
	public String formatTimeLabel(long index) {
		
		// Recordings longer than six minutes drop the seconds from the labels.
		if (getTotalSeconds() > 360) {
			
			return formatTime(startTime, (segmentLength / 6) * index, "%H:%M");
		} else {
			return formatTime(startTime, (segmentLength / 6) * index, "%H:%M:%S");
		}
	}
	
	public static String formatTime(long startTime, long delta, String format) {
		Time t = new Time();
		
		t.set(1000L * delta + startTime);
		
		return t.format(format);
	}
	
	private void loadSamples() {
		try {
			String dir = EcgDataUtil.getRecordDirectory(report);
			
			if (report.getItems().size() <= 1) {
				
				// A _trend.MED file is preferred; the _main.MED file is the fallback.
				if(new File(dir + report.getId() + "/" + ((RecordItem)report.getItems().get(0)).getFileName() + "_trend.MED").exists()){
					open(dir + report.getId() + "/" + ((RecordItem)report.getItems().get(0)).getFileName() + "_trend.MED");
				} else {
					open(dir + report.getId() + "/" + ((RecordItem)report.getItems().get(0)).getFileName() + "_main.MED");
				}
				

				// Header item 23 holds the sample-rate code mapped by sampleRateFromCode.
				int sampleRateCode = getReader().getHeader().getItem(23).value;

				this.sampleRate = sampleRateFromCode(sampleRateCode);
				this.duration = getReader().getDuration();
				
				// Up to a minute is read in one range, and each beat's own RR goes into
				// beatIntervals.
				if (duration <= 60) {
					readRange((short)0, duration);
					for (int i=0; i<pendingBeats.size(); i++) {
						beatIntervals.add(Integer.valueOf(((EcgBeat)pendingBeats.get(i)).rrInterval));
						
					}
					
					if (pendingBeats.size() > 0) {
						addSegmentAverage(pendingBeats);
					}
					segmentBeatCount = 0;
					intervalSum = 0;
					sampleCount = 0;
					pendingBeats.clear();
				} else if (duration < 600) {
					// The bound is inclusive, so 150 s reads ranges starting at 0, 60 and 120 s,
					// the last covering the remaining part minute.
					for (short i = 0; i <= duration / 60; i++) {
						
						readRange((short)(i * 60), (short)60);
						
						for (int j=0; j<pendingBeats.size(); j++) {
							beatIntervals.add(Integer.valueOf(((EcgBeat)pendingBeats.get(j)).rrInterval));
						}
						
						if (pendingBeats.size() > 0) {
							addSegmentAverage(pendingBeats);
						}
						
						segmentBeatCount = 0;
						intervalSum = 0;
						sampleCount = 0;
						pendingBeats.clear();
					}
					
					
				} else {
					// For 600 s or more, per-beat values would be too many, so each full minute
					// contributes a single value instead; the last part minute (i equal to
					// duration / 60) is read but yields no average, and its beats are later
					// skipped by computeTrendLevels.
					for (short i = 0; i <= duration / 60; i++) {
						readRange((short)(i * 60), (short)60);
						
						if (i != duration / 60) {
							if (pendingBeats.size() > 0)
								addSegmentAverage(pendingBeats);
							
							beatIntervals.add(Integer.valueOf(segmentBeatCount + 1));
						}
						
						// Clearing these after every range keeps segmentBeatCount equal to the
						// index of the next beat in pendingBeats, which onBeat relies on.
						segmentBeatCount = 0;
						intervalSum = 0;
						sampleCount = 0;
						pendingBeats.clear();
					}
				}
			} else {
				
				
				int i = 0;
				
				for (i = 0; i < report.getItems().size(); i++) {

					if(new File(dir + report.getId() + "/" + ((RecordItem)report.getItems().get(i)).getFileName() + "_trend.MED").exists()){
						open(dir + report.getId() + "/" + ((RecordItem)report.getItems().get(i)).getFileName() + "_trend.MED");
					} else {
						open(dir + report.getId() + "/" + ((RecordItem)report.getItems().get(i)).getFileName() + "_main.MED");
					}


					int sampleRateCode = getReader().getHeader().getItem(23).value;
					
					this.sampleRate = sampleRateFromCode(sampleRateCode);
					this.duration = getReader().getDuration();
					
					// Every item except the last is taken as exactly one hour; the last gets the
					// report's remaining seconds.
					if (i != report.getItems().size() - 1) {
						duration = 3600;
					} else {
						duration = StringUtils.toShort("" + (StringUtils.toInt(report.getDuration()) - (i * 3600)));
					}
					
					for (short j = 0; j < duration / 60; j++) {
						readRange((short)(j * 60), (short)60);
						
						if (j != duration / 60) {
							if (pendingBeats.size() > 0)
								addSegmentAverage(pendingBeats);
							
							beatIntervals.add(Integer.valueOf(segmentBeatCount + 1));
						}
						
						segmentBeatCount = 0;
						intervalSum = 0;
						sampleCount = 0;
						pendingBeats.clear();
					}
				}
			}
		} catch (Exception localException) {
			localException.printStackTrace();
		}

		// Runs even when reading failed, so heartRates reflects whatever beats were gathered.
		computeHeartRates();
	}
	
	public int getSampleRate() {
		return sampleRate;
	}
	

	/**
	 * Unlisted codes, 4 included, fall back to 500.
	 */
	private int sampleRateFromCode(int code) {
		switch (code) {
		case 0:
			return 100;
		case 1:
			return 128;
		case 2:
			return 200;
		case 3:
			return 256;
		case 5:
			return 512;
		default: 
			return 500;
		}
	}
	
	/**
	 * Appends one average RR for the segment, so its index in averageRates matches the beatMinutes
	 * value onBeat stored for that segment's beats. If onBeat found no run of three type-1 beats,
	 * the average is taken from the list itself; with more than 10 beats, five are trimmed at each
	 * end, so 20 beats average indices 5 to 14.
	 */
	public void addSegmentAverage(List list) {
		if (sampleCount == 0) {
			if (list.size() > 10) {
				for (int i = 5; i < list.size() - 5; i++) {
					sampleCount++;
					intervalSum += ((EcgBeat)list.get(i)).rrInterval;
				}
				averageRates.add(Integer.valueOf(intervalSum / sampleCount));
			} else {
				for (int i = 0; i < list.size(); i++) {
					sampleCount++;
					intervalSum += ((EcgBeat)list.get(i)).rrInterval;
				}
				averageRates.add(Integer.valueOf(intervalSum / sampleCount));
			}
		} else {
			averageRates.add(Integer.valueOf(intervalSum / sampleCount));
		}
	}
	
	public List getHeartRates() {
		return heartRates;
	}
	
	private void computeHeartRates() {
		
		if(getTotalSeconds() < 600){
			if (beatIntervals.size() >= 9) {
				// With at least nine values, each rate is 60000 over the mean of five consecutive
				// intervals, skipping two at each end: for 9 values only j = 2 qualifies (2 + 5 <=
				// 7), averaging indices 2 to 6.
				for (int j = 2; j < beatIntervals.size(); j++) {
					if (windowSize + j <= beatIntervals.size() - 2){
						int hr = (((Integer)beatIntervals.get(j)).intValue() + ((Integer)beatIntervals.get(j + 1)).intValue() + ((Integer)beatIntervals.get(j + 2)).intValue() + ((Integer)beatIntervals.get(j + 3)).intValue() + ((Integer)beatIntervals.get(j + 4)).intValue()) / 5;
						
						// A zero mean is stored as 0 rather than divided.
						if (hr == 0) {
							heartRates.add(Integer.valueOf(hr));
						} else {
							heartRates.add(Integer.valueOf(60000 / hr));
						}
					}
				}
			} else {
				for (int k = 0; k < beatIntervals.size(); k++) {
					if (((Integer)beatIntervals.get(k)).intValue() == 0) {
						heartRates.add(beatIntervals.get(k));
					} else {
						heartRates.add(Integer.valueOf(60000 / ((Integer)beatIntervals.get(k)).intValue()));
					}
				}
			}
		} else {
			// Long recordings use the per-minute values as they are; both fields then refer to the
			// same list.
			heartRates = beatIntervals;
		}
		
	}
	
	
	public List getRrValues() {
		return rrValues;
	}
	
	public List getBeatSamples() {
		return beatSamples;
	}
	
	public List getAverageRates() {
		return averageRates;
	}
	
	
	@Override
	public void onHeader(short first, short second, short third) {
		
	}

	@Override
	public void onSamples(short[] samples) {
		
	}

	@Override
	public void onStatus(short status) {
		
	}

	@Override
	public void onBeat(RawEcgPacket packet) {
		// This is the only place beats enter the lists; pendingBeats holds the current segment,
		// the others the whole recording.
		EcgBeat beat = new EcgBeat(packet.position, packet.interval, packet.type, packet.code);
		
		rrValues.add(Integer.valueOf(beat.rrInterval));
		beatSamples.add(beat);
		// The current size of averageRates is the index this segment's average will get when
		// addSegmentAverage runs.
		beatMinutes.add(Integer.valueOf(averageRates.size()));
		
		pendingBeats.add(beat);
		
		int qrsClass = classifyCode((int)beat.code);
		if (qrsClass >= maxQrsClass) {
			maxQrsClass = qrsClass;
		}
		
		// When the current beat and the two before it are type 1, the RR of the middle beat is
		// added to the running sum.
		if ((segmentBeatCount >= 2) 
				&& (((EcgBeat)pendingBeats.get(segmentBeatCount - 2)).type == 1) 
				&& (((EcgBeat)pendingBeats.get(segmentBeatCount - 1)).type == 1)
				&& (((EcgBeat)pendingBeats.get(segmentBeatCount)).type == 1)) {
			sampleCount++;
			intervalSum += ((EcgBeat)pendingBeats.get(segmentBeatCount - 1)).rrInterval;
		}
		
		segmentBeatCount++;
		
	}
	
	/**
	 * Codes 1, 6, 15 and 16 give class 2; codes 2 to 5 and 7 to 13 give class 3; any other code
	 * gives 1.
	 */
	public int classifyCode(int code) {

		int i = 1;
		if ((code == 1) || (code == 6) || (code == 15) || (code == 16)){
			i = 2;
		}

		else if ((code == 2) || (code == 3) || (code == 4)
				|| (code == 5) || (code == 7) || (code == 8)
				|| (code == 9) || (code == 10) || (code == 11)
				|| (code == 12) || (code == 13)) {
			i = 3;
		}
		
		return i;

	}
	
	

	@Override
	public void onEvent(int first, int second, int third, int fourth,
			int fifth) {
		
	}
	
	public int[] heartRateDistribution() {
		
		float normalCount = 0;
		float tachycardicCount = 0;
		float bradycardicCount = 0;
		
		int[] rate;
		
		for (int i = 0; i < heartRates.size(); i++) {
			int heartRate = ((Integer)heartRates.get(i)).intValue();
			
			// Rates below 50 or at 120 and above go to the third count, 50 to 59 and 101 to 119 to
			// the second, 60 to 100 to the first.
			if ((0 <= heartRate) && (heartRate < 50)) {
				bradycardicCount += 1;
			} else if ((50 <= heartRate) && (heartRate < 60)) {
				tachycardicCount += 1;
			} else if ((60 <= heartRate) && (heartRate <= 100)) {
				normalCount += 1;
			} else if ((100 < heartRate) && (heartRate < 120)) {
				tachycardicCount += 1;
			} else if (120 <= heartRate) {
				bradycardicCount += 1;
			}
		}
		
		DecimalFormat df = new DecimalFormat("0");
		
	 // -1 in all three slots marks an empty list.
	 if (heartRates.size() == 0) {
		 rate = new int[]{-1, -1, -1};
	 } else {
		 // Percentages are rounded to whole numbers and the first is taken as the remainder, so
		 // the three sum to 100: 10 rates with three at 55 and one at 130 give 60, 30, 10.
		 int tachycardicRate = StringUtils.toInt(df.format(tachycardicCount / heartRates.size() * 100));
		 int bradycardicRate = StringUtils.toInt(df.format(bradycardicCount / heartRates.size() * 100));
		 int normalRate = 100 - tachycardicRate - bradycardicRate;
		 
		 rate = new int[]{normalRate, tachycardicRate, bradycardicRate};
		 
	 }
	 
	 return rate;
	}
	
	public int[] trendDistribution() {
		
		float normalCount = 0;
		float tachycardicCount = 0;
		float bradycardicCount = 0;
		
		int[] rate;
		
		// Appends to trendLevels without clearing it first.
		computeTrendLevels();
		
		for (int i = 0; i < trendLevels.size(); i++) {
			if (((Integer)trendLevels.get(i)).intValue() == 5) {
				normalCount += 1;
			} else if (((Integer)trendLevels.get(i)).intValue() == 15) {
				tachycardicCount += 1;
			} else if (((Integer)trendLevels.get(i)).intValue() == 25) {
				bradycardicCount += 1;
			}
		}
		
		DecimalFormat df = new DecimalFormat("0");
		
		if (trendLevels.size() == 0) {
			rate = new int[]{-1, -1, -1};
		} else {
			int tachycardicRate = StringUtils.toInt(df.format(tachycardicCount / trendLevels.size() * 100));
			int bradycardicRate = StringUtils.toInt(df.format(bradycardicCount / trendLevels.size() * 100));
			int normalRate = 100 - tachycardicRate - bradycardicRate;
			
			rate = new int[]{normalRate, tachycardicRate, bradycardicRate};
		}
		
		return rate;
	}
	
	private void computeTrendLevels() {
		
		float average = 0;
		int level5 = 5;
		int level15 = 15;
		int level25 = 25;
		
		// Starts at the second beat, so the first beat gets no level.
		for (int i = 1; i < beatSamples.size(); i++){
			// Each beat is compared with the average of the minute it was read in. Beats from a
			// minute that has no average are skipped.
			int minute = ((Integer)beatMinutes.get(i)).intValue();
			if (minute < averageRates.size()) {
				average = ((Integer)averageRates.get(minute)).intValue();
				
				// The beat's RR deviation from its minute average, as a percentage capped at 100
				// above only: RR 920 against an average of 800 gives 15.
				float amplitude = (((EcgBeat)beatSamples.get(i)).rrInterval - average) / average;
				
				if (amplitude * 100 > 100) {
					amplitude = 100;
				} else {
					amplitude = amplitude * 100;
				}
				
				// RR间期与该分钟平均值的偏差在±12%以内
				if ((amplitude >= -12) && (amplitude <= 12)) {
					trendLevels.add(Integer.valueOf(level5));
				} else if ((amplitude < -12) || (amplitude > 12)) {
					
					// Deviating beats get 25 when the surrounding beats are fast, otherwise 15.
					if (isTachycardic(i)) {
						trendLevels.add(Integer.valueOf(level25));
						
					} else {
						trendLevels.add(Integer.valueOf(level15));
						
					}
				}
				
			}
		}
		
		
	}
	
	/**
	 * Averages the RR of up to three beats on each side of index, clipped at both ends of
	 * beatSamples: index 5 of 20 beats averages beats 2 to 8 over 7.
	 */
	private boolean isTachycardic(int index) {
		boolean flag = false;
		int hrSum = 0;
		int average = 0;
		
		if (index < 3 && (index + 3) >= beatSamples.size()) {
			for (int i = 0; i < beatSamples.size(); i++) {
				hrSum += ((EcgBeat)beatSamples.get(i)).rrInterval;
			}
			average = hrSum/beatSamples.size();
		} else if (index < 3 && (index + 3) < beatSamples.size()) {
			for (int i = 0; i <= index + 3; i++) {
				
				hrSum += ((EcgBeat)beatSamples.get(i)).rrInterval;
			}
			average = hrSum/(index + 3 + 1);
		} else if (index >= 3 && (index + 3 >= beatSamples.size())) {
			for (int i = index - 3; i < beatSamples.size(); i++) {
				hrSum += ((EcgBeat)beatSamples.get(i)).rrInterval;
			}
			// Counts the beats from index - 3 to the last one.
			average = hrSum/(beatSamples.size() - index + 3);
		} else if (index >= 3 && (index + 3 < beatSamples.size())) {
			for (int i = index - 3; i <= index + 3; i++) {
				
				hrSum += ((EcgBeat)beatSamples.get(i)).rrInterval;
			}
			average = hrSum/7;
		}
		
		// With integer division, a mean RR of 659 or less gives more than 90 per minute; 650 gives
		// 92, while 660 gives exactly 90 and is not counted.
		if (average != 0&& (60000 / average > 90)) {
			flag = true;
		}
		return flag;
	}
}
