package com.valbedor.reader;

/**
 * Selects which SeekableDataInput constructor DataSource.openReader uses.
 */
enum SourceType {

	/**
	 * 数据文件名
	 */
	fileName,

	/**
	 * 字节数组
	 */
	byteArray,

	/**
	 * 字节流
	 */
	stream;
}
