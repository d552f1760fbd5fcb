/*
 * Prepares and starts report rendering. startReport picks the source file, packs the patient
 * fields into a DocumentInfo and starts a ReportThread. That thread then calls the static helpers
 * here to choose a configuration from the file's frame headers, average the heart rate from beat
 * intervals, split and interleave channel samples into WaveData segments, build the header text
 * items and find a free file name. The static usePdf flag is state shared between startReport and
 * the thread.
 */
package com.calnenex.snapecg.doctor.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import com.calnenex.snapecg.doctor.R;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.model.Patient;
import com.calnenex.snapecg.doctor.model.Record;
import com.calnenex.snapecg.doctor.ui.RecordPicActivity;
import com.valbedor.param.ecg.BatteryStatus;
import com.valbedor.param.ecg.EcgLeadMode;
import com.valbedor.reader.FrameInfo;
import com.valbedor.reader.packet.RawEcgPacket;
import com.valbedor.render.EcgConfig;
import com.valbedor.render.EcgModel;
import com.valbedor.render2.DocumentInfo;
import com.valbedor.render2.ElementFactory;
import com.valbedor.render2.PaperFormat;
import com.valbedor.render2.PatientInfo;
import com.valbedor.d.shape.WaveData;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class ReportHelper {
	
	/**
	 * Each startReport call writes this, and each ReportThread reads it when naming its output, so
	 * it holds the value from the most recent call.
	 */
	public static boolean usePdf= false;

	/**
	 * Used only for the header label text in buildInfoItems.
	 */
	public static int gainMmPerMv = 10;

	/**
	 * Used only for the header label text in buildInfoItems.
	 */
	public static int speedMmPerSec = 25;

	public static void startReport(Boolean isImg,Record record, ReportCallback callback, int recordStartSecond,
			int recordOffsetSeconds, int index, Patient patient , Context context) {
		
		String filePath = null;
		// The isImg argument is what decides usePdf.
		usePdf=isImg;
		// openFullScreen also selects the segment-file branch, even when isImg is false.
		if(isImg || RecordPicActivity.openFullScreen){
				filePath = EcgDataUtil.getSegmentFilePath(record,recordStartSecond);
			    // The start second is reduced modulo 3600, so 3725 becomes 125 before it is handed
			    // to the thread.
			    recordStartSecond= recordStartSecond%3600;
			
		}else{
				// The record file is chosen by index / 60, so index 130 selects file 2.
				filePath = EcgDataUtil.getRecordFilePath(record,index/60);
			
		}
		
		DocumentInfo info = new DocumentInfo();
		// Patient fields go into DocumentInfo slots: keywords holds the age, author the name,
		// title the id and subject the localized sex text. ReportThread reads them back from the
		// same slots. Missing age, name or id become empty strings, and subject stays unset when
		// sex is empty. With a null patient all four slots are left unset.
		if(patient!=null){
		String age = StringUtils.isEmpty(patient.getAge())?"":patient.getAge();
		info.keywords = age;
		String name= StringUtils.isEmpty(patient.getName())?"":patient.getName();
		info.author = name;
		String id= StringUtils.isEmpty(patient.getId())?"":patient.getId();
		info.title=id;
		String sex = patient.getSex();
		if(!StringUtils.isEmpty(patient.getSex()))
			info.subject = StringUtils.getSexText(sex,context);
		}
		
		// Both seconds are cast to short here, so values above 32767 wrap. The method returns at
		// once, and the result arrives later through the callback on the worker thread.
		ReportHelper.runReportThread(EcgApplication.getReportDir(), filePath, callback, info, (short)recordStartSecond,
				(short) recordOffsetSeconds,index);
	}

	
	public static void runReportThread(String outputDir, String filePath, ReportCallback callback, DocumentInfo info,
			short startSecond, short offsetSeconds, int index) {
		Thread thread = new ReportThread(outputDir, filePath, callback, info, startSecond, offsetSeconds, index);
		thread.start();
	}

	


	/**
	 * Returns path unchanged when no file exists there. Otherwise it puts a counter before the
	 * last dot: if "r.pdf" exists it tries "r1.pdf", then "r2.pdf", and so on.
	 */
	public static String uniqueFileName(String path) {
		int idx = path.lastIndexOf('.');
		String name = path.substring(0, idx);
		String ext = path.substring(idx);

		File f = new File(path);
		if (f.isFile() && f.exists()) {
			return uniqueFileName(name, 1, ext);
		} else {
			return path;
		}
	}
	/***
	 * 找idx+1没使用过的文件名
	 * @param name
	 * @param idx
	 * @param ext
	 * @return
	 */
	static String uniqueFileName(String name, int idx, String ext) {
		// Each existing numbered file adds one level of recursion before a free name is returned.
		String path = name + idx + ext;
		File f = new File(path);
		if (f.isFile() && f.exists()) {
			return uniqueFileName(name, idx + 1, ext);
		} else {
			return path;
		}
	}

	/**
	 * Builds the header text elements. The first row, at y = 15 (top margin 5 plus 10), holds the
	 * record time at x 10, the patient name, and heart rate with gain and speed at x 190. The
	 * second row, at y = 22, holds sex at x 10 and age at x 50.
	 */
	static LinkedList buildInfoItems(PatientInfo info,int startSecond ,int offsetSeconds) {
		LinkedList list = new LinkedList();

		Rect margins = new Rect(0, 5, 0, 5);
		int bottom = PaperFormat.A4.getSize().getHeight() - margins.bottom;
		
		list.add(ElementFactory.createText(new StringBuffer().append("HR:" + info.heartRate)
				.append("    ").append(gainMmPerMv+" mm/mV")
				.append("    ").append(speedMmPerSec+" mm/s").toString(),
				5,
				Color.BLACK,
				190,
				margins.top + 5 + 5,
				Paint.Align.LEFT));
		// Labels come from string resources through the application context, so their text follows
		// the app's locale.
		list.add(ElementFactory.createText(new StringBuffer().append(EcgApplication.getAppContext().getString(R.string.record_datetime) + " : "
				+ info.recordTime).toString(), 5, Color.BLACK, 10, margins.top + 5 + 5,
				Paint.Align.LEFT));
		StringBuffer nameBuffer = new StringBuffer().append(EcgApplication.getAppContext().getString(R.string.patient_name) + " : "
				+ info.patientName);
		// 平板上姓名位置右移
		int x = StringUtils.isTablet(EcgApplication.getAppContext())?100:90;
		list.add(ElementFactory.createText(nameBuffer.toString(), 5, Color.BLACK, x, margins.top + 5 + 5,
					Paint.Align.LEFT));

		list.add(ElementFactory.createText(new StringBuffer().append(EcgApplication.getAppContext().getString(R.string.sex_txt) + " : " + info.subject)
				.toString(), 5, Color.BLACK, 10, margins.top + 12 + 5, Paint.Align.LEFT));

		list.add(ElementFactory.createText(new StringBuffer().append(EcgApplication.getAppContext().getString(R.string.age_txt) + " : " + info.age)
				.toString(), 5, Color.BLACK, 50, margins.top + 12 + 5, Paint.Align.LEFT));
		return list;
	}
	
	
	/**
	 * Returns the seconds shown for each lead mode: 30 for ECG_3, 10 for ECG_8 and 60 for every
	 * other mode.
	 */
	public static int getDisplaySeconds(EcgLeadMode lead){
		int offset;
		switch (lead) {
		case ECG_3:
			offset = 30;
			break;
		case ECG_8:
			offset = 10;
			break;
		default:
			offset = 60;
			break;
		}
		
		return offset;
	}
	
	
	
	public static int heartRate(ArrayList list) {
		int heartRate = 0;
			heartRate = calculateHeartRate(list);
		  return heartRate;
	}
	

	/**
	 * Reads each packet's rrInterval and turns it into a rate of 60000 / interval, so 800 gives
	 * 75. It returns the integer mean of those rates. A zero interval contributes 0 instead of
	 * causing a division, which lowers the mean, and an empty list returns 0. For example,
	 * intervals 800, 750 and 0 give rates 75, 80 and 0, and a mean of 155 / 3 = 51.
	 */
	private static int calculateHeartRate(ArrayList list) {
		int heartRate = 0;
		int sumHR = 0;
		int totalNum = 0;
		List<Integer> rr = new ArrayList<Integer>();
		List<Integer> heartrate = new ArrayList<Integer>();
		for (int i = 0; i < list.size(); i++) {
			// Every element must be a RawEcgPacket, or the cast throws ClassCastException.
			RawEcgPacket packet = (RawEcgPacket) list.get(i);
			rr.add(packet.rrInterval);
		}
		// With 9 or more intervals, the first two and last two are skipped and each five-interval
		// window is averaged. A window starting at i is used only while i + 5 <= size - 2; fewer
		// intervals are averaged one by one below. Ten intervals yield windows at 2 and 3.
		if (rr.size() >= 9) {
			// 每 5 个 RR 间期取平均
			int tempRR = 0;
			// With exactly 9 intervals only the window at i = 2 qualifies, and it averages
			// intervals 2 to 6.
			for (int i = 2; i < rr.size(); i++) {
				if (i + 5 <= rr.size()-2) {
					tempRR = rr.get(i) + rr.get(i + 1) + rr.get(i + 2)
							+ rr.get(i + 3) + rr.get(i + 4);
					// The window mean uses integer division: 801, 799, 800, 800 and 802 sum to
					// 4002, and 4002 / 5 gives 800, which becomes a rate of 75.
					tempRR = tempRR / 5;
					if (tempRR == 0) {
						heartrate.add(tempRR);
					} else {
						heartrate.add(60000 / tempRR);
					}
				}
			}
		} else {
			for (int i = 0; i < rr.size(); i++) {
				if (rr.get(i) == 0) {
					heartrate.add(rr.get(i));
				} else {
					heartrate.add(60000 / rr.get(i));
				}
			}
		}
		totalNum = heartrate.size();
		if (totalNum == 0) {
			sumHR = 0;
		} else {
			for (int i = 0; i < totalNum; i++) {
				sumHR = sumHR + heartrate.get(i);
			}
			// Integer division truncates, so rates 75 and 76 average to 75.
			sumHR = sumHR / totalNum;
		}
		heartRate = sumHR;
		return heartRate;
	}
	

	/**
	 * Scans the frame headers. Ids 0, 1 and 2 mark the frame that sets the lead mode, ids 21 and
	 * 22 are only noted as present, and other ids are ignored. A later matching frame replaces an
	 * earlier one. With null frames, or with no frame of id 0 to 2, it returns null, which
	 * ReportThread reports as a null file name. Otherwise it builds an EcgConfig for model A05
	 * with the translated sample code, the fixed 200, the battery status and two zeros.
	 */
	public static EcgConfig pickCollector(FrameInfo[] frames) {
		EcgConfig collector = null;
		
		if(frames!=null){
			FrameInfo frameP = null;
			FrameInfo frameT = null;
			FrameInfo frameQ = null;
			FrameInfo current = null;
			for (int i = 0; i < frames.length; i++) {
				current = frames[i];
				
				if(current!=null){
					switch(current.id){
					case 0:
					case 1:
					case 2:
						frameQ = current; break;
					case 21:
						frameP = current; break;
					case 22 :
						frameT = current; break;
					case 23:
						break;
					}
				}
			}
		
			if(frameQ != null){
				// leadMode starts as the raw sample code. Codes 0 to 5 become 100, 128, 200, 256,
				// 500 and 512, and any other code is passed on unchanged.
				int leadMode = frameQ.sample;
				switch(frameQ.sample){
				case 0:
					leadMode = 100;
					break;
				case 1:
					leadMode = 128;
					break;
				case 2:
					leadMode = 200;
					break;
				case 3:
					leadMode = 256;
					break;
				case 4:
					leadMode = 500;
					break;
				case 5:	
					leadMode = 512;
					break;
				}
				
				EcgLeadMode lead;
				// Id 0 gives ECG_1, id 1 gives ECG_3 and id 2 gives ECG_8. Only these ids reach
				// this switch, so lead is never null here.
				switch(frameQ.id){
				case 0:
					lead = EcgLeadMode.ECG_1;
					break;
				case 1:
					lead = EcgLeadMode.ECG_3;
					break;
				case 2:
					lead = EcgLeadMode.ECG_8;
					break;
				default:
					lead = null;
					break;
				}
				
				boolean hasT = frameT != null;
				boolean hasP = frameP != null;
				
				BatteryStatus battery = BatteryStatus.BAT;
				
				// Which of frames 22 and 21 are present sets the battery status: both give
				// BAT_TEMP_ACC, only 22 gives BAT_ACC, only 21 gives BAT_TEMP, and neither leaves
				// BAT.
				if(hasT && hasP){
					battery = BatteryStatus.BAT_TEMP_ACC;
				} else if(hasT && !hasP){
					battery = BatteryStatus.BAT_ACC;
				} else if(!hasT && hasP){
					battery = BatteryStatus.BAT_TEMP;
				} 
				
				EcgModel model = EcgModel.A05;

				collector = new EcgConfig(lead, leadMode, 200, battery, 0, 0, model);
			}
		}
		
		return collector;
	}
	
	/**
	 * Splits each channel into segments of bufferSize samples and orders them segment by segment:
	 * channels A and B with three segments each give A0, B0, A1, B1, A2, B2. The segment count
	 * comes from the first channel, so every channel needs at least that many segments. labels[i]
	 * names channel i, so labels needs one entry for each row of srcData.
	 */
	public static WaveData[] interleaveChannels(String[] labels, short[][] srcData, int bufferSize) {
		ArrayList lst = new ArrayList();
	
		// 按指定长度将单导分为若干段
		for (int i = 0; i < srcData.length; i++) {
			ArrayList wds = splitIntoSegments(labels[i], srcData[i], bufferSize);
			lst.add(wds);
		}
	
		// 将数据按段、通道的次序排列为一维数组
		int chs = lst.size();
		int seg = ((ArrayList) lst.get(0)).size();// 取第一导为参考
		ArrayList items = new ArrayList();
		for (int i = 0; i < seg; i++) {
			for (int j = 0; j < chs; j++) {
				items.add(((ArrayList) lst.get(j)).get(i));
			}
		}
	
		// 生成返回值
		WaveData[] wd = new WaveData[items.size()];
		for (int i = 0; i < wd.length; i++) {
			wd[i] = (WaveData) items.get(i);
		}
	
		return wd;
	}
	
	/**
	 * Returns null for a null src or a non-positive bufferSize, and an empty list for an empty
	 * array. The segment count is the ceiling of length / bufferSize, so 2500 samples with
	 * bufferSize 1000 give segments of 1000, 1000 and 500.
	 */
	public static ArrayList splitIntoSegments(String label, short[] src, int bufferSize) {
		ArrayList lst = null;
		if (src == null || bufferSize <= 0) {
			return lst;
		}
	
		int count = src.length;
		int seg = count / bufferSize;
		if (count % bufferSize > 0) {
			seg++;
		}
	
		if (seg == 0 && count > 0) {
			seg = 1;
		}
	
		// 按指定长度将单导分为若干段
		lst = new ArrayList();
		int i = 0;
		int pos = 0;
		while (i < seg) {
			int len = count - pos;
			if (len > bufferSize) {
				len = bufferSize;
			}
	
			short[] buff = new short[len];
			// Each segment gets its own new array, filled from the next unconsumed stretch of src.
			System.arraycopy(src, pos, buff, 0, len);
	
			WaveData wd = new WaveData();
			wd.setType(2);
			wd.setValues(buff);
			wd.setText(label);
			lst.add(wd);
	
			pos += len;
	
			i++;
		}
		return lst;
	}
	
}
