/*
 * Drives MainActivity's follow-up tab against the test server's state. It covers the pending and
 * done lists, a record being fetched and downloaded before the viewer opens, a push reloading the
 * list, paging, records taken by another doctor, and a refused request. Helpers find a page's
 * fragment, read its cards and visible texts, pull to refresh and tap a card. Each test starts
 * from the same plaza_records sample.
 */
package com.calnenex.snapecg.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.SeekBar;

import com.calnenex.snapecg.doctor.fragment.FollowUpBaseFragment;
import com.calnenex.snapecg.doctor.fragment.FollowUpFragment;
import com.calnenex.snapecg.doctor.fragment.FollowedUpFragment;
import com.calnenex.snapecg.doctor.model.Patient;
import com.calnenex.snapecg.doctor.model.Record;
import com.calnenex.snapecg.doctor.receiver.GeTuiReceiver;
import com.calnenex.snapecg.doctor.ui.EcgRealtimeRecordActivity;
import com.calnenex.snapecg.doctor.ui.MainActivity;
import com.calnenex.snapecg.doctor.util.EcgDataUtil;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.PlazaApi;

@RunWith(RobolectricTestRunner.class)
public class FollowUpTest extends ServerTest {

	/**
	 * The plaza_records sample as JSON text, taken once before any test changes it.
	 */
	private static String pool;

	@BeforeClass
	public static void keepTheSamplePool() throws Exception {
		pool = server.state().list("plaza_records").toString();
	}

	@Before
	public void theSamplePool() throws Exception {
		// The list is emptied and refilled in place rather than replaced, so the array held by the
		// server state stays the same object and records added or taken by the previous test are
		// gone.
		JSONArray records = server.state().list("plaza_records");
		while (records.length() > 0) {
			records.remove(0);
		}
		JSONArray sample = new JSONArray(pool);
		for (int i = 0; i < sample.length(); i++) {
			records.put(sample.get(i));
		}
	}

	/** Wang Fang signed in, on the follow-up tab with the pending list loaded. */
	private static MainActivity followUpTab() {
		// Signs in with the sample doctor's phone and password. Checking rb_square switches to the
		// follow-up tab, and the wait lasts until the pending list has loaded a known card.
		MainActivity main = (MainActivity) Screens.next(SignInTest.signIn("13800000001", "abc123"));
		((RadioButton) main.findViewById(R.id.rb_square)).setChecked(true);
		Screens.idle(100);
		Screens.waitFor(() -> cards(page(main, FollowUpFragment.class)).contains("Zhang Wei"));
		return main;
	}

	private static <T extends FollowUpBaseFragment> T page(MainActivity main, Class<T> type) {
		// The first fragment of the requested type is returned; if none is attached, the
		// AssertionError names the missing type.
		for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(fragment)) {
				return type.cast(fragment);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	private static ListView list(FollowUpBaseFragment page) {
		return ((PullToRefreshListView) page.getView().findViewById(R.id.mypull_refresh_list)).getRefreshableView();
	}

	/** Pulls the page's list down and waits until the refreshing row is gone. */
	private static void refresh(FollowUpBaseFragment page) {
		((PullToRefreshListView) page.getView().findViewById(R.id.mypull_refresh_list)).setRefreshing();
		Screens.idle(100);
		// The refreshing label is looked for among visible texts only, so the wait ends once that
		// row is hidden or gone.
		Screens.waitFor(() -> !shown(page).contains(page.getString(R.string.pull_to_refresh_followup_refreshing_label)));
	}

	/** The patients of the page's cards, in list order. */
	private static List<String> cards(FollowUpBaseFragment page) {
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list(page).getAdapter().getCount(); i++) {
			Object item = list(page).getAdapter().getItem(i);
			// Adapter items that are not Records are skipped, so only record cards count toward
			// the names.
			if (item instanceof Record) {
				names.add(((Record) item).getPatient().getName());
			}
		}
		return names;
	}

	/** The texts the page shows. */
	private static List<String> shown(FollowUpBaseFragment page) {
		List<String> texts = new ArrayList<>();
		collect(page.getView(), texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// Only visible views count, and the loop condition stops descent into a group that is not
		// visible, so texts in hidden containers are left out; buttons, being TextViews, are
		// included.
		if (view.getVisibility() == View.VISIBLE && view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		}
		for (int i = 0; view.getVisibility() == View.VISIBLE && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			collect(((ViewGroup) view).getChildAt(i), texts);
		}
	}

	/** Taps the patient's card (list positions count the loading row). */
	private static void tap(FollowUpBaseFragment page, String name) {
		// indexOf gives -1 for a name not shown, so position becomes 0 and the assertion fails
		// instead of clicking the loading row.
		int position = cards(page).indexOf(name) + 1;
		assertTrue(position > 0);
		list(page).performItemClick(null, position, position);
	}

	private static Intent viewerStartedBy(MainActivity main) {
		// getNextStartedActivity removes the intent it returns, so each call to this helper takes
		// one started activity.
		Screens.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent viewer = shadowOf(main).getNextStartedActivity();
		assertNotNull(viewer);
		assertEquals(EcgRealtimeRecordActivity.class.getName(), viewer.getComponent().getClassName());
		assertTrue(viewer.getBooleanExtra("fromEcgSquare", false));
		return viewer;
	}

	@Test
	public void aPendingRecordIsFetchedDownloadedAndOpenedInTheViewer() throws Exception {
		MainActivity main = followUpTab();
		FollowUpFragment pending = page(main, FollowUpFragment.class);
		assertEquals(Arrays.asList("Liu Yang", "Chen Jing", "Zhang Wei"), cards(pending));
		assertTrue(shown(pending).contains(main.getString(R.string.handledfalse)));

		tap(pending, "Zhang Wei");
		Intent viewer = viewerStartedBy(main);
		Record record = (Record) viewer.getSerializableExtra("record");
		// The pending record arrives with send status 2; a record already taken arrives with 6, as
		// a later test shows.
		assertEquals("4001", record.getServerFileId());
		assertEquals(2, record.getSendStatus());
		assertEquals("Zhang Wei", ((Patient) viewer.getSerializableExtra("friend")).getName());
		// The server record gains a file_path once the tap has fetched it, and the record's first
		// file is then on disk at the path EcgDataUtil gives.
		assertTrue(server.state().find("plaza_records", "record_id", "4001").has("file_path"));
		assertTrue(new File(EcgDataUtil.getRecordFilePath(record, 0)).exists());
		// the pool's zip holds the record's ECG: the viewer reads its 60 s
		SeekBar seek = Robolectric.buildActivity(EcgRealtimeRecordActivity.class, viewer).setup().get().findViewById(R.id.progressBar);
		// The wait ends once the max differs from 100; for this 60 s record it settles at 58.
		Screens.waitFor(() -> seek.getMax() != 100);
		assertEquals(58, seek.getMax());

		// once the list is reloaded the card knows its file: a tap opens the record at once
		refresh(pending);
		tap(pending, "Zhang Wei");
		// No wait is needed here: with the file already known, the viewer is started during the
		// tap itself.
		assertEquals(EcgRealtimeRecordActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void aFollowUpPushReloadsThePendingListAndClearsTheBadge() throws Exception {
		MainActivity main = followUpTab();
		FollowUpFragment pending = page(main, FollowUpFragment.class);
		// The new record copies record 1 with fresh ids and a later send time, so it heads the
		// reloaded list; the edit holds the state's monitor.
		synchronized (server.state()) {
			JSONArray records = server.state().list("plaza_records");
			records.put(new JSONObject(records.getJSONObject(1).toString()).put("record_id", "4004").put("order_id", "6004")
					.put("send_time", "2026-12-16 08:00:00"));
		}
		// pushCount is set to 1 before the broadcast so that its reset to 0 and the hidden tip can
		// be checked.
		GeTuiReceiver.pushCount = 1;
		main.sendBroadcast(new Intent("com.calnenex.snapecg.doctor.getgetui"));
		Screens.waitFor(() -> cards(pending).size() == 4);
		assertEquals(Arrays.asList("Chen Jing", "Liu Yang", "Chen Jing", "Zhang Wei"), cards(pending));
		assertEquals(0, GeTuiReceiver.pushCount);
		assertEquals(View.GONE, main.findViewById(R.id.tv_tip_message).getVisibility());
	}

	@Test
	public void thePendingListPagesByItsTimeCursor() throws Exception {
		JSONArray records = server.state().list("plaza_records");
		// Eleven copies of record 0 with send times from 07:00 to 07:10 make 14 records together
		// with the sample's three. The first load shows a page of 10, a refresh shows the
		// remaining 4, and the next refresh starts from the first page again.
		for (int i = 0; i < 11; i++) {
			JSONObject record = new JSONObject(records.getJSONObject(0).toString());
			records.put(record.put("record_id", "41" + i).put("order_id", "61" + i)
					.put("send_time", String.format("2026-12-16 07:%02d:00", i)));
		}
		MainActivity main = followUpTab();
		FollowUpFragment pending = page(main, FollowUpFragment.class);
		assertEquals(10, cards(pending).size());
		refresh(pending);
		assertEquals(Arrays.asList("Zhang Wei", "Liu Yang", "Chen Jing", "Zhang Wei"), cards(pending));
		refresh(pending);
		assertEquals(10, cards(pending).size());
	}

	@Test
	public void aRecordAnotherDoctorTookShowsSoAndLeavesThePendingList() throws Exception {
		MainActivity main = followUpTab();
		FollowUpFragment pending = page(main, FollowUpFragment.class);
		// take succeeds only for the first doctor; a second take of the same order returns false.
		assertTrue(PlazaApi.take(server.state(), "6002", "1002", "Sinus rhythm"));
		assertFalse(PlazaApi.take(server.state(), "6002", "1001", "Too late"));

		tap(pending, "Chen Jing");
		Record record = (Record) viewerStartedBy(main).getSerializableExtra("record");
		assertEquals(6, record.getSendStatus());

		refresh(pending);
		assertEquals(Arrays.asList("Liu Yang", "Zhang Wei"), cards(pending));

		// Once the other two orders are taken too, nothing is left pending, and the list shows its
		// empty hint instead of cards.
		PlazaApi.take(server.state(), "6001", "1002", "Sinus rhythm");
		PlazaApi.take(server.state(), "6003", "1002", "Sinus rhythm");
		refresh(pending);
		assertTrue(shown(pending).contains(main.getString(R.string.hint_empty_follow_up)));
		assertTrue(cards(pending).isEmpty());
	}

	@Test
	public void theDoneTabListsTheRecordsThisDoctorRepliedTo() throws Exception {
		MainActivity main = followUpTab();
		FollowedUpFragment done = page(main, FollowedUpFragment.class);
		((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
		Screens.waitFor(() -> shown(done).contains(main.getString(R.string.no_item_had_to)));
		assertTrue(shown(done).contains(main.getString(R.string.no_item_had_to)));

		PlazaApi.take(server.state(), "6003", "1001", "Sinus rhythm, no follow-up needed");
		// After doctor 1001 replies to order 6003, the done list holds that one card with the
		// handled label.
		refresh(done);
		assertEquals(Arrays.asList("Liu Yang"), cards(done));
		assertTrue(shown(done).contains(main.getString(R.string.handledtrue)));
		assertFalse(shown(done).contains(main.getString(R.string.no_item_had_to)));
	}

	@Test
	public void aRefusedListShowsTheFailedView() throws Exception {
		MainActivity main = followUpTab();
		FollowUpFragment pending = page(main, FollowUpFragment.class);
		JSONObject doctor = server.state().find("doctors", "doctor_id", "1001");
		// Renaming the doctor's id makes the server refuse the list request. The id is put back in
		// finally because @Before restores only plaza_records, not doctors.
		synchronized (server.state()) {
			doctor.put("doctor_id", "gone");
		}
		try {
			refresh(pending);
		} finally {
			synchronized (server.state()) {
				doctor.put("doctor_id", "1001");
			}
		}
		assertTrue(shown(pending).contains(main.getString(R.string.failed_to_load)));
		assertTrue(cards(pending).isEmpty());
	}
}
