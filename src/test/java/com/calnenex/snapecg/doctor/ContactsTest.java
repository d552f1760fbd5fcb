/*
 * Robolectric tests of the contacts tab: the patient list, search, friend requests accepted with
 * prices, adding patients by name or number, and the patient detail screen with prices, remark,
 * chat and unbinding. contactsTab is the common way in, and patients unwraps the list adapter so
 * indexes count patients only. request and friendship look up server rows for doctor 1001 so each
 * action can be checked where it was stored. The steps build on earlier results: test c deletes
 * request 2001, and test e unbinds 2003, so the stored patient count falls from two to one before
 * 2003 is requested again.
 */
package com.calnenex.snapecg.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.calnenex.snapecg.doctor.database.ClinicDataManager;
import com.calnenex.snapecg.doctor.model.Patient;
import com.calnenex.snapecg.doctor.ui.AddNewFriendActivity;
import com.calnenex.snapecg.doctor.ui.AddRemarkActivity;
import com.calnenex.snapecg.doctor.ui.ContactsForSearchActivity;
import com.calnenex.snapecg.doctor.ui.FriendDetailActivity;
import com.calnenex.snapecg.doctor.ui.MainActivity;
import com.calnenex.snapecg.doctor.ui.NewFriendActivity;
import com.calnenex.snapecg.doctor.chat.ui.ChatActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.List;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The tests share one server and run in name order: later ones change friendships and requests. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ContactsTest extends ServerTest {

	/** Signs in as Wang Fang and opens the Contacts tab; waits until her two patients are listed. */
	static MainActivity contactsTab() {
		MainActivity main = (MainActivity) Screens.next(SignInTest.signIn("13800000001", "abc123"));
		main.findViewById(R.id.rb_contacts).performClick();
		Screens.idle(0);
		ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_search)).getRefreshableView();
		// Both patients must be listed and the request count "1" shown before the tab counts as
		// loaded.
		Screens.waitFor(() -> patients(list).getCount() == 2 && Screens.texts(main).contains("1"));
		return main;
	}

	static ListAdapter patients(ListView list) {
		// The list's adapter wraps header rows, so the wrapped adapter indexes patients from 0.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	@Test
	public void a_contactsTabListsThePatientsByPinyinWithTheRequestCount() {
		MainActivity main = contactsTab();
		ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_search)).getRefreshableView();
		// Sorted by pinyin, L comes before Z.
		assertEquals("Liu Yang", ((Patient) patients(list).getItem(0)).getName());
		assertEquals("Zhang Wei", ((Patient) patients(list).getItem(1)).getName());
		List<String> texts = Screens.texts(main);
		// The section letters L and Z appear as texts next to the names.
		assertTrue(texts.toString(), texts.containsAll(List.of("L", "Z", "Liu Yang", "Zhang Wei", main.getString(R.string.friend))));
		// the request count beside "New patients"
		assertEquals("1", texts.get(texts.indexOf(main.getString(R.string.list_friend_request)) + 1));
		// The patients are also stored locally for doctor 1001 and type ecg.
		assertEquals(2, ClinicDataManager.getInstance().getServicePatients("1001", "ecg", false).size());

		// header rows, the title button and a patient row (after the pull row and the header)
		main.findViewById(R.id.relative_header_list_friend_search).performClick();
		assertEquals(ContactsForSearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.linear_unTitleDialog).performClick();
		assertEquals(AddNewFriendActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		main.findViewById(R.id.linear_header_list_friend_newFriend).performClick();
		assertEquals(NewFriendActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		// Position 0 is the pull row and 1 the header, so 3 is patient index 1, user 2001.
		list.performItemClick(null, 3, 0);
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(FriendDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2001", detail.getStringExtra("friendId"));
	}
	@Test
	public void b_searchFiltersTheStoredPatientsAsTyped() {
		MainActivity main = contactsTab();
		main.findViewById(R.id.relative_header_list_friend_search).performClick();
		ContactsForSearchActivity search = (ContactsForSearchActivity) Screens.next(main);
		EditText input = search.findViewById(R.id.et_input);
		ListView results = search.findViewById(R.id.lv_search_result);
		// Search matches case-insensitively: "a" matches both stored patients and "ZH" only one.
		input.setText("a");
		assertEquals(2, results.getAdapter().getCount());
		input.setText("ZH");
		assertEquals(1, results.getAdapter().getCount());
		Screens.idle(100);
		assertTrue(Screens.texts(search).contains("Zhang Wei"));
		assertEquals(View.VISIBLE, search.findViewById(R.id.iv_clear).getVisibility());
		input.setText("nobody");
		assertEquals(0, results.getAdapter().getCount());
		// Clearing empties both the input and the results and hides the clear button.
		search.findViewById(R.id.iv_clear).performClick();
		assertEquals(0, results.getAdapter().getCount());
		assertEquals(View.GONE, search.findViewById(R.id.iv_clear).getVisibility());

		input.setText("liu");
		results.performItemClick(null, 0, 0);
		// "liu" leaves one result, the patient with friendId 2003.
		assertEquals("2003", shadowOf(search).getNextStartedActivity().getStringExtra("friendId"));
		search.findViewById(R.id.tv_cancel).performClick();
		assertTrue(search.isFinishing());
	}

	@Test
	public void c_friendRequestsAreAcceptedWithCheckedPricesAndDeleted() throws JSONException {
		MainActivity main = contactsTab();
		main.findViewById(R.id.linear_header_list_friend_newFriend).performClick();
		NewFriendActivity requests = (NewFriendActivity) Screens.next(main);
		ListView list = ((PullToRefreshListView) requests.findViewById(R.id.list_friend)).getRefreshableView();
		// The request list also wraps its adapter, so patients() unwraps it; two requests are
		// expected.
		Screens.waitFor(() -> patients(list).getCount() == 2);
		assertTrue(Screens.texts(requests).containsAll(List.of("Zhang Wei", "Added", "Chen Jing", "Accept")));
		// Opening the request list marks request 1 as read on the server.
		assertEquals(0, server.state().find("friend_requests", "tip_id", "1").optInt("unread"));

		// Wrapped row 1 is the request still showing Accept, from user 2002.
		patients(list).getView(1, null, list).findViewById(R.id.accept_button).performClick();
		Dialog prices = ShadowDialog.getLatestDialog();
		EditText first = prices.findViewById(R.id.first_input);
		first.setText("");
		// An empty price is refused with a toast and the dialog stays open.
		confirm(prices);
		assertEquals(requests.getString(R.string.all_number), ShadowToast.getTextOfLatestToast());
		assertTrue(prices.isShowing());
		first.setText("0");
		confirm(prices);
		Dialog warning = ShadowDialog.getLatestDialog();
		assertEquals(requests.getString(R.string.all_number_warning), message(warning));
		// Cancelling the zero-price warning leaves the request at status 1 (not accepted).
		warning.findViewById(R.id.dialog_button_cancel).performClick();
		assertEquals(1, request("2002").optInt("user_status"));

		patients(list).getView(1, null, list).findViewById(R.id.accept_button).performClick();
		first.setText("20");
		((EditText) prices.findViewById(R.id.third_input)).setText("800");
		confirm(prices);
		warning = ShadowDialog.getLatestDialog();
		assertEquals(requests.getString(R.string.all_number_search_warning), message(warning));
		confirm(warning);
		Screens.waitFor(() -> Screens.texts(requests).contains("Waiting for reply"));
		// Accepting moves the request to status 2, shown as waiting for reply.
		assertEquals(2, request("2002").optInt("user_status"));
		assertEquals("800", request("2002").optString("service_year"));

		// Position 0 of the raw list is the pull row, so 1 is the first request, from user 2001,
		// which is then deleted.
		list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 0);
		Dialog delete = ShadowDialog.getLatestDialog();
		assertEquals(requests.getString(R.string.del_dialog_content), message(delete));
		confirm(delete);
		Screens.waitFor(() -> patients(list).getCount() == 1);
		assertEquals(null, request("2001"));
	}

	@Test
	public void d_addAFriendFindsPatientsByNameOrNumber() {
		MainActivity main = contactsTab();
		main.findViewById(R.id.linear_unTitleDialog).performClick();
		AddNewFriendActivity add = (AddNewFriendActivity) Screens.next(main);
		EditText input = add.findViewById(R.id.friend_add_new_search_input);
		View search = add.findViewById(R.id.friend_add_new_search_button);
		ListView results = add.findViewById(R.id.friend_add_new_list_view);
		// Searching with an empty input only shows a toast asking for a name.
		search.performClick();
		assertEquals(add.getString(R.string.input_friend_username_first), ShadowToast.getTextOfLatestToast());
		input.setText("nobody");
		search.performClick();
		Screens.waitFor(() -> add.getString(R.string.no_this_user).equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(0, results.getAdapter().getCount());

		input.setText("chen");
		search.performClick();
		Screens.waitFor(() -> results.getAdapter().getCount() == 1);
		assertTrue(Screens.texts(add).contains("Chen Jing"));
		// Surrounding spaces are trimmed, so the phone number finds patient 2003.
		input.setText(" 13900000003 ");
		search.performClick();
		Screens.waitFor(() -> Screens.texts(add).contains("Liu Yang"));
		results.performItemClick(null, 0, 0);
		assertEquals("2003", shadowOf(add).getNextStartedActivity().getStringExtra("friendId"));
		add.findViewById(R.id.friend_add_new_delete_search_text).performClick();
		assertEquals("", input.getText().toString());
	}

	@Test
	public void e_patientDetailsSetPricesRemarkChatUnbindAndAdd() throws JSONException {
		MainActivity main = contactsTab();
		ListView list = ((PullToRefreshListView) main.findViewById(R.id.lv_search)).getRefreshableView();
		// Same position as in test a: pull row, header, then patient index 1, user 2001.
		list.performItemClick(null, 3, 0);
		FriendDetailActivity detail = (FriendDetailActivity) Screens.next(main);
		Screens.waitFor(() -> Screens.texts(detail).contains("Per consult ¥20"));
		assertTrue(Screens.texts(detail).containsAll(List.of("Zhang Wei", "Male", "Start chat", "13900000001")));

		// prices: a malformed one is refused, a zero one asks first
		detail.findViewById(R.id.ll_price).performClick();
		Dialog prices = ShadowDialog.getLatestDialog();
		((EditText) prices.findViewById(R.id.et_1)).setText("-5");
		confirm(prices);
		assertEquals(detail.getString(R.string.message_input_valid_price), ShadowToast.getTextOfLatestToast());
		((EditText) prices.findViewById(R.id.et_1)).setText("25");
		((EditText) prices.findViewById(R.id.et_2)).setText("0");
		confirm(prices);
		Dialog warning = ShadowDialog.getLatestDialog();
		assertEquals(detail.getString(R.string.message_zero_price_warning), message(warning));
		confirm(warning);
		Screens.waitFor(() -> Screens.texts(detail).contains("Per consult ¥25"));
		assertEquals("25", friendship("2001").optString("service_time"));
		assertEquals("0", friendship("2001").optString("service_month"));

		// remark
		detail.findViewById(R.id.tv_pt_info).performClick();
		AddRemarkActivity remark = (AddRemarkActivity) Screens.next(detail);
		((EditText) remark.findViewById(R.id.friend_remark_input)).setText("Uncle Zhang");
		remark.findViewById(R.id.rightbtn_layout).performClick();
		Screens.waitFor(remark::isFinishing);
		assertEquals("Uncle Zhang", friendship("2001").optString("remark"));
		// The remark screen's result is handed back to the detail screen by hand, since the two
		// were built separately.
		shadowOf(detail).receiveResult(new Intent(detail, AddRemarkActivity.class), Activity.RESULT_OK, shadowOf(remark).getResultIntent());
		assertTrue(Screens.texts(detail).contains("Uncle Zhang"));

		// start chat
		detail.findViewById(R.id.btn_action_1).performClick();
		Intent chat = shadowOf(detail).getNextStartedActivity();
		assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
		assertEquals("user2001", chat.getStringExtra("userId"));
		// Starting a chat also closes the detail screen.
		assertTrue(detail.isFinishing());

		// unbind Liu Yang: a reason is needed
		FriendDetailActivity liu = detail("2003", "Start chat");
		liu.findViewById(R.id.btn_action_2).performClick();
		Dialog unbind = ShadowDialog.getLatestDialog();
		// Confirming without a reason is refused with the text_reason toast.
		confirm(unbind);
		assertEquals(liu.getString(R.string.text_reason), ShadowToast.getTextOfLatestToast());
		((EditText) unbind.findViewById(R.id.et_reason)).setText("Moved away");
		confirm(unbind);
		Screens.waitFor(liu::isFinishing);
		// Unbinding removes the friendship and logs the reason; the local store then holds one
		// patient.
		assertEquals(null, friendship("2003"));
		assertEquals("Moved away", server.state().find("unbind_log", "user_id", "2003").optString("reason"));
		assertEquals(1, ClinicDataManager.getInstance().getServicePatients("1001", "ecg", false).size());

		// adding him again: no remark yet, prices first
		liu = detail("2003", "Add to my patients");
		liu.findViewById(R.id.tv_pt_info).performClick();
		// Without a friendship there is no remark to edit, so only a toast appears.
		assertEquals(liu.getString(R.string.msg_remark_does_not_exist), ShadowToast.getTextOfLatestToast());
		liu.findViewById(R.id.btn_action_1).performClick();
		// Adding first asks for prices: a toast plus the price dialog.
		assertEquals(liu.getString(R.string.msg_please_set_price), ShadowToast.getTextOfLatestToast());
		prices = ShadowDialog.getLatestDialog();
		((EditText) prices.findViewById(R.id.et_1)).setText("30");
		((EditText) prices.findViewById(R.id.et_2)).setText("120");
		((EditText) prices.findViewById(R.id.et_3)).setText("1000");
		confirm(prices);
		// liu is reassigned above, so the lambda needs this copy that is not changed again.
		FriendDetailActivity adding = liu;
		Screens.waitFor(() -> adding.getString(R.string.msg_add_friend_success).equals(ShadowToast.getTextOfLatestToast()));
		// Adding sends a request at status 2, with et_3 stored as service_year.
		assertEquals(2, request("2003").optInt("user_status"));
		assertEquals("1000", request("2003").optString("service_year"));
	}

	private static FriendDetailActivity detail(String friendId, String button) {
		Intent intent = new Intent().putExtra("friendId", friendId);
		FriendDetailActivity detail = Robolectric.buildActivity(FriendDetailActivity.class, intent).setup().get();
		// Waits for the button label, which shows whether the patient is already bound ("Start
		// chat") or not ("Add to my patients").
		Screens.waitFor(() -> Screens.texts(detail).contains(button));
		return detail;
	}

	private static void confirm(Dialog dialog) {
		dialog.findViewById(R.id.dialog_button_confirm).performClick();
	}

	private static String message(Dialog dialog) {
		return ((android.widget.TextView) dialog.findViewById(R.id.dialog_message)).getText().toString();
	}

	private static JSONObject request(String userId) throws JSONException {
		return match(server.state().list("friend_requests"), userId);
	}

	private static JSONObject friendship(String userId) throws JSONException {
		return match(server.state().list("friendships"), userId);
	}

	private static JSONObject match(JSONArray list, String userId) throws JSONException {
		for (int i = 0; i < list.length(); i++) {
			// Returns the first row for this user and doctor 1001, or null when none matches.
			if (list.getJSONObject(i).optString("user_id").equals(userId) && list.getJSONObject(i).optString("doctor_id").equals("1001")) {
				return list.getJSONObject(i);
			}
		}
		return null;
	}
}
