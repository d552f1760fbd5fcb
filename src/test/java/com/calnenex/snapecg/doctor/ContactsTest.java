package com.calnenex.snapecg.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.calnenex.snapecg.doctor.config.AppSettings;
import com.calnenex.snapecg.doctor.database.ClinicDataManager;
import com.calnenex.snapecg.doctor.model.Patient;
import com.calnenex.snapecg.doctor.ui.AddNewFriendActivity;
import com.calnenex.snapecg.doctor.ui.ContactsForSearchActivity;
import com.calnenex.snapecg.doctor.ui.FriendDetailActivity;
import com.calnenex.snapecg.doctor.ui.MainActivity;
import com.calnenex.snapecg.doctor.ui.NewFriendActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ApiServer;

/** The tests share one server and run in name order: later ones change friendships and requests. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ContactsTest {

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

	/** Signs in as Wang Fang and opens the Contacts tab; waits until her two patients are listed. */
	static MainActivity contactsTab() {
		MainActivity main = (MainActivity) Screens.next(SignInTest.signIn("13800000001", "abc123"));
		main.findViewById(R.id.rb_contacts).performClick();
		Screens.idle(0);
		ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_search)).getRefreshableView();
		Screens.waitFor(() -> patients(list).getCount() == 2 && Screens.texts(main).contains("1"));
		return main;
	}

	static ListAdapter patients(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	@Test
	public void a_contactsTabListsThePatientsByPinyinWithTheRequestCount() {
		MainActivity main = contactsTab();
		ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_search)).getRefreshableView();
		assertEquals("Liu Yang", ((Patient) patients(list).getItem(0)).getName());
		assertEquals("Zhang Wei", ((Patient) patients(list).getItem(1)).getName());
		List<String> texts = Screens.texts(main);
		assertTrue(texts.toString(), texts.containsAll(List.of("L", "Z", "Liu Yang", "Zhang Wei", main.getString(R.string.friend))));
		// the request count beside "New patients"
		assertEquals("1", texts.get(texts.indexOf(main.getString(R.string.list_friend_request)) + 1));
		assertEquals(2, ClinicDataManager.getInstance().getServicePatients("1001", "ecg", false).size());

		// header rows, the title button and a patient row (after the pull row and the header)
		main.findViewById(R.id.relative_header_list_friend_search).performClick();
		assertEquals(ContactsForSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.linear_unTitleDialog).performClick();
		assertEquals(AddNewFriendActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.linear_header_list_friend_newFriend).performClick();
		assertEquals(NewFriendActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		list.performItemClick(null, 3, 0);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(FriendDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2001", detail.getStringExtra("friendId"));
	}
}
