/*
 * Robolectric tests that drive the doctor app's reply screens against the fake server state
 * inherited from ServerTest. Most tests add a record to the server JSON, sign in, download and
 * open the record in the viewer, and then tap its status to start the reply screen with request
 * 1029. After each action they check the server JSON, the local ClinicDataManager store, the
 * config balance and the chat messages. The assertions read the same JSONObject instances that
 * were put into the server lists, so changes the app makes on the server show up on them directly.
 * Other tests cover reply templates, deleting rows from a TableBuilder table, and the list of
 * collected records.
 */
package com.calnenex.snapecg.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.database.ClinicDataManager;
import com.calnenex.snapecg.doctor.database.DatabaseHelper;
import com.calnenex.snapecg.doctor.database.TableBuilder;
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
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric shadows activities, dialogs and toasts so the screens run in the JVM and can be
 * inspected through shadowOf.
 */
@RunWith(RobolectricTestRunner.class)
public class ReplyTest extends ServerTest {

	/** A new record of Zhang Wei for Wang Fang on the server, in the given state. */
	private static JSONObject record(String id, String state) throws Exception {
		// Round-tripping the seed record 3001 through toString gives a separate copy, so editing
		// the new record leaves the seed and its nested objects untouched.
		JSONObject record = new JSONObject(server.state().find("records", "record_id", "3001").toString());
		// Removing the file path and every reply field makes the copy look unreplied, whatever the
		// seed held.
		for (String key : new String[] {"file_path", "reply_content", "tag_ids", "reply_time"}) {
			record.remove(key);
		}
		// The order id is "9" plus the record id, so record "3101" is downloaded and looked up as
		// "93101".
		record.put("record_id", id).put("order_id", "9" + id).put("report_state", state);
		// The record is appended to the live server list, so the object returned is the one the
		// server later changes.
		server.state().list("records").put(record);
		return record;
	}

	private static Patient zhangWei() {
		// The IM user name is what the reply's chat message is addressed to, checked as "user2001"
		// in the first test.
		Patient friend = RecordViewerTest.patient("2001", "Zhang Wei");
		friend.setImUserName("user2001");
		return friend;
	}

	/** Signs in, downloads the record and opens it in the viewer. */
	private static EcgRealtimeRecordActivity viewer(String orderId) throws Exception {
		// The sign-in screen must be left for the next screen before the download and viewer can
		// run as the signed-in doctor.
		Screens.next(SignInTest.signIn("13800000001", "abc123"));
		return RecordViewerTest.open(RecordViewerTest.download(orderId), zhangWei());
	}

	/** Taps the viewer's status bar and starts the reply screen it asks for (request 1029). */
	private static ShadowActivity.IntentForResult tapStatus(EcgRealtimeRecordActivity viewer) {
		// The click may start other activities for result, so the loop below drops intents until
		// it finds request 1029.
		viewer.findViewById(R.id.statusBackgroundView).performClick();
		ShadowActivity.IntentForResult started = shadowOf(viewer).getNextStartedActivityForResult();
		// If no intent carries 1029, the queue runs out and null is returned; the expired-record
		// test relies on this.
		while (started != null && started.requestCode != 1029) {
			started = shadowOf(viewer).getNextStartedActivityForResult();
		}
		return started;
	}

	private static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup() carries the activity through create, start and resume, so its views and adapters
		// exist on return.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	private static void clickDialog(int button) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		// Asserting that the dialog is showing makes the test fail at this point, instead of
		// clicking a stale dialog.
		assertTrue(dialog.isShowing());
		dialog.findViewById(button).performClick();
	}

	private static int shown(ListView list) {
		// Only data rows are counted: with one header and one footer, a count of 4 means 2 records
		// are shown.
		return list.getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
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

		// With empty input, sending only shows the submit_reply_err toast.
		Screens.tap(reply.findViewById(R.id.send_button));
		assertEquals(reply.getString(R.string.submit_reply_err), ShadowToast.getTextOfLatestToast());

		Screens.tap(reply.findViewById(R.id.tab_template));
		ListView templates = reply.findViewById(R.id.list_view);
		assertTrue(templates.isShown());
		// The template tab starts with six default templates; clicking the first one copies its
		// text into the input.
		assertEquals(6, templates.getAdapter().getCount());
		templates.performItemClick(null, 0, 0);
		String text = ((DictItem) templates.getAdapter().getItem(0)).getCategory();
		assertEquals(text, input.getText().toString());

		Screens.tap(reply.findViewById(R.id.send_button));
		// Cancelling the confirm dialog must not send anything. The idle time gives any stray
		// request a chance to reach the server before the state is checked.
		clickDialog(R.id.dialog_button_cancel);
		Screens.idle(200);
		assertEquals("1", onServer.getString("report_state"));

		Screens.tap(reply.findViewById(R.id.tab_record));
		ViewGroup tags = reply.findViewById(R.id.tag_layout);
		// Checkbox children 0 and 8 are stored as tag ids "1" and "9", as the asserts below show:
		// child index i maps to id i+1.
		Screens.tap(tags.getChildAt(0).findViewById(R.id.checkbox));
		Screens.tap(tags.getChildAt(8).findViewById(R.id.checkbox));
		Screens.tap(reply.findViewById(R.id.send_button));
		Screens.waitFor(reply::isFinishing);
		assertEquals(reply.getString(R.string.reply_success_toast), ShadowToast.getTextOfLatestToast());
		assertEquals("2", onServer.getString("report_state"));
		assertEquals(text, onServer.getString("reply_content"));
		assertEquals("1", onServer.getJSONObject("tag_ids").getString("0"));
		assertEquals("9", onServer.getJSONObject("tag_ids").getString("1"));
		// The reply earns the 30 fee, both in the local balance and in the doctor's server amount,
		// which starts from 0.
		assertEquals(amount + 30, EcgApplication.getConfig().getAmount(), 0.001);
		assertEquals("30", server.state().find("doctors", "doctor_id", "1001").getString("doctor_amount"));

		JSONArray messages = server.state().list("chat_messages");
		JSONObject message = messages.getJSONObject(messages.length() - 1);
		assertEquals("user2001", message.getString("to"));
		// The chat body is JSON whose key is spelled "sendRepaly" as it stands.
		assertEquals(text, new JSONObject(message.getString("body")).getString("sendRepaly"));
		assertTrue(message.getString("attributes").contains("ecg_data_reply"));

		// Result 1027 tells the viewer that a reply was sent. Handing it back makes the viewer
		// show "Replied", and the local record moves to send status 4 with label "1, 9".
		assertEquals(1027, shadowOf(reply).getResultCode());
		shadowOf(viewer).receiveResult(started.intent, 1027, null);
		assertEquals("Replied",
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
		// The reply content is set on the server after the download, so the text can only reach
		// the reply screen through its own fetch.
		replied.put("reply_content", "Rest well").put("tag_ids", new JSONObject().put("0", "4"));
		ReplyActivity reply = start(ReplyActivity.class, tapStatus(viewer).intent);
		Screens.waitFor(() -> texts(reply).contains("Rest well"));
		assertTrue(texts(reply).contains("Rest well"));
		// Tag map {"0":"4"} is stored locally as the label "4,", a form unlike the "1, 9" written
		// after a fresh reply.
		assertEquals("4,", ClinicDataManager.getInstance().getRecordByDiagnoseId("93102").getLabel());

		EcgRealtimeRecordActivity expiredViewer = RecordViewerTest.open(RecordViewerTest.download("93103"), zhangWei());
		// State "3" means expired: tapping the status starts no reply screen and shows the
		// record_deleted toast.
		assertNull(tapStatus(expiredViewer));
		assertEquals(viewer.getString(R.string.record_deleted), ShadowToast.getTextOfLatestToast());

		// The message count is taken first, so the check at the end proves that the failed reply
		// sent no chat message.
		int messages = server.state().list("chat_messages").length();
		ReplyActivity late = start(ReplyActivity.class, tapStatus(
				RecordViewerTest.open(RecordViewerTest.download("93104"), zhangWei())).intent);
		// The record expires only after the reply screen has opened, so the failure happens at
		// send time.
		expiring.put("report_state", "3");
		((EditText) late.findViewById(R.id.reply_input)).setText("Too late");
		Screens.tap(((ViewGroup) late.findViewById(R.id.tag_layout)).getChildAt(0).findViewById(R.id.checkbox));
		Screens.tap(late.findViewById(R.id.send_button));
		Screens.waitFor(() -> texts(late).contains(late.getString(R.string.reply_error)));
		assertTrue(texts(late).contains(late.getString(R.string.reply_error)));
		// A rejected send keeps the screen open with reply_error shown, writes no reply content
		// and leaves the state at "3".
		assertFalse(late.isFinishing());
		assertFalse(expiring.has("reply_content"));
		assertEquals(messages, server.state().list("chat_messages").length());
	}

	@Test
	public void aFollowUpReplyGoesToThePlaza() throws Exception {
		// Doctor id "0" leaves the record open for any doctor; the second record already belongs
		// to doctor 1002.
		JSONObject open = record("3301", "1").put("doctor_id", "0");
		JSONObject taken = record("3302", "2").put("doctor_id", "1002");
		Screens.next(SignInTest.signIn("13800000001", "abc123"));
		double amount = EcgApplication.getConfig().getAmount();
		for (JSONObject onServer : new JSONObject[] {open, taken}) {
			Record record = new Record();
			record.setDiagnoseId(onServer.getString("order_id"));
			record.setServerFileId(onServer.getString("record_id"));
			// The record is built locally with fee "30" and send status 2 and passed in directly
			// with fromEcgSquare, without going through the viewer.
			record.setDiagnosisCost("30");
			record.setSendStatus(2);
			ReplyActivity reply = start(ReplyActivity.class, new Intent().putExtra("record", ClinicDataManager.getInstance().saveRecord(record))
					.putExtra("friend", zhangWei()).putExtra("fromEcgSquare", true));
			((EditText) reply.findViewById(R.id.reply_input)).setText("Please come to the clinic");
			Screens.tap(((ViewGroup) reply.findViewById(R.id.tag_layout)).getChildAt(1).findViewById(R.id.checkbox));
			Screens.tap(reply.findViewById(R.id.send_button));
			Screens.waitFor(reply::isFinishing);
			// Both sends end with result 1027, even the one the server turns away.
			assertEquals(1027, shadowOf(reply).getResultCode());
		}
		// The open record is claimed by doctor 1001 with the reply, local status 4 and a single 30
		// fee. The taken one keeps its owner, gets no reply and goes to local status 6.
		assertEquals("1001", open.getString("doctor_id"));
		assertEquals("Please come to the clinic", open.getString("reply_content"));
		assertEquals(4, ClinicDataManager.getInstance().getRecordByDiagnoseId("93301").getSendStatus());
		assertEquals(amount + 30, EcgApplication.getConfig().getAmount(), 0.001);
		assertEquals("1002", taken.getString("doctor_id"));
		assertFalse(taken.has("reply_content"));
		assertEquals(6, ClinicDataManager.getInstance().getRecordByDiagnoseId("93302").getSendStatus());
	}

	@Test
	public void templatesAreAddedEditedDeletedAndKept() throws Exception {
		JSONObject onServer = record("3401", "1");
		EcgRealtimeRecordActivity viewer = viewer("93401");
		Intent replyIntent = tapStatus(viewer).intent;
		ReplyActivity reply = start(ReplyActivity.class, replyIntent);
		ListView replyTemplates = reply.findViewById(R.id.list_view);
		assertEquals(6, replyTemplates.getAdapter().getCount());

		Screens.tap(reply.findViewById(R.id.edit_button));
		ShadowActivity.IntentForResult editIntent = shadowOf(reply).getNextStartedActivityForResult();
		// The edit button opens the template editor with request 1026.
		assertEquals(1026, editIntent.requestCode);
		org.robolectric.android.controller.ActivityController<EditTemplateActivity> editing =
				Robolectric.buildActivity(EditTemplateActivity.class, editIntent.intent).setup();
		EditTemplateActivity edit = editing.get();
		ListView list = edit.findViewById(R.id.lv_template);
		assertEquals(6, list.getAdapter().getCount());
		// each row shows its template's text
		assertTrue(texts(edit).contains(((DictItem) list.getAdapter().getItem(0)).getCategory()));

		edit.findViewById(R.id.rightbtn_layout).performClick();
		NewTemplateActivity added = start(NewTemplateActivity.class, shadowOf(edit).getNextStartedActivityForResult().intent);
		// A new template hides the footer; saving it empty only shows the reply_is_empty toast.
		assertEquals(View.GONE, added.findViewById(R.id.view_footer).getVisibility());
		added.findViewById(R.id.rightbtn_layout).performClick();
		assertEquals(added.getString(R.string.reply_is_empty), ShadowToast.getTextOfLatestToast());
		EditText content = added.findViewById(R.id.edit_reply_content);
		// Typing 500 'a's is cut to 450 characters, and the counter reads "450/450".
		content.setText(new String(new char[500]).replace('\0', 'a'));
		assertEquals(450, content.length());
		assertTrue(texts(added).contains("450/450"));
		content.setText("Come back in a week");
		added.findViewById(R.id.rightbtn_layout).performClick();
		assertTrue(added.isFinishing());
		// Pausing and resuming reloads the list: the new template makes 7 rows and sits first.
		editing.pause().resume();
		assertEquals(7, list.getAdapter().getCount());
		assertEquals("Come back in a week", ((DictItem) list.getAdapter().getItem(0)).getCategory());

		list.performItemClick(null, 0, 0);
		NewTemplateActivity changed = start(NewTemplateActivity.class, shadowOf(edit).getNextStartedActivityForResult().intent);
		// Opening an existing row shows the footer. Saving an edit returns 1028, and the edited
		// text replaces row 0 after reload.
		assertEquals(View.VISIBLE, changed.findViewById(R.id.view_footer).getVisibility());
		((EditText) changed.findViewById(R.id.edit_reply_content)).setText("Come back in two weeks");
		changed.findViewById(R.id.rightbtn_layout).performClick();
		assertEquals(1028, shadowOf(changed).getResultCode());
		editing.pause().resume();
		assertEquals("Come back in two weeks", ((DictItem) list.getAdapter().getItem(0)).getCategory());

		// The second row is deleted through the footer button, which brings the list back to 6.
		list.performItemClick(null, 1, 0);
		NewTemplateActivity deleted = start(NewTemplateActivity.class, shadowOf(edit).getNextStartedActivityForResult().intent);
		deleted.findViewById(R.id.button_save).performClick();
		assertEquals(deleted.getString(R.string.delete_successed), ShadowToast.getTextOfLatestToast());
		editing.pause().resume();
		assertEquals(6, list.getAdapter().getCount());

		edit.findViewById(R.id.leftbtn).performClick();
		assertTrue(edit.isFinishing());
		assertEquals(1028, shadowOf(edit).getResultCode());
		// Handing the editor's 1028 result to the reply screen refreshes its template list.
		shadowOf(reply).receiveResult(editIntent.intent, 1028, null);
		assertEquals("Come back in two weeks", ((DictItem) replyTemplates.getAdapter().getItem(0)).getCategory());

		// A fresh reply screen reads the same six templates, so they are kept locally rather than
		// held by one screen.
		ReplyActivity again = start(ReplyActivity.class, replyIntent);
		ListView kept = again.findViewById(R.id.list_view);
		assertEquals(6, kept.getAdapter().getCount());
		assertEquals("Come back in two weeks", ((DictItem) kept.getAdapter().getItem(0)).getCategory());

		ReplyTemplateActivity picker = start(ReplyTemplateActivity.class, replyIntent);
		picker.findViewById(R.id.rightbtn_layout).performClick();
		// In the picker, the right button opens the editor, and tapping a template starts a reply
		// screen with its text filled in.
		assertEquals(EditTemplateActivity.class.getName(), shadowOf(picker).getNextStartedActivityForResult().intent.getComponent().getClassName());
		((ListView) picker.findViewById(R.id.list_view)).performItemClick(null, 0, 0);
		ReplyActivity filled = start(ReplyActivity.class, shadowOf(picker).getNextStartedActivityForResult().intent);
		assertEquals("Come back in two weeks", ((EditText) filled.findViewById(R.id.reply_input)).getText().toString());
		// No template step sends anything, so the record stays unreplied.
		assertEquals("1", onServer.getString("report_state"));
	}

	@Test
	public void aTableDeletesItsRowsAndTellsItsObservers() {
		Context context = RuntimeEnvironment.getApplication();
		DatabaseHelper helper = new DatabaseHelper(context);
		ContentValues template = new ContentValues();
		template.put("templateContent", "Come back in a week");
		helper.getWritableDatabase().insert("replyTemplate", null, template);
		Uri uri = Uri.parse("content://com.calnenex.snapecg.doctor/replyTemplate");
		TableBuilder table = new TableBuilder(context, helper, "replyTemplate");
		// Deleting the one inserted row returns 1 and notifies the table's content URI, which is
		// the first URI the resolver records.
		assertEquals(1, table.delete(uri, "templateContent=?", new String[] {"Come back in a week"}));
		assertEquals(uri, shadowOf(context.getContentResolver()).getNotifiedUris().get(0).uri);
	}

	@Test
	public void collectedRecordsAreListedOpenedAndGivenUp() throws Exception {
		for (String id : new String[] {"3501", "3502"}) {
			record(id, "1");
			// Each collection links doctor 1001 to one of the two new records.
			server.state().list("collections").put(new JSONObject().put("doctor_id", "1001").put("record_id", id)
					.put("collect_time", System.currentTimeMillis()));
		}
		Activity main = Screens.next(SignInTest.signIn("13800000001", "abc123"));
		main.findViewById(R.id.collection_layout).performClick();
		MyCollectionReportActivity collection = (MyCollectionReportActivity) Screens.next(main);
		ListView list = (ListView) ((PullToRefreshListView) collection.findViewById(R.id.list_template)).getRefreshableView();
		Screens.waitFor(() -> shown(list) == 2);
		// Position 1 is the first data row, since the pull-to-refresh list puts a header at
		// position 0.
		Record first = (Record) list.getItemAtPosition(1);
		assertEquals("Zhang Wei", first.getPatient().getName());

		list.performItemClick(null, 1, 0);
		Screens.waitFor(() -> shadowOf(collection).peekNextStartedActivity() != null);
		Intent opened = shadowOf(collection).getNextStartedActivity();
		assertEquals(EcgRealtimeRecordActivity.class.getName(), opened.getComponent().getClassName());
		assertEquals(first.getDiagnoseId(), ((Record) opened.getSerializableExtra("record")).getDiagnoseId());

		Record second = (Record) list.getItemAtPosition(2);
		// Once the second record is given to another doctor, opening it shows the no_records toast
		// instead of the viewer.
		server.state().find("records", "order_id", second.getDiagnoseId()).put("doctor_id", "1002");
		list.performItemClick(null, 2, 0);
		Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(collection.getString(R.string.no_records), ShadowToast.getTextOfLatestToast());

		// A long press followed by confirm uncollects the first record. This removes its row and
		// its server entry and shows the success toast.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
		clickDialog(R.id.dialog_button_confirm);
		Screens.waitFor(() -> shown(list) == 1);
		assertEquals(collection.getString(R.string.cancel_collect_success), ShadowToast.getTextOfLatestToast());
		assertNull(server.state().find("collections", "record_id", first.getServerFileId()));

		// After that, only the second record's collection is left; removing it on the server makes
		// the next uncollect fail.
		server.state().list("collections").remove(server.state().list("collections").length() - 1);
		// Resetting the toasts lets the wait below see only the failure toast.
		ShadowToast.reset();
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
		clickDialog(R.id.dialog_button_confirm);
		Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(collection.getString(R.string.cancel_collect_failed), ShadowToast.getTextOfLatestToast());
	}
}
