/*
 * Ties a MedReader to a DataParser and DataPump so that a subclass, which implements the five
 * parser callbacks, receives parsed events for a span of seconds. Call open first: it reads the
 * file header and builds the parser and pump that readRange feeds. Calling readRange before open
 * leaves no pump to feed.
 */
package com.valbedor.reader;

import com.valbedor.reader.exception.InvalidSignException;
import com.valbedor.reader.exception.UnsupportedVersionException;
import com.valbedor.reader.parser.BodyCallback;
import com.valbedor.reader.parser.DataParser;
import com.valbedor.reader.parser.DataPump;
import com.valbedor.reader.parser.FooterCallback;
import com.valbedor.reader.parser.HeaderCallback;
import com.valbedor.reader.parser.JsonCallback;
import com.valbedor.reader.parser.MeasurementCallback;

import java.io.IOException;

/**
 * 阅读器
 * 
 */
public abstract class AbstractReader implements FooterCallback, HeaderCallback, BodyCallback, JsonCallback, MeasurementCallback {

	MedReader reader;
	DataParser parser;
	DataPump pump;

	public AbstractReader() {
		reader = new MedReader();
	}

	public MedReader getReader() {
		return reader;
	}

	public void open(String path) throws InvalidSignException, UnsupportedVersionException, IOException {

		reader.open(path);
		parser = new DataParser();
		pump = new DataPump(parser);
		// The casts pick the setCallback overload for each interface, so this object is registered
		// once for each callback role.
		parser.setCallback((HeaderCallback) this);
		parser.setCallback((BodyCallback) this);
		parser.setCallback((JsonCallback) this);
		parser.setCallback((MeasurementCallback) this);
		parser.setCallback((FooterCallback) this);
	}

	/**
	 * 读取指定范围的数据
	 * 
	 * @param second
	 *            开始分析位置
	 * @param seconds
	 *            共分析的秒数
	 * @return 读取的字节数，数据为空时返回-1
	 * @throws IOException
	 */
	public int readRange(short second, short seconds) throws IOException {

		byte[] data = reader.readBytes(second, seconds);
		pump.feed(data);
		return data == null ? -1 : data.length;
	}

}
