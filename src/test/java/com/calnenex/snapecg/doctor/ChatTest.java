package com.calnenex.snapecg.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RadioButton;

import com.calnenex.snapecg.doctor.chat.ui.ChatActivity;
import com.calnenex.snapecg.doctor.chat.ui.ContextMenuActivity;
import com.calnenex.snapecg.doctor.config.AppSettings;
import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.database.ClinicDataManager;
import com.calnenex.snapecg.doctor.model.Patient;
import com.calnenex.snapecg.doctor.ui.CustomServiceActivity;
import com.calnenex.snapecg.doctor.ui.LoginActivity;
import com.calnenex.snapecg.doctor.ui.MainActivity;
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
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import replacement.server.ApiServer;
import replacement.server.ChatApi;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {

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

	/** Signs in as Wang Fang (chat user doctor1001) with patient Zhang Wei (user2001) stored. */
	private static MainActivity signedInWithPatient() {
		MainActivity main = (MainActivity) Screens.next(SignInTest.signIn("13800000001", "abc123"));
		Patient patient = new Patient();
		patient.setId("2001");
		patient.setName("Zhang Wei");
		patient.setImUserName("user2001");
		patient.setPatientType("ecg");
		ClinicDataManager.getInstance().savePatient(patient, EcgApplication.getConfig());
		return main;
	}

	private static JSONObject lastMessageTo(String user) throws Exception {
		JSONArray messages = server.state().list("chat_messages");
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
		ChatApi.post(server.state(), "user2001", "doctor1001", "My chest hurts since yesterday", null);
		Screens.waitFor(() -> Screens.texts(main).contains("My chest hurts since yesterday"));
		assertTrue(Screens.texts(main).contains("Zhang Wei"));
		assertTrue(Screens.texts(main).contains("1"));

		ListView list = (ListView) ((PullToRefreshListView) main.findViewById(R.id.message_listview)).getRefreshableView();
		list.performItemClick(null, 2, 0);
		Activity chat = Screens.next(main);
		assertTrue(chat instanceof ChatActivity);
		Screens.idle(100);
		assertTrue(Screens.texts(chat).contains("My chest hurts since yesterday"));
		assertEquals(0, EMClient.getInstance().chatManager().getConversation("user2001").getUnreadMsgCount());

		EditText input = findFirst(chat.getWindow().getDecorView(), EditText.class);
		input.setText("Please record an ECG now");
		findFirst(chat.getWindow().getDecorView(), ImageButton.class).performClick();
		Screens.idle(100);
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
		Screens.waitFor(() -> conversation.getAllMsgCount() == 1);
		ChatActivity chat = Robolectric.buildActivity(ChatActivity.class,
				new Intent().putExtra("chatType", 1).putExtra("userId", "user2001")).setup().get();
		Screens.idle(100);
		ListView messages = findFirst(chat.getWindow().getDecorView(), ListView.class);
		messages.getAdapter().getView(0, null, messages).performLongClick();
		Intent menu = shadowOf(chat).getNextStartedActivityForResult().intent;
		assertEquals(ContextMenuActivity.class.getName(), menu.getComponent().getClassName());
		EMMessage message = menu.getParcelableExtra("message");
		assertEquals("Delete me", ((EMTextMessageBody) message.getBody()).getMessage());

		ContextMenuActivity menuScreen = Robolectric.buildActivity(ContextMenuActivity.class, menu).setup().get();
		assertTrue(Screens.texts(menuScreen).contains(chat.getString(R.string.copy)));
		menuScreen.delete(null);
		shadowOf(chat).receiveResult(menu, shadowOf(menuScreen).getResultCode(), null);
		Screens.idle(100);
		assertEquals(0, conversation.getAllMsgCount());
	}

	@Test
	public void signingInOnAnotherDeviceEndsTheSessionWithANotice() throws Exception {
		MainActivity main = signedInWithPatient();
		Screens.idle(700);
		HttpURLConnection other = (HttpURLConnection) new URL(server.baseUrl() + "/chat/login").openConnection();
		other.setRequestMethod("POST");
		other.setDoOutput(true);
		other.getOutputStream().write("user=doctor1001&device=another-phone".getBytes("UTF-8"));
		assertEquals(200, other.getResponseCode());
		Screens.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
		assertNotNull(ShadowDialog.getLatestDialog());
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
		assertTrue(Screens.texts(service).contains(service.getString(R.string.patient_service)));
		findFirst(service.getWindow().getDecorView(), EditText.class).setText("How do I withdraw?");
		findFirst(service.getWindow().getDecorView(), ImageButton.class).performClick();
		JSONObject sent = lastMessageTo("customerService");
		assertEquals("How do I withdraw?", sent.getString("body"));
		JSONObject visitor = new JSONObject(sent.getString("attributes")).getJSONObject("weichat").getJSONObject("visitor");
		assertFalse(visitor.getString("trueName").isEmpty());
	}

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
