/*
 * Runs one report job on its own thread. It opens the ECG file with MedReader, turns the header
 * into FrameInfo entries and lets ReportHelper choose an EcgConfig. It then reads beats and
 * waveforms for the requested seconds, reshapes the samples into one row per channel, picks an
 * output name and renders the file with ReportRenderer. Results go to the callback from this
 * thread: a file name, null when nothing could be produced, or an exception.
 */
package com.calnenex.snapecg.doctor.util;

import android.graphics.Bitmap;
import android.util.Log;

import com.calnenex.snapecg.doctor.ui.RecordPicActivity;
import com.valbedor.param.ecg.EcgLeadMode;
import com.valbedor.param.ecg.LeadTables;
import com.valbedor.reader.FileHeader;
import com.valbedor.reader.FrameInfo;
import com.valbedor.reader.MedReader;
import com.valbedor.reader.ReadHelper;
import com.valbedor.reader.exception.ReaderDataException;
import com.valbedor.reader.exception.ReaderFormatException;
import com.valbedor.render.EcgConfig;
import com.valbedor.render2.DateFormatter;
import com.valbedor.render2.DocumentInfo;
import com.valbedor.render2.PatientInfo;
import com.valbedor.render2.ReportRenderer;
import com.valbedor.render2.SampleConfig;
import com.valbedor.render2.chart.ChartGrid;
import com.valbedor.d.shape.WaveData;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedList;

public final class ReportThread extends Thread {

	String filePath;

	/**
	 * Joined directly to file names below, so it must end with a path separator.
	 */
	String outputDir;

	ReportCallback callback;

	DocumentInfo patientInfo;

	/**
	 * Returned in every onReportSaved call; the default file name also multiplies it by
	 * windowSeconds.
	 */
	int index = 0;

	short startSecond = 0;

	short windowSeconds = 0;
	
	ReportThread(String outputDir, String filePath, ReportCallback callback, DocumentInfo patientInfo,
			short startSecond, short windowSeconds, int index) {
		this.filePath = filePath;
		this.index = index;
		this.startSecond = startSecond;
		this.windowSeconds = windowSeconds;

		// 初始化图片存储路径
		this.outputDir = outputDir;

		this.callback = callback;

		this.patientInfo = patientInfo;

		this.setName("rmft:" + filePath);
	}

	@Override
	public void run() {
		super.run();

		MedReader reader = new MedReader();

		try {
			reader.open(filePath);

			FileHeader fh = reader.getHeader();
			long millis = fh.recordTime;
			long user = fh.userId;
			
			ArrayList lstFrames = new ArrayList();
			// Builds one FrameInfo per data type, reading the header's parallel arrays at the same
			// index.
			for (int i = 0; i < fh.dataTypeNum; i++) {
				FrameInfo frm = new FrameInfo();
				frm.id = fh.ids[i];
				frm.compress = fh.compress[i];
				frm.gain = fh.gain[i];
				frm.precision = fh.precision[i];
				frm.voltage = fh.voltage[i];
				frm.sample = fh.sample[i];
				lstFrames.add(frm);
			}

			FrameInfo[] frames = new FrameInfo[lstFrames.size()];
			for (int i = 0; i < lstFrames.size(); i++) {
				frames[i] = (FrameInfo) lstFrames.get(i);
			}

			// 根据读到的头部信息确定采用何种工作模式
			EcgConfig config = ReportHelper.pickCollector(frames);

			// Without a frame of id 0 to 2 there is no config, and the caller gets a null file
			// name.
			if (config == null) {
				System.out.println("collector为空");
				if (callback != null) {
					callback.onReportSaved(null, index);
				}
			} else {

				EcgLeadMode lead = config.getLead();
				// 截取为指定时间长度波形
				int length = ReportHelper.getDisplaySeconds(lead) * config.getSampleRate();

				ArrayList waveLst = new ArrayList();
				ArrayList beatsLst = new ArrayList();
				// ECG_8 always reads a 10-second window, whatever the caller asked for. The
				// overwritten value also feeds the default file name and the header items.
				if(lead==EcgLeadMode.ECG_8){
					windowSeconds = 10;
				}

				// The collector appends to beatsLst and waveLst, which are read right after this
				// call.
				ReadHelper.readRange(reader, startSecond, windowSeconds, new EcgDataCollector(this, beatsLst, waveLst));

				int hr = ReportHelper.heartRate(beatsLst);

				if (waveLst.isEmpty()) {
					Log.e(ReportHelper.class.getName(), "makeReport---  数据异常：无法获得指定的数据");

					if (callback != null) {
						callback.onReportSaved(null, index);
					}
				} else {
					int channelsCount = EcgLeadMode.countChannels(lead);
					// Each waveform entry holds one value per channel. The loop below transposes
					// the entries so that channelData[ch][i] is channel ch at sample i. A null
					// entry leaves zeros in its column.
					short[][] channelData = new short[channelsCount][waveLst.size()];

					for (int i = 0; i < waveLst.size(); i++) {
						short[] sample = (short[]) waveLst.get(i);

						// 将单导合并为8导
						if (lead == EcgLeadMode.ECG_8) {
							// ECG_8 entries are expanded by LeadTables.deriveLeadsWithBaseline
							// around the fixed baseline 2048 before the transpose.
							short baseline = 2048;
							short[] compost = LeadTables.deriveLeadsWithBaseline(sample, baseline);
							sample = compost;
						}

						if (sample != null) {
							for (int ch = 0; ch < sample.length; ch++) {
								channelData[ch][i] = sample[ch];
							}
						}
					}					

					int sampleRate = config.getSampleRate();
					int diviNum = config.getBufferSize();
					SampleConfig sampleCfg = new SampleConfig();
					sampleCfg.configure(config.scale, config.sampleWindow, diviNum, sampleRate);

					long start = System.currentTimeMillis();

					PatientInfo info = new PatientInfo();
					if (patientInfo != null) {
						info.age =  patientInfo.keywords;
						// Names longer than five characters are cut, so "abcdefg" becomes
						// "abcde...".
						if(patientInfo.author.length()>5){
						info.patientName = patientInfo.author.substring(0, 5)+"...";
						}else{
							info.patientName = patientInfo.author;	
						}
						info.patientId=patientInfo.title;
						String genderStr = patientInfo.subject;
						info.subject = genderStr;
					}
					info.recordTime = DateFormatter.formatDate(millis, "yyyy-MM-dd HH-mm-ss");
					// A rate of 0, from no beats or only zero intervals, leaves info.heartRate
					// unset.
					if (hr > 0) {
						info.heartRate = "" + hr;
					}
					
					
					
					// The base name is the date, a dash, the shortened patient name and a dot. The
					// extension added below is "pdf" or "JPEG", the enum constant's name.
					String filename = outputDir + DateFormatter.formatDate(millis, "yyyy-MM-dd HH-mm-ss")+"-"+info.patientName+"."  ;
					
					System.out.println("filename--->xxxxxxxx   " +filename );
					
					
					if(ReportHelper.usePdf){
						 filename += "pdf" ;
					}else{
						filename += Bitmap.CompressFormat.JPEG.name() ;
					}
					
					
					File file = new File(filename);
					// 删除已存在的同名文件
					if (file.isFile() && file.exists()) {
						file.delete();
					}
					
					String createFileName;
					if(RecordPicActivity.openFullScreen||ReportHelper.usePdf){
						createFileName = ReportHelper.uniqueFileName(filename);  //生成不重复的文件名
					}else{
						// The default name joins the patient id, record time and index ×
						// windowSeconds, so index 3 with a 10-second window ends in "_30.JPEG".
						createFileName=outputDir + info.patientId+"-"+info.recordTime+"_"+index*windowSeconds+"."+Bitmap.CompressFormat.JPEG.name();
					}
					file = new File(createFileName);
					LogUtil.logInfo("createFileName ----------- "+ createFileName+"   "+file.exists());
					
					
					
					// If an old file cannot be removed, its name is reported as saved and nothing
					// is rendered.
					if (file.isFile() && file.exists()) {
						
						
						if(!file.delete()){
							if(callback != null){
								callback.onReportSaved(createFileName, index);
							}
							return; 
						}
						 
					}
					WaveData[] wd = ReportHelper.interleaveChannels(EcgLeadMode.getLeadNames(lead), channelData,
							config.getSampleRate()*10);
					if (wd == null) {
						if (callback != null) {
							callback.onReportSaved(null, index);
						}
					} else {
						//座标
						float[] offsets = null;
						if (lead == EcgLeadMode.ECG_8) {
							// Only ECG_8 passes the grid's line offsets; other leads pass null.
							offsets =ChartGrid.lineOffsets ;
						}
						//绘制
						LinkedList elements = ReportHelper.buildInfoItems(info,startSecond,windowSeconds);
						for (int i = 0; i < elements.size(); i++) {
							System.out.println("--->   " + elements.get(i).toString());
						}

						// The renderer gets the literals 25.0F and 10.0F, not speedMmPerSec and
						// gainMmPerMv, so changing those statics changes only the header labels.
						boolean ret = ReportRenderer.render(createFileName, wd, offsets, sampleCfg, 25.0F, 10.0F, elements);
						
						if (ret) {
							if (callback != null) {
								callback.onReportSaved(createFileName, index);
							}
						} else {
							if (callback != null) {
								callback.onReportSaved(null, index);
							}
						}
					}
				}
			}
		} catch (ReaderFormatException ex) {
			// Each of the three handlers forwards the exception to onError and prints it.
			// Exceptions thrown by a callback inside the try block land here too.
			if (callback != null) {
				callback.onError(ex);
			}
			ex.printStackTrace();
		} catch (ReaderDataException ex) {
			if (callback != null) {
				callback.onError(ex);
			}
			ex.printStackTrace();
		} catch (Exception ex) {
			if (callback != null) {
				callback.onError(ex);
			}
			ex.printStackTrace();
		}

	}

}
