/*
 * Holds where a data file comes from, here a file name, and opens a fresh SeekableDataInput over
 * it on each openReader call. MedReader uses equals to decide whether a new source is the one it
 * has already opened.
 */
package com.valbedor.reader;

import java.io.IOException;
import java.io.InputStream;

/**
 * 数据源
 */
public class DataSource {

	/**
	 * 数据源类型
	 */
	SourceType type = null;

	/**
	 * 文件路径或字节数组或输入流
	 */
	Object source;

	public DataSource(String filenamme) {

		if (filenamme == null)
			throw new NullPointerException();

		source = filenamme;
		type = SourceType.fileName;
	}

	/**
	 * 打开输入流
	 */
	public SeekableDataInput openReader() throws IOException {

		SeekableDataInput input = null;

		// With no source or no type, the method returns null.
		if (source != null && type != null) {
			switch (type) {
			case fileName:
				input = new SeekableDataInput((String) source);
				break;
			case byteArray:
				input = new SeekableDataInput((byte[]) source);
				break;
			case stream:
				input = new SeekableDataInput((InputStream) source);
				break;
			default:
				break;
			}
		}
		return input;
	}

	@Override
	public boolean equals(Object obj) {

		if (obj == null) {
			return false;
		} else if (!(obj instanceof DataSource)
				|| type != ((DataSource) obj).type) {
			return false;
		}

		switch (type) {
		// File names match regardless of case, so "A.MED" and "a.med" count as one source. A byte
		// array matches only itself, since arrays keep Object's equals.
		case fileName:
			return ((String) ((DataSource) obj).source)
					.equalsIgnoreCase((String) source);
		case byteArray:
		case stream:
			return ((DataSource) obj).source.equals(source);
		default:
			break;
		}

		return false;
	}
}
