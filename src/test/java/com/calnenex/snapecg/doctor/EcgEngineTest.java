/*
 * Builds ECG files with EcgFile.build and checks what the app makes of them: the reader's header,
 * seconds and flags, ReadHelper's per-second callbacks, refusal of a bad sign or version, the
 * viewer panel reading across two hour files, and the trend and report heart rates. Files go to
 * temp files or under EcgApplication's history directory, where the panel and the trend look for
 * them.
 */
package com.calnenex.snapecg.doctor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.calnenex.snapecg.doctor.chart.EcgTrendData;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.model.Record;
import com.calnenex.snapecg.doctor.model.RecordItem;
import com.calnenex.snapecg.doctor.ui.EcgRealtimeRecordActivity;
import com.calnenex.snapecg.doctor.util.ReportHelper;
import com.valbedor.param.ecg.EcgReaderParams;
import com.valbedor.param.ecg.EcgRealtimeRecordPanel;
import com.valbedor.reader.MedReader;
import com.valbedor.reader.ReadHelper;
import com.valbedor.reader.ReaderCallbacks;
import com.valbedor.reader.exception.InvalidSignException;
import com.valbedor.reader.exception.UnsupportedVersionException;
import com.valbedor.reader.packet.RawEcgPacket;
import com.valbedor.render.OrientationScale;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.server.EcgFile;

/** The ECG engine on files made to the format documented in reader.parser.DataPump/DataParser. */
@RunWith(RobolectricTestRunner.class)
public class EcgEngineTest {

	private static final long START = 1764581400000L; // 2025-12-01 09:30:00 UTC

	/**
	 * Parent folders are made first because the hour and record files go into nested folders; the
	 * File is returned so the call can be passed straight to open or a path.
	 */
	static File write(File file, byte[] bytes) throws Exception {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), bytes);
		return file;
	}

	/**
	 * Only the listed indices are true, so seconds(3, 1) gives {false, true, false}; an index not
	 * below length throws ArrayIndexOutOfBoundsException.
	 */
	static boolean[] seconds(int length, int... set) {
		boolean[] flags = new boolean[length];
		for (int s : set) {
			flags[s] = true;
		}
		return flags;
	}

	@Test
	public void readerGivesHeaderMarksAndEachSecondsValues() throws Exception {
		// 8 leads at 500 Hz, 80 beats a minute; the wearer marked second 1
		File file = write(File.createTempFile("ecg", "_main.MED"),
				EcgFile.build(START, 3, 2, 4, 80, 372, seconds(3, 2), seconds(3, 1)));
		MedReader reader = new MedReader();
		reader.open(file.getPath());
		assertEquals(START, reader.getHeader().recordTime);
		assertArrayEquals(new byte[] {2, 21, 22, 23}, reader.getHeader().ids);
		assertEquals(3, reader.getSecondCount());
		assertArrayEquals(new short[] {1}, reader.getFlaggedSeconds());

		List<short[]> frames = new ArrayList<>();
		List<RawEcgPacket> beats = new ArrayList<>();
		List<Short> temperatures = new ArrayList<>();
		List<short[]> motion = new ArrayList<>();
		// The arguments are a first second and a count, so seconds 1 and 2 are read: 1000 frames
		// at 500 Hz, each holding one value per lead.
		ReadHelper.readRange(reader, (short) 1, (short) 2, new ReaderCallbacks() {
			@Override
			public void addWaveform(short[] frame) {
				frames.add(frame);
			}

			@Override
			public void addBeat(RawEcgPacket beat) {
				beats.add(beat);
			}

			@Override
			public void onValue(short value) {
				temperatures.add(value);
			}

			@Override
			public void onTriple(short x, short y, short z) {
				motion.add(new short[] {x, y, z});
			}
		});
		assertEquals(1000, frames.size());
		assertEquals(8, frames.get(0).length);
		assertEquals(2048, frames.get(200)[0]); // between beats: 0 mV
		// Two seconds give two temperatures and ten motion triples, five a second, so motion
		// indices 5 and 6 both lie in second 2.
		assertEquals(2, temperatures.size());
		assertEquals(372, (int) temperatures.get(1));
		assertEquals(10, motion.size());
		assertEquals(256, motion.get(0)[2]);
		assertTrue(motion.get(5)[0] != motion.get(6)[0]); // moving in second 2
		// At 80 a minute a beat comes every 60 / 80 × 500 = 375 samples, and only two multiples of
		// 375 fall in samples 500 to 1499. The RR interval is those 375 samples at 2 ms each, 750
		// ms, while position counts samples from the record's start.
		assertEquals(2, beats.size()); // every 375 samples: 750 and 1125
		assertEquals(750, beats.get(0).position);
		assertEquals(750, beats.get(0).rrInterval);
		assertEquals(1, beats.get(0).type);

		// a file of more than 8 MiB: the last second's offset keeps its high bits
		File big = write(File.createTempFile("big", "_main.MED"), EcgFile.build(START, 1100, 2, 4, 80, 365, null, null));
		// 8 << 20 is 8,388,608 bytes, so second 1099 lies at an offset past that size.
		assertTrue(big.length() > 8 << 20);
		reader.open(big.getPath());
		beats.clear();
		ReadHelper.readRange(reader, (short) 1099, (short) 1, new ReaderCallbacks() {
			@Override
			public void addBeat(RawEcgPacket beat) {
				beats.add(beat);
			}
		});
		// Second 1099 starts at sample 1099 × 500 = 549,500, so an earlier beat would mean another
		// second's data was read.
		assertTrue(beats.get(0).position >= 1099 * 500);
		// Reopening the same reader on a file built without flags gives null, not an empty array,
		// and keeps nothing from the first file.
		assertNull(reader.getFlaggedSeconds());
	}

	@Test
	public void filesWithoutTheSignOrWithAnotherVersionAreRefused() throws Exception {
		byte[] good = EcgFile.build(START, 2, 0, 2, 60, 365, null, null);
		byte[] unsigned = good.clone();
		// Each clone changes a single byte, byte 0 for the sign and byte 3 for the version, so
		// only one check can fail.
		unsigned[0] = 'X';
		byte[] newer = good.clone();
		newer[3] = 7;
		MedReader reader = new MedReader();
		// fail() throws AssertionError, which the catch does not take, so a file that opens fails
		// the test.
		try {
			reader.open(write(File.createTempFile("bad", ".MED"), unsigned).getPath());
			fail();
		} catch (InvalidSignException expected) {
		}
		try {
			reader.open(write(File.createTempFile("bad", ".MED"), newer).getPath());
			fail();
		} catch (UnsupportedVersionException expected) {
		}
	}

	@Test
	public void theViewerPanelReadsAcrossTheHourFiles() throws Exception {
		OrientationScale screen = new OrientationScale();
		screen.setPosition(320, 470, 3.5f);
		OrientationScale.copyFrom(screen);
		File dir = new File(EcgApplication.getEcgHistoryDir(), "2001/");
		// h0 holds 3600 seconds and h1 holds 60, the 3660 given to EcgReaderParams; the values 365
		// and 380 passed to build show which file a sample came from.
		write(new File(dir, "t/h0_main.MED"), EcgFile.build(START, 3600, 1, 0, 60, 365, null, null));
		write(new File(dir, "t/h1_main.MED"), EcgFile.build(START + 3600000, 60, 1, 0, 60, 380, null, null));
		EcgReaderParams params = new EcgReaderParams(dir.getPath() + "/", "t", "t", new String[] {"h0", "h1"}, 3660);
		EcgRealtimeRecordPanel panel = new EcgRealtimeRecordPanel(params, 3620, null);
		// Opening at second 3620 starts the window 30 seconds earlier, and getSampleAt counts
		// seconds from that start, so 40 lands 30 seconds into h1.
		assertEquals(3590, panel.getStartTime());
		assertEquals(365, panel.getSampleAt(5)); // second 3595, first hour
		assertEquals(380, panel.getSampleAt(40)); // second 3630, second hour
		// the report's minute around 10 h into a record starts there, past a short's 32767
		assertEquals(35970, EcgRealtimeRecordActivity.computeStartOffset(36000, 40000));
	}

	/** A record of one file, from 2026-12-01 09:30, at the given rate; its file is written where the app reads it. */
	static Record record(String patientId, String fileName, int seconds, int heartRate) throws Exception {
		Record record = new Record();
		record.setPatientId(patientId);
		record.setCreateTime("2026-12-01 09:30:00");
		record.setDuration(String.valueOf(seconds));
		RecordItem item = new RecordItem();
		item.setFileName(fileName);
		item.setFileTime("2026-12-01 09:30:00");
		ArrayList<RecordItem> items = new ArrayList<>();
		items.add(item);
		record.setRecordItems(items);
		// The folder is named by the create time string and the file by the item's file name plus
		// _main.MED, matching what is set on the record above.
		write(new File(EcgApplication.getEcgHistoryDir() + patientId + "/2026-12-01 09:30:00/" + fileName + "_main.MED"),
				EcgFile.build(START, seconds, 0, 2, heartRate, 365, null, null));
		return record;
	}

	@Test
	public void trendOfARecordStartsAtItsTimeAndSurvivesMinutesWithoutBeats() throws Exception {
		// 700 seconds hold 11 whole minutes and 40 seconds, and the trend has 11 rates even though
		// no minute has a beat.
		EcgTrendData trend = new EcgTrendData(record("2002", "quiet", 700, 0));
		assertEquals("09:30", trend.getTimeLabels()[0]);
		assertEquals(11, trend.getHeartRates().size());
	}

	@Test
	public void heartRatesOfATenMinuteRecordAndOfAShortReportStripAreRates() throws Exception {
		// exactly 600 s at 60 a minute: the trend gives rates, not 60000 over each minute's count
		assertArrayEquals(new int[] {100, 0, 0}, new EcgTrendData(record("2003", "ten", 600, 60)).heartRateDistribution());

		// a report strip with eight RR intervals of 1000 ms: a rate of 60, not 0
		ArrayList<RawEcgPacket> beats = new ArrayList<>();
		// Eight beats with RR intervals of 1000 ms give 60000 / 1000 = 60 beats a minute.
		for (int i = 1; i <= 8; i++) {
			beats.add(new RawEcgPacket(i * 500, 1000, 1, 0));
		}
		assertEquals(60, ReportHelper.heartRate(beats));
	}
}
