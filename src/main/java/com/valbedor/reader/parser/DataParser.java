package com.valbedor.reader.parser;

import com.valbedor.reader.packet.RawEcgPacket;

import java.nio.ByteBuffer;

/**
 * Decodes the records of a second's data (cut out by DataPump) and hands the values to the
 * callbacks. All numbers are big-endian. Payload by data type id:
 * <ul>
 * <li>0, 1, 2 (ECG 1, 3, 8 leads): frames of 1, 3 or 8 shorts, 0..4095 with 2048 as 0 V; 8-lead
 * frames hold I, II, V1..V6.</li>
 * <li>21 (temperature): shorts in 0.1 °C.</li>
 * <li>22 (accelerometer): x, y, z shorts per point.</li>
 * <li>23 (beats): int position (sample index from the record start), unsigned short RR in ms,
 * unsigned byte type, unsigned byte code.</li>
 * <li>30 (measurement): five ints.</li>
 * </ul>
 * Other ids are skipped. A callback that is not set drops its values. No state is kept between
 * records.
 */
public class DataParser {

	HeaderCallback headerCallback;
	BodyCallback bodyCallback;
	JsonCallback jsonCallback;
	MeasurementCallback measurementCallback;
	FooterCallback footerCallback;

	public DataParser() {
	}

	public void setCallback(HeaderCallback callback) {
		this.headerCallback = callback;
	}

	public void setCallback(BodyCallback callback) {
		this.bodyCallback = callback;
	}

	public void setCallback(JsonCallback callback) {
		this.jsonCallback = callback;
	}

	public void setCallback(MeasurementCallback callback) {
		this.measurementCallback = callback;
	}

	public void setCallback(FooterCallback callback) {
		this.footerCallback = callback;
	}

	/**
	 * Decodes one record payload. A trailing part too short for a whole item is ignored.
	 */
	void parse(int id, byte[] data, int offset, int length) {
		ByteBuffer in = ByteBuffer.wrap(data, offset, length);
		switch (id) {
		case 0:
		case 1:
		case 2:
			int channels = id == 0 ? 1 : id == 1 ? 3 : 8;
			while (bodyCallback != null && in.remaining() >= channels * 2) {
				short[] frame = new short[channels];
				for (int i = 0; i < channels; i++)
					frame[i] = in.getShort();
				bodyCallback.addEcgData(frame);
			}
			break;
		case 21:
			while (footerCallback != null && in.remaining() >= 2)
				footerCallback.addPacerSample(in.getShort());
			break;
		case 22:
			while (headerCallback != null && in.remaining() >= 6)
				headerCallback.addLeadSamples(in.getShort(), in.getShort(), in.getShort());
			break;
		case 23:
			while (jsonCallback != null && in.remaining() >= 8)
				jsonCallback.onEventReceived(new RawEcgPacket(in.getInt(),
						in.getShort() & 0xffff, in.get() & 0xff, in.get() & 0xff));
			break;
		case 30:
			while (measurementCallback != null && in.remaining() >= 20)
				measurementCallback.onStatusChanged(in.getInt(), in.getInt(), in.getInt(),
						in.getInt(), in.getInt());
			break;
		default:
			break;
		}
	}
}
