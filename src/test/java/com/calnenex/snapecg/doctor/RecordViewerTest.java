/*
 * Opens downloaded ECG records in EcgRealtimeRecordActivity and checks its readouts, drawing,
 * playback, touch zoom, marks, collection, file errors, report and picture screens and wave
 * markers. Every test signs in, then download() fetches the record info from the fake server,
 * saves it through ClinicDataManager and downloads its files with RecordDownloader. The viewer is
 * then built from an intent carrying that record and a Patient. The browser view is driven
 * directly: drawContent is called on an off-screen canvas and its shadow is read for paths and
 * texts, while frames() pumps drawing as the render thread would. AppSettings is a singleton, so
 * its screen size is reset before each test.
 */
package com.calnenex.snapecg.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.calnenex.snapecg.doctor.config.AppSettings;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.database.ClinicDataManager;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.RecordDownloader;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.model.Patient;
import com.calnenex.snapecg.doctor.model.Record;
import com.calnenex.snapecg.doctor.ui.EcgRealtimeRecordActivity;
import com.calnenex.snapecg.doctor.ui.FullScreenImageActivity;
import com.calnenex.snapecg.doctor.ui.ReadPdfActivity;
import com.calnenex.snapecg.doctor.ui.RecordPicActivity;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;

import com.valbedor.param.ecg.EcgRealtimeRecordBrowser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecordViewerTest extends ServerTest {

	/**
	 * Resetting to the default keeps a screen size set by an earlier test from changing the scale
	 * that the pixel-based assertions below expect.
	 */
	@Before
	public void defaultScreenSize() {
		// the settings outlive each test: the screen size the drawing scales by
		AppSettings.getInstance().setScreenSize(AppSettings.getInstance().defaultScreenSize);
	}

	/** What the record lists and the chat do before opening a record: the record info, then the download. */
	static Record download(String orderId) throws Exception {
		// Requests the record info for this order as the app does, with the configured report id
		// and type "ecg".
		String json = HttpApi.postApi("/doctor/GetTwoRecordInfo",
				HttpApi.orderStateParams(orderId, EcgApplication.getConfig().getReportId(), "1", "ecg"));
		// The raw reply is the assertion message, so a failing server answer shows up in the test
		// output.
		assertTrue(json, ResponseParser.parseApiResult(json).isEnabled());
		// The record as saved by ClinicDataManager is the one handed to the downloader.
		Record listed = ClinicDataManager.getInstance().saveRecord(ResponseParser.parseRecordDetail(json));
		AtomicReference<Record> done = new AtomicReference<>();
		// A failed download is mapped to an empty Record so the wait below ends either way. A
		// caller then gets a blank Record, not null.
		new RecordDownloader().startDownload(listed, (ok, record) -> done.set(ok ? record : new Record()));
		Screens.waitFor(() -> done.get() != null);
		return done.get();
	}

	/**
	 * Patient fixture: sex, age and type "ecg" are fixed; only id and name vary.
	 */
	static Patient patient(String id, String name) {
		Patient friend = new Patient();
		friend.setId(id);
		friend.setName(name);
		friend.setSex("1");
		friend.setAge("62");
		friend.setPatientType("ecg");
		return friend;
	}

	static EcgRealtimeRecordActivity open(Record record, Patient friend) {
		// setup() takes the activity through create, start and resume, so the layout exists when
		// this returns.
		return Robolectric.buildActivity(EcgRealtimeRecordActivity.class, intent(record, friend)).setup().get();
	}

	/**
	 * The record and patient travel as the extras "record" and "friend", the keys the viewer reads
	 * in onCreate.
	 */
	static Intent intent(Record record, Patient friend) {
		return new Intent(EcgApplication.getAppContext(), EcgRealtimeRecordActivity.class)
				.putExtra("record", record).putExtra("friend", friend);
	}

	static EcgRealtimeRecordActivity signInAndOpen(String orderId) throws Exception {
		// Screens.next opens the screen that the sign-in started, so the app is past the login
		// step before the record info is requested.
		Screens.next(SignInTest.signIn("13800000001", "abc123"));
		EcgRealtimeRecordActivity viewer = open(download(orderId), patient("2001", "Zhang Wei"));
		// the trend statistics load in the background and then set the seek range
		Screens.waitFor(() -> seekBar(viewer).getMax() != 100);
		return viewer;
	}

	static SeekBar seekBar(EcgRealtimeRecordActivity viewer) {
		return viewer.findViewById(R.id.progressBar);
	}

	static int pulseIcon(EcgRealtimeRecordActivity viewer) {
		// getCreatedFromResId reports which drawable resource the pulse icon was loaded from. That
		// is how the normal icon is told apart from its grey variant.
		return shadowOf(((ImageView) viewer.findViewById(R.id.ecgImage)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Readouts are split into one TextView per digit, and their texts are joined in the given
	 * order. For example, rrText1..3 showing "3", "6" and "5" give "365".
	 */
	static String digits(EcgRealtimeRecordActivity viewer, int... ids) {
		StringBuilder out = new StringBuilder();
		for (int id : ids) {
			out.append(((TextView) viewer.findViewById(id)).getText());
		}
		return out.toString();
	}

	/** Lets the browser draw frames for a while, as its render thread does. */
	static void frames(EcgRealtimeRecordBrowser browser, int count) throws InterruptedException {
		for (int i = 0; i < count; i++) {
			// getDrawingEcgImage is the per-frame call the render thread would make. Playback only
			// advances while it is called.
			browser.getDrawingEcgImage();
			Screens.idle(20);
			// The real 20 ms sleep lets wall-clock time pass, so 100 frames amount to at least two
			// seconds of playback time.
			Thread.sleep(20);
		}
	}

	static void touch(View view, int action, float... xy) {
		// xy holds x,y pairs, one per pointer. For example, (100,100,200,100) gives two pointers
		// 100 px apart.
		int pointers = xy.length / 2;
		MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
		MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
		for (int i = 0; i < pointers; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			// Pointer ids follow the array index, so the first pair is always pointer 0.
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = xy[2 * i];
			coords[i].y = xy[2 * i + 1];
		}
		long now = SystemClock.uptimeMillis();
		// The same raw action is sent for every pointer count, with down time and event time both
		// set to now.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
	}

	@Test
	public void downloadedRecordShowsItsWaveformReadoutsAndDataSheet() throws Exception {
		EcgRealtimeRecordActivity viewer = signInAndOpen("5001");
		Record record = ClinicDataManager.getInstance().getRecordByDiagnoseId("5001");
		File med = new File(EcgDataUtil.getRecordFilePath(record, 0));
		assertTrue(med.getPath(), med.isFile());
		// The downloaded archive is unpacked into the record directory and no longer exists
		// afterwards.
		assertFalse(new File(EcgDataUtil.getRecordDirectory(record), record.getCreateTime() + ".zip").exists());

		assertTrue(Screens.texts(viewer).contains("ECG from Zhang Wei"));
		assertEquals("365", digits(viewer, R.id.rrText1, R.id.rrText2, R.id.rrText3));
		// The seek range moves from its default of 100 to 118 once the trend statistics have
		// loaded.
		assertEquals(118, seekBar(viewer).getMax());
		assertEquals("100%", ((TextView) viewer.findViewById(R.id.ratePercentText0)).getText().toString());
		// The heart-rate readout still shows a dash before the main looper runs; the idle below
		// fills it in.
		assertEquals("-", ((TextView) viewer.findViewById(R.id.hrText2)).getText().toString());
		ShadowLegacyCanvas frame = frame(viewer.findViewById(R.id.ecgBrowser));
		assertEquals(3, frame.getPathPaintHistoryCount()); // a trace per lead
		// The first text drawn in a frame is the lead name.
		assertEquals("II", frame.getDrawnTextEvent(0).text);
		Screens.idle(10);
		assertEquals("072", digits(viewer, R.id.hrText1, R.id.hrText2, R.id.hrText3));

		// The record button opens the data sheet, whose texts include the recording time, the
		// duration and the platform.
		viewer.findViewById(R.id.recordButton).performClick();
		List<String> sheet = Screens.texts(Screens.next(viewer));
		assertTrue(sheet.toString(), sheet.contains("2026-12-01 09:30:00"));
		assertTrue(sheet.contains("00:02:00"));
		assertTrue(sheet.contains("Android"));

		// A record whose data URL the server does not serve; its download must report failure
		// through the callback's flag.
		Record missing = new Record();
		missing.setPatientId("2001");
		missing.setCreateTime("2026-12-01 10:00:00");
		missing.setDataUrl(server.baseUrl() + "/files/none.zip");
		AtomicReference<Boolean> result = new AtomicReference<>();
		new RecordDownloader().startDownload(missing, (ok, r) -> result.set(ok));
		Screens.waitFor(() -> result.get() != null);
		assertFalse(result.get());
	}

	@Test
	public void seekPlayZoomAndMarksMoveTheView() throws Exception {
		EcgRealtimeRecordActivity viewer = signInAndOpen("5001");
		EcgRealtimeRecordBrowser browser = viewer.findViewById(R.id.ecgBrowser);
		SeekBar seek = seekBar(viewer);
		// setProgress alone does not seek; the viewer moves its view when tracking stops, so that
		// callback is invoked by hand after each setProgress.
		seek.setProgress(90);
		viewer.onStopTrackingTouch(seek);
		Screens.idle(10);
		assertEquals(90, seek.getProgress());

		// The icon is normal at 90 s and turns grey inside the movement span.
		assertEquals(R.drawable.ecg_pulse_logo, pulseIcon(viewer));
		seek.setProgress(21); // the patient was moving in seconds 20 to 22
		viewer.onStopTrackingTouch(seek);
		Screens.idle(10);
		assertEquals(R.drawable.ecg_pulse_logo_grey, pulseIcon(viewer));
		seek.setProgress(90);
		viewer.onStopTrackingTouch(seek);
		Screens.idle(10);

		CheckBox play = viewer.findViewById(R.id.playCheck);
		play.performClick();
		// After two clicks the box is back in the state where the paper runs, so the frames below
		// must move the progress past 90.
		play.performClick();
		assertEquals(viewer.getString(R.string.operation_play), play.getText().toString());
		frames(browser, 100);
		assertTrue("played to " + seek.getProgress(), seek.getProgress() > 90);
		play.performClick();
		assertEquals(viewer.getString(R.string.operation_pause), play.getText().toString());
		int paused = seek.getProgress();
		frames(browser, 20);
		// A real two-second wait with no frames: the progress must not move while paused.
		Thread.sleep(2000);
		assertEquals(paused, seek.getProgress());
		play.performClick(); // playing on goes on from where it stopped
		frames(browser, 2);
		// Two frames after resuming may move the view on by at most one second from where it
		// paused.
		assertTrue(paused + " then " + seek.getProgress(), seek.getProgress() <= paused + 1);
		play.performClick();

		// two fingers spread sideways: faster paper, once the lead box has unlocked touch
		Runnable spread = () -> {
			touch(browser, MotionEvent.ACTION_DOWN, 100, 100);
			touch(browser, MotionEvent.ACTION_UP, 100, 100);
			touch(browser, MotionEvent.ACTION_DOWN, 100, 100);
			touch(browser, MotionEvent.ACTION_MOVE, 100, 100, 200, 100);
			touch(browser, MotionEvent.ACTION_MOVE, 97, 100, 203, 100);
			Screens.idle(10);
		};
		spread.run();
		// Before the lead box is clicked, the spread leaves the speed at 25 mm/s; after it, the
		// same spread doubles it to 50 mm/s.
		assertEquals("25 mm/s", ((TextView) viewer.findViewById(R.id.speedText)).getText().toString());
		viewer.findViewById(R.id.leadOneCheck).performClick();
		spread.run();
		assertEquals("50 mm/s", ((TextView) viewer.findViewById(R.id.speedText)).getText().toString());
		touch(browser, MotionEvent.ACTION_UP, 100, 100);
		Thread.sleep(310);
		touch(browser, MotionEvent.ACTION_DOWN, 100, 100);
		// A vertical spread, with the gap growing from 60 px to 64 px, changes the gain instead of
		// the speed.
		touch(browser, MotionEvent.ACTION_MOVE, 100, 100, 100, 160);
		touch(browser, MotionEvent.ACTION_MOVE, 100, 98, 100, 162);
		Screens.idle(10);
		assertEquals("20 mm/mV", ((TextView) viewer.findViewById(R.id.gainText)).getText().toString());
		touch(browser, MotionEvent.ACTION_UP, 100, 100);

		// the footer under the waveform jumps to the marks the patient set (15 s and 75 s)
		seek.setProgress(0);
		viewer.onStopTrackingTouch(seek);
		// The footer is hit 2 px above the view's bottom edge. Taps near its right end step
		// forward through the marks, and taps near its left end step back, from 75 s to 15 s.
		float footer = browser.getHeight() - 2;
		for (int mark : new int[] {15, 75}) {
			touch(browser, MotionEvent.ACTION_DOWN, browser.getWidth() - 5, footer);
			touch(browser, MotionEvent.ACTION_UP, browser.getWidth() - 5, footer);
			Screens.waitFor(() -> seek.getProgress() == mark);
			assertEquals(mark, seek.getProgress());
		}
		touch(browser, MotionEvent.ACTION_DOWN, 5, footer);
		touch(browser, MotionEvent.ACTION_UP, 5, footer);
		Screens.waitFor(() -> seek.getProgress() == 15);
		assertEquals(15, seek.getProgress());
	}

	@Test
	public void collectAndUncollectGoThroughTheServer() throws Exception {
		EcgRealtimeRecordActivity viewer = signInAndOpen("5001");
		TextView title = viewer.findViewById(R.id.right_text);
		// Before collecting, the title shows the label for an uncollected record.
		assertEquals(viewer.getString(R.string.collect_cancel_small), title.getText().toString());
		assertTrue(title.isShown());
		viewer.findViewById(R.id.rightbtn_layout).performClick();
		Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(viewer.getString(R.string.collect_success), ShadowToast.getTextOfLatestToast());
		assertEquals(viewer.getString(R.string.collect_on), title.getText().toString());
		// Collecting adds one entry to the server's live collections list and marks the saved
		// record with hasCollection "1".
		assertEquals(1, server.state().list("collections").length());
		assertEquals("1", ClinicDataManager.getInstance().getRecordByDiagnoseId("5001").getHasCollection());

		// removed on the server meanwhile: the app keeps its state and says so
		server.state().list("collections").remove(0);
		ShadowToast.reset();
		viewer.findViewById(R.id.rightbtn_layout).performClick();
		// Uncollecting asks for confirmation first; the dialog's confirm button sends the request.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_confirm).performClick();
		Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(viewer.getString(R.string.unCollect_failure), ShadowToast.getTextOfLatestToast());
		assertEquals(viewer.getString(R.string.collect_on), title.getText().toString());

		// An entry for this doctor is put back by hand, so the next uncollect request finds a
		// match and succeeds.
		JSONObject entry = new JSONObject().put("doctor_id", "1001").put("record_id", "3001");
		server.state().list("collections").put(entry);
		ShadowToast.reset();
		viewer.findViewById(R.id.rightbtn_layout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_confirm).performClick();
		Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(viewer.getString(R.string.unCollect_success), ShadowToast.getTextOfLatestToast());
		assertEquals(viewer.getString(R.string.collect_cancel_small), title.getText().toString());
		// A successful uncollect removes the server entry as well as changing the title.
		assertEquals(0, server.state().list("collections").length());

		// the tool row's toggle pauses the paper and is labelled so; it collects nothing
		ToggleButton toggle = viewer.findViewById(R.id.collectToggle);
		assertEquals(viewer.getString(R.string.operation_play), toggle.getText().toString());
		Screens.tap(toggle);
		assertEquals(viewer.getString(R.string.operation_pause), toggle.getText().toString());
		assertEquals(viewer.getString(R.string.ecg_pause), ((TextView) viewer.findViewById(R.id.progressText)).getText().toString());
		assertEquals(0, server.state().list("collections").length());
	}

	@Test
	public void damagedFilesShowTheReaderErrorAndCloseTheViewer() throws Exception {
		Screens.next(SignInTest.signIn("13800000001", "abc123"));
		Record record = download("5001");
		File med = new File(EcgDataUtil.getRecordFilePath(record, 0));
		byte[] good = Files.readAllBytes(med.toPath());
		// Each case gives a byte offset in the first data file, the value written there and the
		// toast expected: offset 0 takes 'X' and offset 3 takes 9.
		Object[][] cases = {{0, 'X', R.string.ecg_reader_exception}, {3, 9, R.string.ecg_reader_state_exception}};
		for (Object[] damage : cases) {
			byte[] bad = good.clone();
			// A value is either a Character or an Integer and is narrowed to a byte through the
			// matching unboxing.
			bad[(Integer) damage[0]] = damage[1] instanceof Character ? (byte) (char) (Character) damage[1] : (byte) (int) (Integer) damage[1];
			// The file is overwritten in place, so the viewer reads the damaged bytes from the
			// same path the record points to.
			Files.write(med.toPath(), bad);
			ShadowToast.reset();
			// a screen that finishes in onCreate is not shown
			EcgRealtimeRecordActivity viewer = Robolectric.buildActivity(EcgRealtimeRecordActivity.class,
					intent(record, patient("2001", "Zhang Wei"))).create().get();
			assertTrue(viewer.isFinishing());
			assertEquals(viewer.getString((Integer) damage[2]), ShadowToast.getTextOfLatestToast());
		}
		// With the data file gone, opening the record reports an I/O error instead.
		med.delete();
		EcgRealtimeRecordActivity viewer = Robolectric.buildActivity(EcgRealtimeRecordActivity.class,
				intent(record, patient("2001", "Zhang Wei"))).create().get();
		assertTrue(viewer.isFinishing());
		assertEquals(viewer.getString(R.string.io_exception), ShadowToast.getTextOfLatestToast());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void reportAndPicturesAreRenderedFromTheRecord() throws Exception {
		EcgRealtimeRecordActivity viewer = signInAndOpen("5001");
		viewer.findViewById(R.id.analysisButton).performClick();
		// The report is built in the background; the reader screen is only started once it is
		// ready.
		Screens.waitFor(() -> shadowOf(viewer).peekNextStartedActivity() != null);
		Activity reader = Screens.next(viewer);
		assertTrue(reader instanceof ReadPdfActivity);
		String path = reader.getIntent().getStringExtra("pdf_path");
		// ISO_8859_1 maps every byte to one char, so the binary PDF can be searched as text
		// without decoding errors.
		String pdf = new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.ISO_8859_1);
		// one page: landscape A4 within its margins (287 x 200 mm) at 72 dpi
		assertTrue(pdf, pdf.contains("/Count 1") && pdf.contains("/MediaBox [0 0 813 566]"));
		reader.findViewById(R.id.rightbtn_layout).performClick();
		// The share button starts a chooser, and the share intent itself sits in its EXTRA_INTENT.
		Intent share = shadowOf(reader).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("application/pdf", share.getType());

		viewer.findViewById(R.id.pictureButton).performClick();
		Activity pictures = Screens.next(viewer);
		GridView grid = pictures.findViewById(R.id.grid_view);
		Screens.waitFor(() -> grid.getCount() > 0);
		// By default the grid lists one picture, which opens full screen.
		assertEquals(1, grid.getCount());
		grid.performItemClick(null, 0, 0);
		Intent full = shadowOf(pictures).getNextStartedActivity();
		assertTrue(new File(full.getStringExtra("imagePath")).isFile());
		// the screen asks for landscape and shows the picture when the turn arrives
		ActivityController<FullScreenImageActivity> turned = Robolectric.buildActivity(FullScreenImageActivity.class, full).setup();
		assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, turned.get().getRequestedOrientation());
		Configuration landscape = new Configuration(turned.get().getResources().getConfiguration());
		landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
		turned.configurationChange(landscape);
		assertNotNull(((ImageView) turned.get().findViewById(R.id.image)).getDrawable());

		// The switch is static and outlives this test, so it is restored in finally. With it off,
		// the grid lists two pictures and a tap opens a pager.
		RecordPicActivity.openFullScreen = false;
		try {
			viewer.findViewById(R.id.pictureButton).performClick();
			Activity all = Screens.next(viewer);
			GridView allGrid = all.findViewById(R.id.grid_view);
			Screens.waitFor(() -> allGrid.getCount() == 2);
			assertEquals(2, allGrid.getCount());
			allGrid.performItemClick(null, 1, 1);
			Activity pager = Screens.next(all);
			// Tapping position 1 opens the pager at the second of two pictures.
			assertTrue(Screens.texts(pager).toString(), Screens.texts(pager).contains("2/2"));
		} finally {
			RecordPicActivity.openFullScreen = true;
		}
	}

	/** One frame of the browser, as its render thread draws it. */
	static ShadowLegacyCanvas frame(EcgRealtimeRecordBrowser browser) {
		// The bitmap is sized from the laid-out view; Bitmap.createBitmap throws if either size is
		// zero.
		Canvas canvas = new Canvas(Bitmap.createBitmap(browser.getWidth(), browser.getHeight(), Bitmap.Config.ARGB_8888));
		browser.drawContent(canvas);
		// The shadow records the draw calls, paths and texts, rather than pixels.
		return Shadow.extract(canvas);
	}

	static List<String> drawnTexts(EcgRealtimeRecordBrowser browser) {
		ShadowLegacyCanvas shadow = frame(browser);
		List<String> texts = new ArrayList<>();
		// Collects every drawn text in draw order.
		for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
			texts.add(shadow.getDrawnTextEvent(i).text);
		}
		return texts;
	}

	@Test
	public void shareMenuMarkersMeasureIntervalsAndAmplitudes() throws Exception {
		EcgRealtimeRecordActivity viewer = signInAndOpen("5001");
		EcgRealtimeRecordBrowser browser = viewer.findViewById(R.id.ecgBrowser);
		seekBar(viewer).setProgress(10);
		viewer.onStopTrackingTouch(seekBar(viewer));
		// Without markers no interval readout is drawn at 10 s.
		assertFalse(drawnTexts(browser).toString().contains("间期"));

		// the first button of the share menu starts the wave markers, seven of them 40 px apart
		viewer.findViewById(R.id.shareButton).performClick();
		// The share menu's first button starts the wave markers.
		ShadowDialog.getLatestDialog().findViewById(R.id.button_take_photo).performClick();
		List<String> texts = drawnTexts(browser);
		// The readout mixes full-width colons after P and QRS with an ASCII colon after PR, and
		// the pattern must match those characters exactly.
		Matcher intervals = Pattern.compile("P间期：(\\d+),PR间期:(\\d+),QRS间期：(\\d+)").matcher(texts.toString());
		assertTrue(texts.toString(), intervals.find());
		int p = Integer.parseInt(intervals.group(1));
		int pr = Integer.parseInt(intervals.group(2));
		assertEquals(2 * p, pr, 1); // each rounded to whole ms
		// Q on the baseline before the beat at 10 s, R on its rising QRS: about 0.7 mV
		Matcher qrs = Pattern.compile("II: QRS\\[([-0-9.]+)mV\\]").matcher(texts.toString());
		assertTrue(qrs.find());
		// The QRS amplitude readout must exceed 0.5 mV.
		assertTrue(qrs.group(1), Float.parseFloat(qrs.group(1)) > 0.5f);

		viewer.findViewById(R.id.leadOneCheck).performClick();
		// With touch unlocked by the lead box, dragging the marker at 80 px to 90 px widens the
		// first interval from 40 px to 50 px.
		touch(browser, MotionEvent.ACTION_DOWN, 80, 100);
		touch(browser, MotionEvent.ACTION_MOVE, 90, 100);
		intervals = Pattern.compile("P间期：(\\d+),PR间期:(\\d+),").matcher(drawnTexts(browser).toString());
		assertTrue(intervals.find());
		// P grows by 50/40 = 1.25, for example from 80 ms to 100 ms, while PR stays the same.
		assertEquals(p * 1.25f, Integer.parseInt(intervals.group(1)), 1); // 40 px to 50 px
		assertEquals(pr, Integer.parseInt(intervals.group(2)));

		viewer.findViewById(R.id.shareButton).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_select_photo).performClick();
		// the second gives five interval markers: four equal intervals
		List<String> ms = drawnTexts(browser).stream().filter(t -> t.endsWith("ms")).collect(Collectors.toList());
		assertEquals(4, ms.size());
		assertEquals(1, ms.stream().distinct().count());
		viewer.findViewById(R.id.shareButton).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.button_select_local_photo).performClick();
		// The third option of the share menu removes the markers, leaving no "ms" label drawn.
		assertFalse(drawnTexts(browser).toString().contains("ms"));
	}

	@Test
	public void draggingAcrossAShortLastWindowKeepsThePlace() throws Exception {
		EcgRealtimeRecordActivity viewer = signInAndOpen("5001");
		EcgRealtimeRecordBrowser browser = viewer.findViewById(R.id.ecgBrowser);
		SeekBar seek = seekBar(viewer);
		seek.setProgress(70); // the window is 40..100 s; the next one moves only 20 s, to 60..120
		viewer.onStopTrackingTouch(seek);
		viewer.findViewById(R.id.leadOneCheck).performClick();
		int last = seek.getProgress();
		// Drags right to left by 300 px per gesture until 105 s. Each step must never go back, nor
		// jump more than 3 s, even where the last window moves only 20 s.
		while (seek.getProgress() < 105) {
			long down = SystemClock.uptimeMillis();
			browser.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 310, 100, 0));
			browser.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_MOVE, 10, 100, 0));
			browser.dispatchTouchEvent(MotionEvent.obtain(down, down + 2000, MotionEvent.ACTION_UP, 10, 100, 0));
			// One frame applies the drag before the progress is read.
			frames(browser, 1);
			assertTrue(last + " then " + seek.getProgress(), seek.getProgress() >= last && seek.getProgress() <= last + 3);
			last = seek.getProgress();
		}
	}
}
