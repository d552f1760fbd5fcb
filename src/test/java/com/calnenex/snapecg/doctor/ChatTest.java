/*
 * Robolectric tests of the chat features, run against a local test server whose stored lists the
 * tests read and change through server.state(). Most tests sign in through signedInWithPatient,
 * post a message from the patient's side with ChatApi.post, wait with Screens.waitFor until the
 * screen has caught up, then check both the visible texts and what the server stored. findFirst
 * reaches the message box and send button by type instead of id. lastMessageTo reads back what the
 * app sent, and viewerStartedBy reads back which record viewer a chat screen launched.
 */
package com.calnenex.snapecg.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.chat.ui.ChatActivity;
import com.calnenex.snapecg.doctor.chat.ui.ContextMenuActivity;
import com.calnenex.snapecg.doctor.chat.widget.ChatRowEcg;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.database.ClinicDataManager;
import com.calnenex.snapecg.doctor.model.Patient;
import com.calnenex.snapecg.doctor.model.Record;
import com.calnenex.snapecg.doctor.ui.CustomServiceActivity;
import com.calnenex.snapecg.doctor.ui.EcgRealtimeRecordActivity;
import com.calnenex.snapecg.doctor.ui.LoginActivity;
import com.calnenex.snapecg.doctor.ui.MainActivity;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import replacement.server.ChatApi;

@RunWith(RobolectricTestRunner.class)
public class ChatTest extends ServerTest {

	/** Signs in as Wang Fang (chat user doctor1001) with patient Zhang Wei (user2001) stored. */
	private static MainActivity signedInWithPatient() {
		// Signing in is expected to start the main screen, so the activity it launched is cast to
		// MainActivity.
		MainActivity main = (MainActivity) Screens.next(SignInTest.signIn("13800000001", "abc123"));
		Patient patient = new Patient();
		patient.setId("2001");
		patient.setName("Zhang Wei");
		patient.setImUserName("user2001");
		patient.setPatientType("ecg");
		// The patient is stored locally under the chat user name user2001, which the tests later
		// post from and open chats with.
		ClinicDataManager.getInstance().savePatient(patient, EcgApplication.getConfig());
		return main;
	}

	private static JSONObject lastMessageTo(String user) throws Exception {
		JSONArray messages = server.state().list("chat_messages");
		// Scans from the end, so the newest message addressed to user wins; null when there is
		// none.
		for (int i = messages.length() - 1; i >= 0; i--) {
			if (messages.getJSONObject(i).getString("to").equals(user)) {
				return messages.getJSONObject(i);
			}
		}
		return null;
	}

	@Test
	public void aPatientsMessageShowsInTheConsultationsTabAndTheChatAnswersIt() throws Exception {
		MainActivity main = signedInWithPatient();
		((RadioButton) main.findViewById(R.id.rb_consult)).setChecked(true);
		Screens.idle(100);
		// The patient's message is added straight to the server state, as if it came from the
		// patient's device, and reaches the app asynchronously.
		ChatApi.post(server.state(), "user2001", "doctor1001", "My chest hurts since yesterday", null);
		// A fixed idle would be too short for the message to arrive, so the test polls until the
		// text appears.
		Screens.waitFor(() -> Screens.texts(main).contains("My chest hurts since yesterday"));
		assertTrue(Screens.texts(main).contains("Zhang Wei"));
		assertTrue(Screens.texts(main).contains("1"));

		// PullToRefreshListView wraps the real ListView, and item positions there count the list's
		// own header rows.
		ListView list = (ListView) ((PullToRefreshListView) main.findViewById(R.id.message_listview)).getRefreshableView();
		// a long press on the banner above the rows is not taken for a conversation
		View banner = list.getChildAt(1 - list.getFirstVisiblePosition());
		assertTrue(banner.isShown());
		// Position 1 is the banner, so the long-press handler must return false and open no
		// conversation menu.
		assertFalse(list.getOnItemLongClickListener().onItemLongClick(list, banner, 1, 1));
		// Position 0 is the pull row and 1 the banner, so position 2 is the patient's
		// conversation.
		list.performItemClick(null, 2, 0);
		Activity chat = Screens.next(main);
		assertTrue(chat instanceof ChatActivity);
		Screens.idle(100);
		assertTrue(Screens.texts(chat).contains("My chest hurts since yesterday"));
		// Opening the chat is expected to mark the patient's message as read.
		assertEquals(0, EMClient.getInstance().chatManager().getConversation("user2001").getUnreadMsgCount());

		// There are no ids here, so the first EditText in a depth-first walk is taken as the
		// message box and the first ImageButton as the send button.
		EditText input = findFirst(chat.getWindow().getDecorView(), EditText.class);
		input.setText("Please record an ECG now");
		findFirst(chat.getWindow().getDecorView(), ImageButton.class).performClick();
		Screens.idle(100);
		// Checks the server side too: the sent text must be stored with the doctor's chat user as
		// sender.
		JSONObject sent = lastMessageTo("user2001");
		assertEquals("Please record an ECG now", sent.getString("body"));
		assertEquals("doctor1001", sent.getString("from"));
		assertTrue(Screens.texts(chat).contains("Please record an ECG now"));
	}

	@Test
	public void theContextMenuDeletesAMessage() throws Exception {
		signedInWithPatient();
		ChatApi.post(server.state(), "user2001", "doctor1001", "Delete me", null);
		EMConversation conversation = EMClient.getInstance().chatManager().getConversation("user2001");
		// The message must already be in the local conversation before the chat opens, or the list
		// would be empty.
		Screens.waitFor(() -> conversation.getAllMsgCount() == 1);
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
				new Intent().putExtra("chatType", 1).putExtra("userId", "user2001")).setup().get();
		Screens.idle(100);
		ListView messages = findFirst(chat.getWindow().getDecorView(), ListView.class);
		// Builds the view for row 0 and long-presses it, which starts the context menu for a
		// result.
		messages.getAdapter().getView(0, null, messages).performLongClick();
		Intent menu = shadowOf(chat).getNextStartedActivityForResult().intent;
		assertEquals(ContextMenuActivity.class.getName(), menu.getComponent().getClassName());
		EMMessage message = menu.getParcelableExtra("message");
		assertEquals("Delete me", ((EMTextMessageBody) message.getBody()).getMessage());

		ContextMenuActivity menuScreen = Robolectric.buildActivity(ContextMenuActivity.class, menu).setup().get();
		assertTrue(Screens.texts(menuScreen).contains(chat.getString(R.string.copy)));
		// Calls the delete handler directly, with no view.
		menuScreen.delete(null);
		// The menu was built as a separate activity, so its result code is handed back to the chat
		// by hand.
		shadowOf(chat).receiveResult(menu, shadowOf(menuScreen).getResultCode(), null);
		Screens.idle(100);
		assertEquals(0, conversation.getAllMsgCount());
	}

	@Test
	public void signingInOnAnotherDeviceEndsTheSessionWithANotice() throws Exception {
		MainActivity main = signedInWithPatient();
		Screens.idle(700);
		// A second sign-in for the same chat user from another device, posted straight to the test
		// server's chat login endpoint.
		HttpURLConnection other = (HttpURLConnection) new URL(server.baseUrl() + "/chat/login").openConnection();
		other.setRequestMethod("POST");
		other.setDoOutput(true);
		other.getOutputStream().write("user=doctor1001&device=another-phone".getBytes("UTF-8"));
		assertEquals(200, other.getResponseCode());
		// The sign-out notice arrives asynchronously, so the test waits for a dialog to be
		// showing.
		Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertNotNull(ShadowDialog.getLatestDialog());
		// Confirming the notice must close the main screen and lead back to the sign-in screen.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_confirm).performClick();
		assertTrue(main.isFinishing());
		assertTrue(Screens.next(main) instanceof LoginActivity);
	}

	@Test
	public void customerServiceMessagesCarryTheVisitor() throws Exception {
		signedInWithPatient();
		CustomServiceActivity service = Robolectric.buildActivity(CustomServiceActivity.class,
				new Intent().putExtra("chatType", 1).putExtra("userId", "customerService")).setup().get();
		Screens.idle(100);
		// The customer service screen shows its own title string.
		assertTrue(Screens.texts(service).contains(service.getString(R.string.patient_service)));
		findFirst(service.getWindow().getDecorView(), EditText.class).setText("How do I withdraw?");
		findFirst(service.getWindow().getDecorView(), ImageButton.class).performClick();
		JSONObject sent = lastMessageTo("customerService");
		assertEquals("How do I withdraw?", sent.getString("body"));
		// The sent message carries a JSON attributes string; the visitor under weichat must have a
		// non-empty trueName, so the service side can tell which doctor is writing.
		JSONObject visitor = new JSONObject(sent.getString("attributes")).getJSONObject("weichat").getJSONObject("visitor");
		assertFalse(visitor.getString("trueName").isEmpty());
	}

	/**
	 * Opens a one-to-one chat (chatType 1) with the given chat user through the activity's full
	 * setup.
	 */
	private static ChatActivity chatWith(String user) {
		return Robolectric.buildActivity(ChatActivity.class,
				new Intent().putExtra("chatType", 1).putExtra("userId", user)).setup().get();
	}

	/** The viewer the chat screen started last. */
	private static Intent viewerStartedBy(Activity chat) {
		// Waits until some activity has been started, then consumes it, so a later call sees the
		// next one.
		Screens.waitFor(() -> shadowOf(chat).peekNextStartedActivity() != null);
		Intent viewer = shadowOf(chat).getNextStartedActivity();
		assertEquals(EcgRealtimeRecordActivity.class.getName(), viewer.getComponent().getClassName());
		return viewer;
	}

	@Test
	public void theRecordsTabListsThePatientsRecordsAndOpensThemAnExpiredOneWithItsNotice() throws Exception {
		// Copies record 3001 through a JSON text round trip, so editing the copy leaves the stored
		// record unchanged.
		JSONObject expired = new JSONObject(server.state().find("records", "record_id", "3001").toString());
		expired.remove("file_path");
		// Without a file path and with report_state 3, the copy stands for an expired record with
		// its own record and order ids.
		expired.put("record_id", "3101").put("order_id", "5101").put("report_state", "3").put("send_time", "2026-11-20 08:00:00");
		// Added before signing in, so the first load of the records tab already includes it.
		server.state().list("records").put(expired);
		signedInWithPatient();
		ChatActivity chat = chatWith("user2001");
		((ViewPager) chat.findViewById(R.id.viewpager)).setCurrentItem(1);
		ListView records = ((PullToRefreshListView) chat.findViewById(R.id.listview)).getRefreshableView();
		// each row's label says its state: 3001 awaits the reply (due a day after it was sent), 3101 expired
		Screens.waitFor(() -> Screens.texts(chat).contains("Expired"));
		assertTrue(Screens.texts(chat).contains("Awaiting reply"));
		// Only the start of the deadline label is checked.
		assertTrue(Screens.texts(chat).stream().anyMatch(text -> text.startsWith("Reply by 2026-12-02")));
		assertTrue(Screens.texts(chat).contains("ECG from Zhang Wei"));

		// Position 0 is the pull row, so 1 is the first record (3001) and 2 the expired copy
		// (3101).
		records.performItemClick(null, 1, 0);
		Record awaiting = (Record) viewerStartedBy(chat).getSerializableExtra("record");
		assertEquals("3001", awaiting.getServerFileId());
		// The record file must already be on disk when the viewer is opened.
		assertTrue(new File(EcgDataUtil.getRecordFilePath(awaiting, 0)).isFile());

		records.performItemClick(null, 2, 0);
		Intent opened = viewerStartedBy(chat);
		assertEquals("3101", ((Record) opened.getSerializableExtra("record")).getServerFileId());
		EcgRealtimeRecordActivity viewer = Robolectric.buildActivity(EcgRealtimeRecordActivity.class, opened).setup().get();
		assertTrue(Screens.texts(viewer).contains("Expired"));
		// For an expired record the viewer only shows the record_deleted toast when its status is
		// tapped and starts nothing.
		viewer.findViewById(R.id.statusBackgroundView).performClick();
		assertEquals(viewer.getString(R.string.record_deleted), ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(viewer).getNextStartedActivity() == null);
	}

	@Test
	public void aRecordSentInTheChatIsFetchedDownloadedAndOpened() throws Exception {
		signedInWithPatient();
		// A chat message whose body is a JSON record description is expected to be shown as an ECG
		// row.
		String record = new JSONObject().put("uid", "2001").put("serverFileId", "3001").put("diagnoseId", "5001")
				.put("fileName", "20261201093000").put("createRecordTime", "2026-12-01 09:30:00").put("duration", "120").toString();
		ChatApi.post(server.state(), "user2001", "doctor1001", record, null);
		EMConversation conversation = EMClient.getInstance().chatManager().getConversation("user2001");
		Screens.waitFor(() -> conversation.getAllMsgCount() == 1);
		ChatActivity chat = chatWith("user2001");
		Screens.idle(100);
		ListView messages = findFirst(chat.getWindow().getDecorView(), ListView.class);
		View row = messages.getAdapter().getView(0, null, messages);
		assertTrue(row instanceof ChatRowEcg);
		// Tapping the row's data area should fetch the record, download its file and open the
		// viewer.
		row.findViewById(R.id.container_data).performClick();
		Record opened = (Record) viewerStartedBy(chat).getSerializableExtra("record");
		assertEquals("3001", opened.getServerFileId());
		assertTrue(new File(EcgDataUtil.getRecordFilePath(opened, 0)).isFile());
		// Opening the record is expected to send a read acknowledgement for the message.
		assertTrue(conversation.getAllMessages().get(0).isAcked());
	}

	@Test
	public void customerServiceIsJoinedFromTheContactsTabWithItsUnreadBadge() throws Exception {
		LoginActivity login = SignInTest.signIn("13800000001", "abc123");
		// Built through a controller so the test can later pause and resume the main screen.
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class,
				shadowOf(login).getNextStartedActivity()).setup();
		MainActivity main = controller.get();
		main.findViewById(R.id.rb_contacts).performClick();
		Screens.idle(100);
		TextView badge = main.findViewById(R.id.tv_friend_customerService_unRead_count);
		ChatApi.post(server.state(), "customerService", "doctor1001", "Your withdrawal is on its way", null);
		// The badge only turns visible once the message from customer service has arrived.
		Screens.waitFor(() -> badge.getVisibility() == View.VISIBLE);
		assertEquals("1", badge.getText().toString());

		main.findViewById(R.id.linear_header_list_customerService).performClick();
		ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
		// Only the low 16 bits are compared, because a request code started from a fragment keeps
		// its own value there while the upper bits are used by the fragment system.
		assertEquals(1025, started.requestCode & 0xffff);
		CustomServiceActivity service = Robolectric.buildActivity(CustomServiceActivity.class, started.intent).setup().get();
		Screens.idle(100);
		assertTrue(Screens.texts(service).contains("Your withdrawal is on its way"));
		// Pausing and resuming the main screen refreshes the badge; after the messages were read
		// it must be hidden.
		controller.pause().resume();
		Screens.idle(100);
		assertEquals(View.INVISIBLE, badge.getVisibility());
	}

	/**
	 * Depth-first pre-order search: the view itself is checked first, then each child in order;
	 * null when no view of the type exists.
	 */
	private static <T> T findFirst(android.view.View view, Class<T> type) {
		if (type.isInstance(view)) {
			return type.cast(view);
		}
		if (view instanceof android.view.ViewGroup) {
			android.view.ViewGroup group = (android.view.ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				T found = findFirst(group.getChildAt(i), type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
