package com.valbedor.param.ecg;

/**
 * The files of one record. A record longer than an hour is split into files of up to 3600 s, one
 * per name, found at dir + createTime + "/" + name + "_main.MED".
 */
public class EcgReaderParams {

	/**
	 * Shown in logs; the record's start time text.
	 */
	public String name;

	/**
	 * Record length in seconds; -1 when unknown.
	 */
	public long length;

	String dir;
	String createTime;
	String[] fileNames;

	public EcgReaderParams(String dir, String name, String createTime, String[] fileNames,
			long length) {
		this.dir = dir;
		this.name = name;
		this.createTime = createTime;
		this.fileNames = fileNames;
		this.length = length;
	}

	public int getFileCount() {
		return fileNames.length;
	}

	public String getFileName(int index) {
		return dir + createTime + "/" + fileNames[index] + "_main.MED";
	}
}
