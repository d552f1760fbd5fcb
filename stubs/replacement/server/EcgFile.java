// Replacement server for this build (not part of the app): writes ECG record files (.MED) in the
// format the app's reader takes (com.valbedor.reader.MedReader for the header and index,
// reader.parser.DataPump/DataParser for each second), so the server can serve records and tests
// can make their own.
package replacement.server;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class EcgFile {
	/** ECG rates by rate code, as the reader maps them. */
	private static final int[] RATES = {100, 128, 200, 256, 500, 512};

	/**
	 * A version 1 file with an index: ECG of data type ecgId (0, 1 or 2 for 1, 3 or 8 leads) at the
	 * rate code, temperature (id 21, one value a second), motion (id 22, 5 points a second, 0.0039
	 * g/LSB) and beats (id 23) at heartRate. moving tells the seconds with the wearer moving, marked
	 * the seconds the wearer marked (flag bit 31 of their index entry).
	 */
	public static byte[] build(long startMillis, int seconds, int ecgId, int rateCode, int heartRate,
			int temperature, boolean[] moving, boolean[] marked) throws IOException {
		int fs = RATES[rateCode];
		int channels = ecgId == 0 ? 1 : ecgId == 1 ? 3 : 8;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		DataOutputStream data = new DataOutputStream(out);
		data.writeBytes("MED");
		data.writeByte(1);
		data.write(new byte[12]);
		data.writeLong(startMillis);
		byte[] ids = {(byte) ecgId, 21, 22, 23};
		data.writeByte(ids.length);
		data.write(ids);
		data.write(new byte[ids.length]); // compress
		data.write(new byte[] {(byte) rateCode, 0, 1, (byte) rateCode}); // sample
		data.write(new byte[] {0, 0, 1, 0}); // precision
		data.write(new byte[ids.length]); // voltage
		data.write(new byte[ids.length]); // gain
		data.writeLong(0); // userId
		data.writeByte(1); // indexExist
		data.writeShort(0); // reserveByteNum
		data.writeShort(seconds);
		int indexAt = data.size();
		data.write(new byte[3600 * 4]);
		int[] offsets = new int[seconds];
		int rrSamples = heartRate > 0 ? fs * 60 / heartRate : 0; // 0: no beats
		for (int s = 0; s < seconds; s++) {
			offsets[s] = data.size();
			ByteArrayOutputStream second = new ByteArrayOutputStream();
			DataOutputStream ecg = new DataOutputStream(second);
			for (int i = 0; i < fs; i++) {
				short value = (short) (2048 + (rrSamples == 0 ? 0 : wave((s * fs + i) % rrSamples, fs)));
				for (int c = 0; c < channels; c++)
					ecg.writeShort(value);
			}
			record(data, ecgId, second.toByteArray());
			second.reset();
			ecg.writeShort(temperature);
			record(data, 21, second.toByteArray());
			second.reset();
			boolean move = moving != null && moving[s];
			for (int i = 0; i < 5; i++) {
				ecg.writeShort(move ? (i % 2 == 0 ? 600 : -600) : 0);
				ecg.writeShort(0);
				ecg.writeShort(256); // 1 g
			}
			record(data, 22, second.toByteArray());
			second.reset();
			int first = rrSamples == 0 ? (s + 1) * fs : (s * fs + rrSamples - 1) / rrSamples * rrSamples;
			for (int p = first; p < (s + 1) * fs; p += rrSamples) {
				ecg.writeInt(p);
				ecg.writeShort(p == 0 ? 0 : rrSamples * 1000 / fs);
				ecg.writeByte(p == 0 ? 0 : 1); // type: the first beat has no RR
				ecg.writeByte(1); // code: normal
			}
			record(data, 23, second.toByteArray());
		}
		byte[] bytes = out.toByteArray();
		for (int s = 0; s < seconds; s++) {
			int at = indexAt + s * 4;
			bytes[at] = (byte) ((offsets[s] >>> 24) | (marked != null && marked[s] ? 0x80 : 0));
			bytes[at + 1] = (byte) (offsets[s] >>> 16);
			bytes[at + 2] = (byte) (offsets[s] >>> 8);
			bytes[at + 3] = (byte) offsets[s];
		}
		return bytes;
	}

	/** A beat at sample 0: a QRS spike of about 1 mV and a low T wave. */
	private static int wave(int sample, int fs) {
		int ms = sample * 1000 / fs;
		if (ms < 20)
			return ms * 273 / 20;
		if (ms < 40)
			return (40 - ms) * 273 / 20;
		if (ms >= 200 && ms < 360)
			return (int) (60 * Math.sin(Math.PI * (ms - 200) / 160));
		return 0;
	}

	private static void record(DataOutputStream data, int id, byte[] payload) throws IOException {
		data.writeByte(id);
		data.writeShort(payload.length);
		data.write(payload);
	}

	/** A zip holding the file as name + "_main.MED", as a record's upload comes. */
	public static byte[] zip(String name, byte[] med) throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(out);
		zip.putNextEntry(new ZipEntry(name + "_main.MED"));
		zip.write(med);
		zip.closeEntry();
		zip.close();
		return out.toByteArray();
	}
}
