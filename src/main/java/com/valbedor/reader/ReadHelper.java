/*
 * Reads a span of seconds from a MedReader and feeds the bytes to a new DataParser and DataPump.
 * The parsed events go to one listener that implements all five callback interfaces. Each call
 * reopens the reader, so the header is read only if the source changed or was never opened. Each
 * call also builds its own parser, so no parser state carries over between calls.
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
 * 帮助类
 * 
 * 
 */
public class ReadHelper {

	/**
	 * 读取指定范围的数据
	 * 
	 * @param reader
	 *            MedReader reader
	 * @param second
	 *            开始分析位置
	 * @param seconds
	 *            共分析的秒数
	 * @return 读取的字节数，数据为空时返回-1
	 * @throws InvalidSignException
	 * @throws UnsupportedVersionException
	 * @throws IOException
	 */
	public static int readRange(MedReader reader, short second, short seconds,
			ReaderCallbacks listener) throws InvalidSignException, UnsupportedVersionException,
			IOException {

		return readRangeWith(reader, second, seconds, listener, listener,
				listener, listener, listener);

	}

	private static int readRangeWith(MedReader reader, short second,
			short seconds, JsonCallback jsonCallback,
			MeasurementCallback measurementCallback,
			HeaderCallback headerCallback, BodyCallback bodyCallback,
			FooterCallback footerCallback) throws InvalidSignException, UnsupportedVersionException,
			IOException {

		// reopen needs a source already set on the reader. With none, it returns, and readBytes
		// then throws on the unopened reader.
		reader.reopen();
		byte[] data = reader.readBytes(second, seconds);
		dispatch(data, jsonCallback, measurementCallback, headerCallback,
				bodyCallback, footerCallback);

		return data == null ? -1 : data.length;
	}

	private static void dispatch(byte[] data, JsonCallback jsonCallback,
			MeasurementCallback measurementCallback,
			HeaderCallback headerCallback, BodyCallback bodyCallback,
			FooterCallback footerCallback) throws IOException {

		DataParser parser = new DataParser();
		DataPump pump = new DataPump(parser);
		// Each setCallback call is resolved by the argument's static type, registering one role
		// per call.
		parser.setCallback(headerCallback);
		parser.setCallback(bodyCallback);
		parser.setCallback(jsonCallback);
		parser.setCallback(measurementCallback);
		parser.setCallback(footerCallback);
		pump.feed(data);
	}
}
