package com.valbedor.reader.parser;

/**
 * Cuts the bytes of whole seconds into records and passes each to the parser before feed returns.
 * A record is: data type id (1 byte), payload length (unsigned short, big-endian), payload. A
 * second holds one record per data type in the file. Reading stops at a record cut off by the end
 * of the data.
 */
public class DataPump {

	final DataParser parser;

	public DataPump(DataParser parser) {
		this.parser = parser;
	}

	/**
	 * A null array feeds nothing.
	 */
	public void feed(byte[] data) {
		if (data == null)
			return;
		int pos = 0;
		while (pos + 3 <= data.length) {
			int id = data[pos] & 0xff;
			int length = ((data[pos + 1] & 0xff) << 8) | (data[pos + 2] & 0xff);
			pos += 3;
			if (pos + length > data.length)
				break;
			parser.parse(id, data, pos, length);
			pos += length;
		}
	}
}
