package com.calnenex.snapecg.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.config.AppSettings;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.database.ClinicDataManager;
import com.calnenex.snapecg.doctor.model.DictItem;
import com.calnenex.snapecg.doctor.model.Patient;
import com.calnenex.snapecg.doctor.model.Record;
import com.calnenex.snapecg.doctor.ui.EcgRealtimeRecordActivity;
import com.calnenex.snapecg.doctor.ui.EditTemplateActivity;
import com.calnenex.snapecg.doctor.ui.MyCollectionReportActivity;
import com.calnenex.snapecg.doctor.ui.NewTemplateActivity;
import com.calnenex.snapecg.doctor.ui.ReplyActivity;
import com.calnenex.snapecg.doctor.ui.ReplyTemplateActivity;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import replacement.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ReplyTest {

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

	/** A new record of Zhang Wei for Wang Fang on the server, in the given state. */
	private static JSONObject record(String id, String state) throws Exception {
		JSONObject record = new JSONObject(server.state().find("records", "record_id", "3001").toString());
		for (String key : new String[] {"file_path", "reply_content", "tag_ids", "reply_time"}) {
			record.remove(key);
		}
		record.put("record_id", id).put("order_id", "9" + id).put("report_state", state);
		server.state().list("records").put(record);
		return record;
	}

	private static Patient zhangWei() {
		Patient friend = RecordViewerTest.patient("2001", "Zhang Wei");
		friend.setImUserName("user2001");
		return friend;
	}

	/** Signs in, downloads the record and opens it in the viewer. */
	private static EcgRealtimeRecordActivity viewer(String orderId) throws Exception {
		Screens.next(SignInTest.signIn("13800000001", "abc123"));
		return RecordViewerTest.open(RecordViewerTest.download(orderId), zhangWei());
	}

	/** Taps the viewer's status bar and starts the reply screen it asks for (request 1029). */
	private static ShadowActivity.IntentForResult tapStatus(EcgRealtimeRecordActivity viewer) {
		viewer.findViewById(R.id.statusBackgroundView).performClick();
		ShadowActivity.IntentForResult started = shadowOf(viewer).getNextStartedActivityForResult();
		while (started != null && started.requestCode != 1029) {
			started = shadowOf(viewer).getNextStartedActivityForResult();
		}
		return started;
	}

	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void clickDialog(int button) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.findViewById(button).performClick();
	}

	private static List<String> texts(Activity activity) {
		return Screens.texts(activity);
	}

	@Test
	public void aReplyChangesTheRecordTheTotalsTellsThePatientAndShowsInTheViewer() throws Exception {
		JSONObject onServer = record("3101", "1");
		EcgRealtimeRecordActivity viewer = viewer("93101");
		double amount = EcgApplication.getConfig().getAmount();
		ShadowActivity.IntentForResult started = tapStatus(viewer);
		assertEquals(1029, started.requestCode);
		ReplyActivity reply = start(ReplyActivity.class, started.intent);
		EditText input = reply.findViewById(R.id.reply_input);

		reply.findViewById(R.id.send_button).performClick();
		assertEquals(reply.getString(R.string.submit_reply_err), ShadowToast.getTextOfLatestToast());

		ListView templates = reply.findViewById(R.id.list_view);
		assertEquals(6, templates.getAdapter().getCount());
		templates.performItemClick(null, 0, 0);
		String text = ((DictItem) templates.getAdapter().getItem(0)).getCategory();
		assertEquals(text, input.getText().toString());

		reply.findViewById(R.id.send_button).performClick();
		clickDialog(R.id.dialog_button_cancel);
		Screens.idle(200);
		assertEquals("1", onServer.getString("report_state"));

		ViewGroup tags = reply.findViewById(R.id.tag_layout);
		tags.getChildAt(0).findViewById(R.id.checkbox).performClick();
		tags.getChildAt(8).findViewById(R.id.checkbox).performClick();
		reply.findViewById(R.id.send_button).performClick();
		Screens.waitFor(reply::isFinishing);
		assertEquals(reply.getString(R.string.reply_success_toast), ShadowToast.getTextOfLatestToast());
		assertEquals("2", onServer.getString("report_state"));
		assertEquals(text, onServer.getString("reply_content"));
		assertEquals("1", onServer.getJSONObject("tag_ids").getString("0"));
		assertEquals("9", onServer.getJSONObject("tag_ids").getString("1"));
		assertEquals(amount + 30, EcgApplication.getConfig().getAmount(), 0.001);
		assertEquals("30", server.state().find("doctors", "doctor_id", "1001").getString("doctor_amount"));

		JSONArray messages = server.state().list("chat_messages");
		JSONObject message = messages.getJSONObject(messages.length() - 1);
		assertEquals("user2001", message.getString("to"));
		assertEquals(text, new JSONObject(message.getString("body")).getString("sendRepaly"));
		assertTrue(message.getString("attributes").contains("ecg_data_reply"));

		assertEquals(1027, shadowOf(reply).getResultCode());
		shadowOf(viewer).receiveResult(started.intent, 1027, null);
		assertEquals(viewer.getString(R.string.response_processing),
				((TextView) viewer.findViewById(R.id.recordStatusText)).getText().toString());
		Record stored = ClinicDataManager.getInstance().getRecordByDiagnoseId("93101");
		assertEquals(4, stored.getSendStatus());
		assertEquals("1, 9", stored.getLabel());
	}

	@Test
	public void aRepliedRecordIsReadBackAndExpiredRecordsTakeNoReply() throws Exception {
		JSONObject replied = record("3102", "2");
		JSONObject expired = record("3103", "3");
		JSONObject expiring = record("3104", "1");
		EcgRealtimeRecordActivity viewer = viewer("93102");
		replied.put("reply_content", "Rest well").put("tag_ids", new JSONObject().put("0", "4"));
		ReplyActivity reply = start(ReplyActivity.class, tapStatus(viewer).intent);
		Screens.waitFor(() -> texts(reply).contains("Rest well"));
		assertTrue(texts(reply).contains("Rest well"));
		assertEquals("4,", ClinicDataManager.getInstance().getRecordByDiagnoseId("93102").getLabel());

		EcgRealtimeRecordActivity expiredViewer = RecordViewerTest.open(RecordViewerTest.download("93103"), zhangWei());
		assertNull(tapStatus(expiredViewer));
		assertEquals(viewer.getString(R.string.record_deleted), ShadowToast.getTextOfLatestToast());

		int messages = server.state().list("chat_messages").length();
		ReplyActivity late = start(ReplyActivity.class, tapStatus(
				RecordViewerTest.open(RecordViewerTest.download("93104"), zhangWei())).intent);
		expiring.put("report_state", "3");
		((EditText) late.findViewById(R.id.reply_input)).setText("Too late");
		((ViewGroup) late.findViewById(R.id.tag_layout)).getChildAt(0).findViewById(R.id.checkbox).performClick();
		late.findViewById(R.id.send_button).performClick();
		Screens.waitFor(() -> texts(late).contains(late.getString(R.string.reply_error)));
		assertTrue(texts(late).contains(late.getString(R.string.reply_error)));
		assertFalse(late.isFinishing());
		assertFalse(expiring.has("reply_content"));
		assertEquals(messages, server.state().list("chat_messages").length());
	}
}
