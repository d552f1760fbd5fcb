/*
 * Opens a MED file, reads and validates its header once, and then serves byte ranges covering
 * whole seconds of recorded data. readHeader checks the sign and version, parses the header, and
 * reads the second count. When an index exists, it also loads one frame offset per second.
 * readBytes turns a start second and a length in seconds into a byte range using those offsets.
 * The open flag, header, secondCount and frameOffsets are shared state set by readHeader and read
 * by every later query.
 */
package com.valbedor.reader;

import com.valbedor.reader.exception.InvalidSignException;
import com.valbedor.reader.exception.UnsupportedVersionException;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 随机读取指定秒数范围的数据
 * 
 */
public class MedReader {

	/**
	 * 支持的文件版本
	 */
	final static byte[] magic = new byte[2];

	static {
		// Accepted versions: entry 0 stays 0 and entry 1 becomes 1, so versions 0 and 1 pass
		// isValidVersion.
		magic[1] = 1;
	}

	DataSource source;

	/**
	 * 打开次数
	 */
	AtomicInteger openCount = new AtomicInteger(0);

	/**
	 * 最近打开时间
	 */
	long openTime = 0;

	/**
	 * 时间点数量
	 */
	short secondCount = 0;

	/**
	 * 索引数据开始位置
	 */
	long indexStart = -1;

	/**
	 * 数据头长度
	 */
	int headerEnd = 0;

	/**
	 * 文件头是否已读取
	 */
	boolean open = false;

	int spare = 0;

	/**
	 * 源数据长度
	 */
	long dataLength = 0;

	FileHeader header;

	/**
	 * Byte position of each second's frame, indexed by second, with the flag bit removed.
	 */
	int[] frameOffsets;

	/**
	 * Seconds whose index entry had the high bit set, in ascending order; null when none are
	 * flagged.
	 */
	short[] flaggedIndices;

	public synchronized boolean isOpen() {
		return open;
	}

	public synchronized FileHeader getHeader() {
		return header;
	}

	public void open(String fileName) throws InvalidSignException, UnsupportedVersionException,
			IOException {
		// A null name reopens the current source; with no source yet, nothing happens.
		if (fileName != null)
			openSource(new DataSource(fileName));
		else
			openSource(source);
	}

	public void reopen() throws InvalidSignException, UnsupportedVersionException,
			IOException {
		openSource(source);
	}

	private synchronized void openSource(DataSource source) throws InvalidSignException,
			UnsupportedVersionException, IOException {
		// A source equal to the current one keeps the open flag, so the header is not read again.
		// A different source clears the flag and restarts the open count.
		if (source != null) {

			if (this.source != null) {
				if (!this.source.equals(source)) {
					open = false;
					this.source = source;
					openCount.set(0);
				}
			} else {
				this.source = source;
				open = false;
				openCount.set(0);
			}
		} else {
			return;
		}

		openCount.getAndIncrement();
		openTime = System.currentTimeMillis();

		readHeader();
	}

	/**
	 * 试读取文件头
	 * 
	 * @throws InvalidSignException
	 * @throws UnsupportedVersionException
	 * @throws IOException
	 */
	private synchronized void readHeader() throws InvalidSignException,
			UnsupportedVersionException, IOException {

		if (!isOpen()) {

			// Reads in a fixed order: 3-byte sign, 1-byte version, version-specific header, 2-byte
			// second count, then the index if present. Each step depends on the previous one
			// leaving the position right after it.
			SeekableDataInput input = source.openReader();
			try {
			dataLength = input.length;

			byte[] sign = new byte[FileHeader.signLength];
			input.readAvailable(sign);

			// 检测头文件
			if (!isValidMagic(sign)) {
				throw new InvalidSignException(input);
			}
			// 检测版本
			byte version = input.readByte();
			if (!isValidVersion(version)) {
				throw new UnsupportedVersionException(version);
			}
			// 读取数据头
			header = parseHeader(input, version);

			headerEnd = (int) input.getPosition();

			// 读数据包数量
			secondCount = input.readShort();
			// 标注索引开始位置
			indexStart = input.getPosition();

			if (hasIndex()) {
				readIndex(input);
			}

			} finally {
				// The input is closed even when validation throws. In that case open stays false,
				// so the next open retries the whole header.
				input.close();
			}

			open = true;
		}
	}

	/**
	 * 验证文件头
	 * 
	 * @param sign
	 * @return
	 */
	public static boolean isValidMagic(byte[] sign) {

		byte[] signBytes = "MED".getBytes();
		if (sign == null || sign.length != signBytes.length)
			return false;

		for (int i = 0; i < sign.length; i++) {
			if (signBytes[i] != sign[i])
				return false;
		}
		return true;
	}

	/**
	 * 返回版本 是否正确
	 * 
	 * @param version
	 * @return
	 */
	public static boolean isValidVersion(byte version) {

		boolean result = false;

		for (int i = 0; i < magic.length; i++) {
			if (version == magic[i])
				result = true;
		}

		return result;
	}

	public short getSecondCount() {
		return secondCount;
	}

	/**
	 * Same as getSecondCount: the file's length in seconds.
	 */
	public short getDuration() {
		return secondCount;
	}

	/**
	 * The seconds whose index entry carries the flag bit (the marks in the file), or null.
	 */
	public short[] getFlaggedSeconds() {
		return flaggedIndices;
	}

	public boolean hasIndex() {
		return header != null && header.indexExist == 1;
	}

	public FileHeader parseHeader(SeekableDataInput input, byte version)
			throws IOException {

		FileHeader header = null;

		switch (version) {

		case 0b00000000:
			header = readHeaderV0(input, version);
			break;

		case 0b00000001:
			header = readHeaderV1(input, version);
			break;
		default:
			break;
		}
		return header;
	}

	FileHeader readHeaderV0(SeekableDataInput input, byte version)
			throws IOException {

		FileHeader header = new FileHeader();

		// 设备id 存在null byte
		byte[] deviceId = new byte[12];
		input.readAvailable(deviceId);

		// 记录时间
		long recordTime = input.readLong();

		// 数据类型个数
		byte dataTypeNum = input.readByte();
		// A count byte above 127 reads as negative and is rejected, so at most 127 data types are
		// possible.
		if (dataTypeNum < 0)
			throw new IOException("Reader err --- readHeaderV0() --- dataTypeNum:"
					+ dataTypeNum);

		// 数据类型
		byte[] ids = new byte[dataTypeNum];
		input.readAvailable(ids);
		// 压缩类型
		byte[] compress = new byte[dataTypeNum];
		input.readAvailable(compress);
		// 采样率
		byte[] sample = new byte[dataTypeNum];
		input.readAvailable(sample);
		// 数据精度
		byte[] precision = new byte[dataTypeNum];
		input.readAvailable(precision);
		// 数据电压
		byte[] voltage = new byte[dataTypeNum];
		input.readAvailable(voltage);
		// 数据倍增
		byte[] gain = new byte[dataTypeNum];
		input.readAvailable(gain);

		// 设备所有者id
		long userId = input.readLong();

		// 是否有索引 0 -没有 1-有
		byte indexExist = input.readByte();

		// 保留字节数n
		byte reserveByteNum = input.readByte();

		// 读n个保留字节
		byte[] readExtension = new byte[reserveByteNum & 0xff];
		// The reserved bytes are read only to move past them; this version keeps no extension in
		// the header.
		input.readAvailable(readExtension);

		header.populate("MED".getBytes(), version, deviceId, recordTime,
				dataTypeNum, ids, compress, sample, precision, voltage, gain,
				userId, indexExist, reserveByteNum);

		return header;
	}

	FileHeader readHeaderV1(SeekableDataInput input, byte version)
			throws IOException {

		FileHeader header = new FileHeader();

		// 设备id 存在null byte
		byte[] deviceId = new byte[12];
		input.readAvailable(deviceId);

		// 记录时间
		long recordTime = input.readLong();

		// 数据类型个数
		byte dataTypeNum = input.readByte();
		if (dataTypeNum < 0)
			throw new IOException("Reader err --- readHeaderV1() --- dataTypeNum:"
					+ dataTypeNum);

		// 数据类型
		byte[] ids = new byte[dataTypeNum];
		input.readAvailable(ids);
		// 压缩类型
		byte[] compress = new byte[dataTypeNum];
		input.readAvailable(compress);
		// 采样率
		byte[] sample = new byte[dataTypeNum];
		input.readAvailable(sample);
		// 数据精度
		byte[] precision = new byte[dataTypeNum];
		input.readAvailable(precision);
		// 数据电压
		byte[] voltage = new byte[dataTypeNum];
		input.readAvailable(voltage);
		// 数据倍增
		byte[] gain = new byte[dataTypeNum];
		input.readAvailable(gain);

		// 设备所有者id
		long userId = input.readLong();

		// 是否有索引 0 -没有 1-有
		byte indexExist = input.readByte();

		// 保留字节数n
		short reserveByteNum = input.readShort();

		// 读n个保留字节
		byte[] readExtension = new byte[reserveByteNum & 0xffff];
		// Here the count is a short read as unsigned, so 0xFFFF gives 65535 bytes, and the bytes
		// are kept as the header's readable extension.
		input.readAvailable(readExtension);

		header.populate("MED".getBytes(), version, deviceId, recordTime,
				dataTypeNum, ids, compress, sample, precision, voltage, gain,
				userId, indexExist, reserveByteNum);
		header.setReadExtension(readExtension);

		return header;
	}

	void readIndex(SeekableDataInput input) throws IOException {

		// The index area always holds 3600 four-byte entries, so more seconds than that cannot be
		// indexed.
		if (secondCount < 0 || secondCount > 3600)
			throw new IOException("Reader err --- readIndex() --- secondCount:"
					+ secondCount + " not in [0,3600]");

		this.flaggedIndices = null;
		short[] flaggedIndices = new short[secondCount];
		frameOffsets = new int[secondCount];
		int count = 0;
		int flaggedCount = 0;
		for (short i = 0; i < secondCount; i++) {
			// Each entry packs a flag in the top bit and the offset in the low 31 bits: 0x80000400
			// flags the second and gives offset 1024.
			int flaggedOffset = input.readInt();
			// 最高位为标志位
			if ((flaggedOffset & 0x80000000) == 0x80000000) {
				flaggedIndices[flaggedCount++] = i;
			}
			frameOffsets[count++] = (flaggedOffset & 0x7FFFFFFF);
		}
		// 索引区固定为3600项，跳过未使用的部分
		input.skipBytes((short) (3600 - count) * 4);

		// The scratch array is trimmed to the flagged count, leaving flaggedIndices null when
		// nothing is flagged.
		if (flaggedCount > 0) {
			this.flaggedIndices = new short[flaggedCount];
			System.arraycopy(flaggedIndices, 0, this.flaggedIndices, 0,
					flaggedCount);
		}
	}

	/**
	 * 判断位置对应的数据包是否存在
	 * 
	 * @param second
	 * @return 存在为true
	 */
	public synchronized boolean hasSecond(short second) {

		if (!isOpen()) {
			System.out
					.println("Reader err --- isExistIndexPoint() --- isOpen=false");
			return false;
		} else if (second < 0 || second >= secondCount) {
			System.out.println("Reader err --- isExistIndexPoint() --- second:"
					+ second + ",size:" + secondCount);
			return false;
		} else {
			return true;
		}

	}

	/**
	 * 根据秒的位置获取对应数据帧的位置
	 * 
	 * @param second
	 * @return startTag =-1时 读起始位置错误
	 * @throws IllegalArgumentException
	 *             second 不在 [0, secondCount) 范围内
	 */
	public int getFramePosition2(short second) {

		// Returns -1 when not open or when the file has no index, and throws for a second outside
		// [0, secondCount).
		int startTag = -1;

		if (!isOpen()) {
			System.out
					.println("Reader err --- getFramePosition() --- isOpen=false");
		} else if (second < 0 || second >= secondCount) {
			throw new IllegalArgumentException("second:" + second + "  not in ["
					+ 0 + "," + secondCount + ")");
		} else if (hasIndex()) {
			startTag = getFrameOffset(second);
		} else {

			System.out
					.println("Reader err --- getFramePosition() --- isIndexExist=false");
		}

		return startTag;
	}

	public int getFrameOffset(int second) {
		return frameOffsets[second];
	}

	/**
	 * 获得文件数据大小（字节）
	 * 
	 * @return 未打开时返回-1
	 */
	public long getDataLength() {

		return !isOpen() ? -1 : dataLength;
	}

	public byte[] readBytes(short startSecond, short len) throws IOException {

		int start = -1;
		// hasSecond screens the start first, so an out-of-range start ends in the IOException
		// below rather than an IllegalArgumentException.
		if (hasSecond(startSecond)) {
			start = getFramePosition2(startSecond);
		}

		// 如果没有拿到读起始位置
		if (start == -1)
			throw new IOException("Reader err --- read():startSecond="
					+ startSecond + ",len=" + len + " did not get start");

		// The range ends at the frame of second startSecond + len. If that second does not exist,
		// including when the short sum wraps negative, the range runs to the end of the source.
		// With 10 seconds, start 8 and len 5 read to the end.
		int end = -1;
		// 拿读结束位置
		if (hasSecond((short) (startSecond + len)))
			end = getFramePosition2((short) (startSecond + len));

		// 如果读结束位置错误
		if (end == -1)
			end = (int) getDataLength();

		if (end - start <= 0)
			throw new IOException("Reader err --- read():startSecond="
					+ startSecond + ",len=" + len + ",start>=end  (" + start
					+ "," + end + ")");

		// 需要读的字节数组
		byte[] data = new byte[end - start];

		readAt(start, data);

		return data;
	}

	/**
	 * 读取字节
	 * 
	 * @param position
	 *            开始读取的位置
	 * @param bytes
	 * @return 读取的字节数，未打开或数组为null时返回-1,空数组返回0
	 * @throws IOException
	 */
	private int readAt(int position, byte bytes[], SeekableDataInput input)
			throws IOException {

		int count = -1;

		// Returns -1 when not open or for a null array, and 0 for an empty array, without touching
		// the source. Otherwise it opens a new reader when none is given, reads from position, and
		// afterwards closes the reader, including one passed in.
		if (!isOpen() || bytes == null) {
			count = -1;
		} else if (bytes.length == 0) {
			count = 0;
		} else {

			if (input == null) {
				input = source.openReader();
			}

			try {
			input.seek(position);

			count = input.readAvailable(bytes);

			} finally {
				input.close();
			}

		}
		return count;
	}

	public int readAt(int position, byte bytes[]) throws IOException {
		return readAt(position, bytes, null);
	}
}
