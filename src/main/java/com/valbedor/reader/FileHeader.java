/*
 * Holds the decoded header of a MED data file: fixed fields plus six parallel per-type arrays
 * (ids, compress, sample, precision, voltage, gain), where entry i of each array describes the
 * same data type. MedReader fills it through populate and, for version 1, through
 * setReadExtension. Callers then look up one type by id with getFrameInfo or getItem, which gather
 * the i-th entry of every array into a FrameInfo. toString renders all fields for display.
 */
package com.valbedor.reader;

import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

/**
 * 数据文件头
 * 
 */
public class FileHeader {

	/**
	 * Byte length of the "MED" sign, 3 bytes, used to size the sign read in MedReader.
	 */
	public static final byte signLength = (byte) "MED".getBytes().length;

	// 文件标志,3个长度 例如: MED
	public byte[] sign = "MED".getBytes();

	// 版本,1个长度.决定文件格式。
	public byte version = 0;

	// 设备id,12个长度
	public byte[] deviceId = new byte[12];

	// 记录时间,8个长度
	public long recordTime = 0;

	// 数据类型个数,1个长度
	public byte dataTypeNum = 0;

	// 数据类型id,n个长度
	public byte ids[];

	// 数据压缩类型,n个长度
	public byte compress[];

	// 数据采样率,n个长度
	public byte sample[];

	// 数据精度,n个长度
	public byte precision[];

	// 数据电压,n个长度
	public byte voltage[];

	// 数据倍增,n个长度
	public byte gain[];

	// 用户id,8个长度
	public long userId;

	// 是否有索引,1个长度
	public byte indexExist = 0;

	// 保留字节数,版本0为1个长度,版本1为2个长度
	short reserveByteNum = 10;

	// 可读扩展数据,reserveByteNum个长度
	byte[] readExtension = null;

	HashMap extensions = null;

	FileHeader() {
	}

	/**
	 * 查看某个id在数组中的索引
	 * 
	 * @param id
	 * @return 索引，不存在时返回-1
	 */
	public int indexOfId(int id) {

		// Ids are compared as signed bytes, so an id above 127 such as 200 matches no entry, while
		// -56 matches a stored 0xC8. With duplicate ids the first index wins.
		if (ids != null) {

			for (int i = 0; i < ids.length; i++)
				if (ids[i] == id)
					return i;
			return -1;
		} else {
			return -1;
		}
	}

	/**
	 * 获取采样帧详细信息
	 * 
	 * @param id
	 * 
	 * @return 不存在时返回null
	 */
	public FrameInfo getFrameInfo(int id) {

		int index = indexOfId(id);
		if (index == -1) {
			return null;
		} else {
			// Relies on all six arrays having the same length, as the header readers build them
			// all from one dataTypeNum.
			FrameInfo fi = new FrameInfo();
			fi.id = ids[index];
			fi.gain = gain[index];
			fi.compress = compress[index];
			fi.precision = precision[index];
			fi.voltage = voltage[index];
			fi.sample = sample[index];

			return fi;
		}
	}

	/**
	 * getFrameInfo with value set to the sample rate code.
	 */
	public FrameInfo getItem(int id) {
		FrameInfo fi = getFrameInfo(id);
		if (fi != null)
			fi.value = fi.sample;
		return fi;
	}

	/**
	 * Stores the given arrays by reference; readExtension is not set here.
	 */
	void populate(byte[] sign, byte version, byte[] deviceId, long recordTime,
			byte dataTypeNum, byte[] ids, byte[] compress, byte[] sample,
			byte[] precision, byte[] voltage, byte[] gain, long userId,
			byte indexExist, short reserveByteNum) {

		this.sign = sign;
		this.version = version;
		this.deviceId = deviceId;
		this.recordTime = recordTime;
		this.dataTypeNum = dataTypeNum;
		this.ids = ids;
		this.compress = compress;
		this.sample = sample;
		this.precision = precision;
		this.voltage = voltage;
		this.gain = gain;
		this.userId = userId;
		this.indexExist = indexExist;
		this.reserveByteNum = reserveByteNum;
	}

	/**
	 * A null argument leaves both fields as they were. Otherwise reserveByteNum is reset to the
	 * array length so the two agree.
	 */
	public void setReadExtension(byte[] readExtension) {
		if (readExtension != null) {
			this.readExtension = readExtension;
			this.reserveByteNum = (short) this.readExtension.length;
		}
	}

	@Override
	public String toString() {

		StringBuffer sb = new StringBuffer();
		sb.append("sign:" + new String(sign));
		sb.append("\r\n");

		sb.append("version:" + version);
		sb.append("\r\n");

		sb.append("[deviceId:  " + new String(deviceId) + ":");
		for (int i = 0; i < deviceId.length; i++)
			sb.append(((char) deviceId[i]) + ",");
		sb.append("]");
		sb.append("\r\n");

		// recordTime is read as milliseconds since the epoch and formatted in the default time
		// zone, with its raw hex printed alongside.
		Date date = new Date(recordTime);

		SimpleDateFormat sdf = (SimpleDateFormat) SimpleDateFormat.getInstance();
		sdf.applyPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
		String format = sdf.format(date);
		sb.append("recordTime:" + Long.toHexString(recordTime) + ","
				+ format); 
		sb.append("\r\n");

		sb.append("dataTypeNum:" + dataTypeNum);
		sb.append("\r\n");

		// Expects the six arrays to be set, as populate leaves them.
		for (int i = 0; i < ids.length; i++)
			sb.append("[ids:  " + i + ":" + ids[i] + "]");
		sb.append("\r\n");

		for (int i = 0; i < compress.length; i++)
			sb.append("[commpress:  " + i + ":" + compress[i] + "]");
		sb.append("\r\n");

		for (int i = 0; i < sample.length; i++)
			sb.append("[sample:  " + i + ":" + sample[i] + "]");
		sb.append("\r\n");

		for (int i = 0; i < precision.length; i++)
			sb.append("[precision:  " + i + ":" + precision[i] + "]");
		sb.append("\r\n");

		for (int i = 0; i < voltage.length; i++)
			sb.append("[voltage:  " + i + ":" + voltage[i] + "]");
		sb.append("\r\n");

		for (int i = 0; i < gain.length; i++)
			sb.append("[gain:  " + i + ":" + gain[i] + "]");
		sb.append("\r\n");

		sb.append("userId:" + userId + ",0x"+Long.toHexString(userId));
		sb.append("\r\n");

		sb.append("indexExist:" + indexExist);
		sb.append("\r\n");

		sb.append("reserveByteNum:" + reserveByteNum);
		sb.append("\r\n");
		sb.append("readExtension:");
		sb.append("\r\n");
		// Version 0 headers never call setReadExtension, so they print null here.
		if (readExtension != null)
			sb.append(new String(readExtension, Charset.forName("utf-8")));
		else
			sb.append("null");

		return sb.toString();
	}
}
