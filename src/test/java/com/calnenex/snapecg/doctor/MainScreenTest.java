/*
 * Checks MainActivity's tabs as a user reaches them: opening from a follow-up push, a second push
 * while the app is open, the consults tab showing a conversation, and the patients tab's pinyin
 * order. Test data is added to the server's state before or during each test.
 */
package com.calnenex.snapecg.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListAdapter;

import com.calnenex.snapecg.doctor.database.ClinicDataManager;
import com.calnenex.snapecg.doctor.model.Patient;
import com.calnenex.snapecg.doctor.ui.MainActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ChatApi;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest extends ServerTest {

	/** Taps a bottom tab the user sees. */
	private static void tap(MainActivity main, int tab) {
		Screens.tap(main.findViewById(tab));
		Screens.idle(100);
	}

	@Test
	public void aFollowUpPushShowsItsCardsAndALaterPushTheNewRecord() throws Exception {
		Screens.next(SignInTest.signIn("13800000001", "abc123"));
		// The extra carries the push's send time, so the list shows only records sent by then: one
		// sample patient's card is shown and a later one is not.
		MainActivity main = (MainActivity) Screens.start(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
				.putExtra("key_from_getui_to_main", "2026-12-15 10:05:00"));
		// the tab the user sees lists the records sent by the push's time (its cards are checked below)
		Screens.waitFor(() -> Screens.texts(main).contains("Zhang Wei") && !Screens.texts(main).contains("Liu Yang"));

		// a push for a newer record while the app is open: the list shows it
		synchronized (server.state()) {
			JSONArray records = server.state().list("plaza_records");
			// The copy of record 0 gets fresh ids, user 2003's patient and a later send time, so
			// after the broadcast that patient's name appears twice.
			records.put(new JSONObject(records.getJSONObject(0).toString()).put("record_id", "4005").put("order_id", "6005")
					.put("user_id", "2003").put("send_time", "2026-12-16 08:00:00"));
		}
		main.sendBroadcast(new Intent("com.calnenex.snapecg.doctor.getgetui"));
		Screens.waitFor(() -> Collections.frequency(Screens.texts(main), "Liu Yang") == 2);
		assertEquals(2, Collections.frequency(Screens.texts(main), "Liu Yang"));
	}

	@Test
	public void theConsultsTabListsThePatientsConversationsWithoutOpeningPatientsFirst() throws Exception {
		MainActivity main = (MainActivity) Screens.next(SignInTest.signIn("13800000001", "abc123"));
		ChatApi.post(server.state(), "user2001", "doctor1001", "Palpitations at night", null);
		tap(main, R.id.rb_consult);
		// The consults list can name the sender only once ClinicDataManager has stored the patient
		// by IM name; the test then leaves for the mine tab and comes back to read the list.
		Screens.waitFor(() -> ClinicDataManager.getInstance().getPatientByImUserName("user2001") != null);
		tap(main, R.id.rb_mine);
		tap(main, R.id.rb_consult);
		Screens.waitFor(() -> Screens.texts(main).contains("Palpitations at night"));
		assertTrue(Screens.texts(main).contains("Zhang Wei"));
	}

	@Test
	public void thePatientsTabSortsByPinyinWhateverTheCase() throws Exception {
		String[][] patients = {{"2101", "Chen Bo"}, {"2102", "蔡琳"}, {"2103", "Lu Wen"}, {"2104", "李娜"}};
		synchronized (server.state()) {
			for (String[] patient : patients) {
				// Each new patient copies patient 2001 with its own id, name and IM name, and gets
				// a friendship copied from the first one so that the doctor's list includes it.
				server.state().list("patients").put(new JSONObject(server.state().find("patients", "user_id", "2001").toString())
						.put("user_id", patient[0]).put("user_fullname", patient[1]).put("user_huanxin_name", "user" + patient[0]));
				server.state().list("friendships").put(new JSONObject(server.state().list("friendships").getJSONObject(0).toString())
						.put("user_id", patient[0]));
			}
		}
		MainActivity main = (MainActivity) Screens.next(SignInTest.signIn("13800000001", "abc123"));
		tap(main, R.id.rb_contacts);
		ListAdapter list = ContactsTest.patients(((PullToRefreshListView) main.findViewById(R.id.lv_search)).getRefreshableView());
		// Pinyin puts 蔡 (cai) before Chen and 李 (li) before Liu and Lu, whichever script the name
		// is in.
		List<String> sorted = Arrays.asList("蔡琳", "Chen Bo", "李娜", "Liu Yang", "Lu Wen", "Zhang Wei");
		// the list is sorted once the stored patients are read back
		Screens.waitFor(() -> names(list).equals(sorted));
		assertEquals(sorted, names(list));
	}

	private static List<String> names(ListAdapter list) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getCount(); i++) {
			// Each item is cast to Patient; any other item would throw ClassCastException.
			names.add(((Patient) list.getItem(i)).getName());
		}
		return names;
	}
}
