package com.calnenex.snapecg.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.calnenex.snapecg.doctor.config.AppSettings;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.database.ClinicDataManager;
import com.calnenex.snapecg.doctor.download.HttpApi;
import com.calnenex.snapecg.doctor.download.RecordDownloader;
import com.calnenex.snapecg.doctor.download.ResponseParser;
import com.calnenex.snapecg.doctor.model.Patient;
import com.calnenex.snapecg.doctor.model.Record;
import com.calnenex.snapecg.doctor.ui.EcgRealtimeRecordActivity;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;

import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import replacement.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class RecordViewerTest {

	private static ApiServer server;

	@BeforeClass
	public static void startServer() throws Exception {
		server = ApiServer.start(new File("stubs/replacement/server/sample-data.json"), 0);
		System.setProperty("snapecg.api", server.baseUrl());
	}

	@AfterClass
	public static void stopServer() {
		server.stop();
	}

	@Before
	public void signedOut() {
		AppSettings.getInstance().clearCredentials();
	}

	/** What the record lists and the chat do before opening a record: the record info, then the download. */
	static Record download(String orderId) throws Exception {
		String json = HttpApi.postApi("/doctor/GetTwoRecordInfo",
				HttpApi.orderStateParams(orderId, EcgApplication.getConfig().getReportId(), "1", "ecg"));
		assertTrue(json, ResponseParser.parseApiResult(json).isEnabled());
		Record listed = ClinicDataManager.getInstance().saveRecord(ResponseParser.parseRecordDetail(json));
		AtomicReference<Record> done = new AtomicReference<>();
		new RecordDownloader().startDownload(listed, (ok, record) -> done.set(ok ? record : new Record()));
		Screens.waitFor(() -> done.get() != null);
		return done.get();
	}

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
		Intent intent = new Intent(EcgApplication.getAppContext(), EcgRealtimeRecordActivity.class)
				.putExtra("record", record).putExtra("friend", friend);
		return Robolectric.buildActivity(EcgRealtimeRecordActivity.class, intent).setup().get();
	}

	@Test
	public void downloadedRecordOpensInTheViewer() throws Exception {
		Screens.next(SignInTest.signIn("13800000001", "abc123"));
		Record record = download("5001");
		assertEquals("5001", record.getDiagnoseId());
		File med = new File(EcgDataUtil.getRecordFilePath(record, 0));
		assertTrue(med.getPath(), med.isFile());
		EcgRealtimeRecordActivity viewer = open(record, patient("2001", "Zhang Wei"));
		Screens.waitFor(() -> ((android.widget.SeekBar) viewer.findViewById(R.id.progressBar)).getMax() == 118);
		System.out.println(Screens.texts(viewer));
		com.valbedor.param.ecg.EcgRealtimeRecordBrowser browser = viewer.findViewById(R.id.ecgBrowser);
		System.out.println("size " + browser.getWidth() + "x" + browser.getHeight());
		android.graphics.Bitmap shot = browser.getDrawingEcgImage();
		int dark = 0;
		for (int x = 0; x < shot.getWidth(); x++) for (int y = 0; y < shot.getHeight(); y++) if ((shot.getPixel(x, y) & 0xff) < 80) dark++;
		System.out.println("dark " + dark);
		Screens.idle(100);
		System.out.println(Screens.texts(viewer));
		viewer.findViewById(R.id.analysisButton).performClick();
		Screens.waitFor(() -> org.robolectric.Shadows.shadowOf(viewer).peekNextStartedActivity() != null || ShadowToast.getLatestToast() != null);
		System.out.println("toast " + ShadowToast.getTextOfLatestToast());
		android.app.Activity pdf = Screens.next(viewer);
		System.out.println("pdf " + pdf + Screens.texts(pdf));
		Screens.idle(1000);
		System.out.println(Screens.texts(pdf)+ "" + ((com.github.barteksc.pdfviewer.PDFView)pdf.findViewById(R.id.pdf_view)));
		viewer.findViewById(R.id.pictureButton).performClick();
		android.app.Activity pics = Screens.next(viewer);
		Screens.waitFor(() -> ((android.widget.GridView) pics.findViewById(R.id.grid_view)).getCount() > 0);
		System.out.println("pics " + ((android.widget.GridView) pics.findViewById(R.id.grid_view)).getCount());
		viewer.findViewById(R.id.recordButton).performClick();
		System.out.println(Screens.texts(Screens.next(viewer)));
		assertFalse(viewer.isFinishing());
	}
}
