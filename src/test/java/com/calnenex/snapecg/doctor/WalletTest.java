/*
 * Walks the wallet screens of a signed-in doctor against the server that ServerTest starts.
 * openMyAccount signs in through SignInTest.signIn and taps the account row on the main screen,
 * and each test goes on from that account screen. The helpers read texts, count list rows without
 * the pull header and footer, drag a finger to trigger a pull list's refresh or load-more, and
 * press key buttons in order. All tests in the class share one server state. One test adds a
 * record and removes it in a finally block, so later tests still see the same amounts.
 */
package com.calnenex.snapecg.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.ui.AddBankCardActivity;
import com.calnenex.snapecg.doctor.ui.BankCardActivity;
import com.calnenex.snapecg.doctor.ui.BankCardDetailActivity;
import com.calnenex.snapecg.doctor.ui.BillRecordActivity;
import com.calnenex.snapecg.doctor.ui.ForgetTransactionPwdActivity;
import com.calnenex.snapecg.doctor.ui.InputPasswordCashActivity;
import com.calnenex.snapecg.doctor.ui.ModifyTransactionPwdActivity;
import com.calnenex.snapecg.doctor.ui.MyAccountActivity;
import com.calnenex.snapecg.doctor.ui.SettingPasswordActivity;
import com.calnenex.snapecg.doctor.ui.ToBeAccountedActivity;
import com.calnenex.snapecg.doctor.ui.WithdrawCashActivity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WalletTest extends ServerTest {

	/** Signs Wang Fang in and opens My account from the Mine tab's account row. */
	private static MyAccountActivity openMyAccount() {
		// The finished sign-in screen launched the main screen, which Screens.next starts here.
		Activity main = Screens.next(SignInTest.signIn("13800000001", "abc123"));
		main.findViewById(R.id.account_view).performClick();
		MyAccountActivity account = (MyAccountActivity) Screens.next(main);
		// Lets the account screen's posted work run. The amounts come back from a background
		// request, so the tests still wait for them.
		Screens.idle(300);
		return account;
	}

	/**
	 * The id must name a TextView or a subclass, or the cast fails.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** Drags a finger dy pixels over the view, as a user pulls a list or page. */
	private static void pull(View view, float dy) {
		// All events share one timestamp and are sent at view-local coordinates, starting from the
		// view's centre.
		long now = SystemClock.uptimeMillis();
		float x = view.getWidth() / 2f;
		float y = view.getHeight() / 2f;
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		// The drag is split into ten equal steps, so the view sees a gradual move. For dy 400 the
		// finger goes 40, 80, … 400 px below the centre. A negative dy drags upward, which the
		// tests use to load more at a list's bottom.
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y + dy * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y + dy, 0));
	}

	/** Rows of a pull list, without its loading header and footer. */
	private static int rows(Activity activity, int id) {
		ListView list = ((PullToRefreshListView) activity.findViewById(id)).getRefreshableView();
		// The ListView's adapter counts header and footer views too. For example, 10 data rows
		// with one header and one footer give 12 from getCount, and 10 here.
		return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	private static int rowColour(ListView list, int child) {
		// The child index counts the children the list has laid out, and the marker's background
		// must be a GradientDrawable.
		View colour = list.getChildAt(child).findViewById(R.id.text_news_color);
		return ((GradientDrawable) colour.getBackground()).getColor().getDefaultColor();
	}

	private static void press(Activity activity, int... keys) {
		// Clicks in the order given; a repeated id is clicked again each time.
		for (int key : keys) {
			activity.findViewById(key).performClick();
		}
	}

	@Test
	public void myAccountShowsTheServersAmountsRefreshesOnPullAndOpensItsRows() throws Exception {
		MyAccountActivity account = openMyAccount();
		// The first amounts are those of the sample data. The wait ends once the background load
		// has filled them in.
		Screens.waitFor(() -> text(account, R.id.total_income).equals("¥930.00"));
		assertEquals("¥930.00", text(account, R.id.total_income));
		assertEquals("¥630.00", text(account, R.id.withdrawable));

		JSONArray records = server.state().list("account_records");
		// Adds a 45.50 income record, so after a refresh the total goes from 930.00 to 975.50 and
		// the withdrawable amount from 630.00 to 675.50. Those new figures prove the app fetched
		// again.
		JSONObject income = new JSONObject().put("doctor_account_record_id", "5999").put("doctor_id", "1001")
				.put("order_type", "1").put("order_title", "Consultation fee").put("order_money", "45.50")
				.put("add_time", "2026-12-01 08:00:00");
		// The shared list is changed only while holding the state object's lock.
		synchronized (server.state()) {
			records.put(income);
		}
		try {
			// Dragging the page 400 px down starts its refresh, which asks the server again.
			pull(account.findViewById(R.id.scroll_view), 400);
			Screens.waitFor(() -> text(account, R.id.total_income).equals("¥975.50"));
			assertEquals("¥675.50", text(account, R.id.withdrawable));
		} finally {
			synchronized (server.state()) {
				// Removes the last entry, the one just added, even when a check fails, so the
				// other tests of this class see 930.00 again.
				records.remove(records.length() - 1);
			}
		}

		int[] rows = {R.id.bill_record_layout, R.id.tobe_accounted_layout, R.id.bank_card_layout, R.id.settings_layout};
		Class<?>[] screens = {BillRecordActivity.class, ToBeAccountedActivity.class, BankCardActivity.class, WithdrawCashActivity.class};
		// rows and screens are matched by index. getNextStartedActivity takes each intent off the
		// queue, so each pass reads the one its own click started.
		for (int i = 0; i < rows.length; i++) {
			account.findViewById(rows[i]).performClick();
			assertEquals(screens[i].getName(), shadowOf(account).getNextStartedActivity().getComponent().getClassName());
		}
	}

	@Test
	public void anUnknownDoctorGetsTheFailureMessages() {
		MyAccountActivity account = openMyAccount();
		// Waiting for the real amounts first makes sure the first load has ended before the stored
		// doctor is changed.
		Screens.waitFor(() -> text(account, R.id.total_income).equals("¥930.00"));
		EcgReport doctor = EcgApplication.getConfig();
		// The config now names a doctor id that this test expects the server to refuse, so every
		// later request fails.
		doctor.setReportId("9999");
		EcgApplication.setConfig(doctor);

		// Reset, so the wait below ends only on a toast from this refresh.
		ShadowToast.reset();
		pull(account.findViewById(R.id.scroll_view), 400);
		Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(account.getString(R.string.fail_get_account_info), ShadowToast.getTextOfLatestToast());

		ShadowToast.reset();
		// Built directly rather than through a click, so it reads the changed config when created.
		// Its failed load must toast and show the empty layout.
		BillRecordActivity bills = Robolectric.buildActivity(BillRecordActivity.class).setup().get();
		Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals(bills.getString(R.string.get_message_fail), ShadowToast.getTextOfLatestToast());
		assertEquals(View.VISIBLE, bills.findViewById(R.id.empty_layout).getVisibility());

		ToBeAccountedActivity pending = Robolectric.buildActivity(ToBeAccountedActivity.class).setup().get();
		// For this screen the test waits on the empty view, not on a toast.
		Screens.waitFor(() -> pending.findViewById(R.id.ptr_empty_view).getVisibility() == View.VISIBLE);
		assertEquals(View.VISIBLE, pending.findViewById(R.id.ptr_empty_view).getVisibility());
	}

	@Test
	public void pendingIncomeLoadsPageByPage() throws Exception {
		MyAccountActivity account = openMyAccount();
		account.findViewById(R.id.tobe_accounted_layout).performClick();
		ToBeAccountedActivity pending = (ToBeAccountedActivity) Screens.next(account);
		Screens.waitFor(() -> rows(pending, R.id.ptr_list_view) > 0);
		// The first page fills 10 rows, and the empty view is hidden once rows exist.
		assertEquals(10, rows(pending, R.id.ptr_list_view));
		assertEquals(View.GONE, pending.findViewById(R.id.ptr_empty_view).getVisibility());
		assertTrue(Screens.texts(pending).contains("Zhang Wei"));
		assertTrue(Screens.texts(pending).contains("300.00"));

		ListView list = ((PullToRefreshListView) pending.findViewById(R.id.ptr_list_view)).getRefreshableView();
		// Scrolls by whole list heights, at most 20 times, until the list cannot go further down.
		// Only at the bottom does the upward drag below ask for the next page.
		for (int i = 0; i < 20 && list.canScrollVertically(1); i++) {
			list.scrollListBy(list.getHeight());
		}
		pull(pending.findViewById(R.id.ptr_list_view), -400);
		// 12 in all: the first page's 10 rows plus 2 more from the next page.
		Screens.waitFor(() -> rows(pending, R.id.ptr_list_view) == 12);
		assertEquals(12, rows(pending, R.id.ptr_list_view));

		// one is credited meanwhile: pulling down starts again from the server's first page
		server.state().list("wait_accounts").remove(0);
		// With one entry removed on the server, the list is scrolled back to the top and dragged
		// down. It reloads from the first page, so it shows 10 rows rather than 11 or 12.
		for (int i = 0; i < 20 && list.canScrollVertically(-1); i++) {
			list.scrollListBy(-list.getHeight());
		}
		pull(pending.findViewById(R.id.ptr_list_view), 400);
		Screens.waitFor(() -> rows(pending, R.id.ptr_list_view) == 10);
		assertEquals(10, rows(pending, R.id.ptr_list_view));
	}

	@Test
	public void billRecordsLoadPageByPageWithSignedAmounts() {
		MyAccountActivity account = openMyAccount();
		account.findViewById(R.id.bill_record_layout).performClick();
		BillRecordActivity bills = (BillRecordActivity) Screens.next(account);
		Screens.waitFor(() -> rows(bills, R.id.refresh_listview) > 0);
		// The first page holds 10 of the bill records.
		assertEquals(10, rows(bills, R.id.refresh_listview));
		// latest first: the consultation of 2026-11-10, then the withdrawal of 2026-10-10
		assertTrue(Screens.texts(bills).contains("+30.00"));
		// Withdrawals show a minus sign and incomes a plus sign.
		assertTrue(Screens.texts(bills).contains("-100.00"));
		assertTrue(Screens.texts(bills).contains("2026-11-10"));
		assertEquals(View.GONE, bills.findViewById(R.id.empty_layout).getVisibility());

		ListView list = ((PullToRefreshListView) bills.findViewById(R.id.refresh_listview)).getRefreshableView();
		for (int i = 0; i < 20 && list.canScrollVertically(1); i++) {
			list.scrollListBy(list.getHeight());
		}
		pull(bills.findViewById(R.id.refresh_listview), -400);
		Screens.waitFor(() -> rows(bills, R.id.refresh_listview) == 11);
		// Loading more adds one row, 11 in all.
		assertEquals(11, rows(bills, R.id.refresh_listview));
	}

	@Test
	public void bankCardsShowTheirDetailsAndTheAddScreen() {
		MyAccountActivity account = openMyAccount();
		account.findViewById(R.id.bank_card_layout).performClick();
		BankCardActivity cards = (BankCardActivity) Screens.next(account);
		// Waits for exactly two cards to load.
		Screens.waitFor(() -> rows(cards, R.id.splitline_listview) == 2);
		assertEquals(View.GONE, cards.findViewById(R.id.empty_view).getVisibility());
		assertTrue(Screens.texts(cards).contains("交通银行"));

		ListView list = ((PullToRefreshListView) cards.findViewById(R.id.splitline_listview)).getRefreshableView();
		// Lets the list lay out its children before they are read by index.
		Screens.idle(100);
		// each row keeps its own card colour (child 0 is the pull header)
		assertEquals(0xFF123670, rowColour(list, 1));
		assertEquals(0xFFCE4A40, rowColour(list, 2));
		// Position 2 is the second card, since position 0 is the pull header. Its detail screen
		// must show the same colour as its row and the card number text formatted with 8596.
		list.performItemClick(list.getChildAt(2), 2, 2);
		BankCardDetailActivity detail = (BankCardDetailActivity) Screens.next(cards);
		assertEquals("工商银行", text(detail, R.id.bank_name));
		assertEquals(detail.getString(R.string.bank_card_num, "8596"), text(detail, R.id.bank_card_number));
		GradientDrawable card = (GradientDrawable) detail.findViewById(R.id.bank_card).getBackground();
		assertEquals(0xFFCE4A40, card.getColor().getDefaultColor());

		// The title bar's right button opens the add-card screen.
		cards.findViewById(R.id.rightbtn_layout).performClick();
		assertTrue(Screens.next(cards) instanceof AddBankCardActivity);
	}

	@Test
	public void transactionPasswordScreensCheckTheirEntries() throws Exception {
		MyAccountActivity account = openMyAccount();
		account.findViewById(R.id.settings_layout).performClick();
		WithdrawCashActivity menu = (WithdrawCashActivity) Screens.next(account);

		// reset: a bad phone is refused, a code not texted is refused, the texted one leads to setting a new one
		menu.findViewById(R.id.withdraw_cash_reset).performClick();
		// Tapping reset finishes the menu as it starts the forgot-password screen.
		assertTrue(menu.isFinishing());
		ForgetTransactionPwdActivity forget = (ForgetTransactionPwdActivity) Screens.next(menu);
		((EditText) forget.findViewById(R.id.et_forget_tran_pwd_phone)).setText("1380000");
		forget.findViewById(R.id.tv_forgetpwd_2_get_verification_code).performClick();
		// A seven-digit phone is refused with a toast at once, since the assert follows the click
		// without any wait.
		assertEquals(forget.getString(R.string.phoneerror), ShadowToast.getTextOfLatestToast());
		((EditText) forget.findViewById(R.id.et_forget_tran_pwd_code)).setText("888888");
		forget.findViewById(R.id.btn_forget_tran_pwd_next).performClick();
		// The next step's request runs behind a progress dialog, so the test waits for it to
		// close. A code that was never texted is refused.
		Screens.waitFor(() -> !forget.progressDialog.isShowing());
		assertEquals(forget.getString(R.string.verification_code_error), ShadowToast.getTextOfLatestToast());
		((EditText) forget.findViewById(R.id.et_forget_tran_pwd_phone)).setText("13800000001");
		forget.findViewById(R.id.tv_forgetpwd_2_get_verification_code).performClick();
		((EditText) forget.findViewById(R.id.et_forget_tran_pwd_code)).setText(RegisterTest.awaitSentCode(server, "13800000001"));
		forget.findViewById(R.id.btn_forget_tran_pwd_next).performClick();
		// A correct code finishes this screen and starts the password setting screen in reset
		// mode, whose label is checked.
		Screens.waitFor(forget::isFinishing);
		SettingPasswordActivity setting = (SettingPasswordActivity) Screens.next(forget);
		assertTrue(Screens.texts(setting).contains(setting.getString(R.string.user_reset_passwordlable)));

		// two different entries start over; two equal ones set it and go back to the menu
		int[] one = {R.id.btn_password_num_one, R.id.btn_password_num_two, R.id.btn_password_num_three,
				R.id.btn_password_num_four, R.id.btn_password_num_five, R.id.btn_password_num_six};
		press(setting, one);
		// Six digits complete the first entry, and the prompt changes to ask for it again.
		assertEquals(setting.getString(R.string.anew_set_balance_verity_description), text(setting, R.id.tv_verity));
		press(setting, R.id.btn_password_num_nine, R.id.btn_password_clear);
		// 9 then clear leaves the second entry empty. Six zeros differ from 123456, so the app
		// toasts set_stopcode_fail and returns to the first prompt.
		press(setting, R.id.btn_password_zero, R.id.btn_password_zero, R.id.btn_password_zero,
				R.id.btn_password_zero, R.id.btn_password_zero, R.id.btn_password_zero);
		assertEquals(setting.getString(R.string.set_stopcode_fail), ShadowToast.getTextOfLatestToast());
		assertEquals(setting.getString(R.string.set_balance_verity_description), text(setting, R.id.tv_verity));
		press(setting, one);
		// Entering 123456 twice sets the password. The screen finishes with rescode_success and
		// starts the menu again.
		press(setting, one);
		Screens.waitFor(setting::isFinishing);
		assertEquals(setting.getString(R.string.rescode_success), ShadowToast.getTextOfLatestToast());
		WithdrawCashActivity back = (WithdrawCashActivity) Screens.next(setting);

		// modify: the old password is checked (a simulated check that either accepts or refuses)
		back.findViewById(R.id.withdraw_cash_modify).performClick();
		ModifyTransactionPwdActivity modify = (ModifyTransactionPwdActivity) Screens.next(back);
		int[] keys = {R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4, R.id.key_5, R.id.key_6};
		// Up to 12 tries. Each try that leaves the screen open must have toasted
		// error_old_tran_password, and the reset before each try keeps an older toast from passing
		// that check.
		for (int attempt = 0; attempt < 12 && !modify.isFinishing(); attempt++) {
			ShadowToast.reset();
			press(modify, keys);
			Screens.waitFor(() -> !modify.progressDialog.isShowing());
			if (!modify.isFinishing()) {
				assertEquals(modify.getString(R.string.error_old_tran_password), ShadowToast.getTextOfLatestToast());
			}
		}
		Intent next = shadowOf(modify).getNextStartedActivity();
		assertEquals(SettingPasswordActivity.class.getName(), next.getComponent().getClassName());
		// 0 is what getIntExtra returns when the extra is missing, so expecting 1 shows the extra
		// was set.
		assertEquals(1, next.getIntExtra("password", 0));

		// the pay password box (started by nothing in the app): six digits are checked, close leaves
		InputPasswordCashActivity pay = Robolectric.buildActivity(InputPasswordCashActivity.class).setup().get();
		int[] digits = {R.id.btn_digit_1, R.id.btn_digit_2, R.id.btn_digit_3, R.id.btn_digit_4, R.id.btn_digit_5, R.id.btn_digit_delete};
		// 1 to 5 then delete leaves four digits, so no check starts and the dialog stays hidden.
		press(pay, digits);
		assertFalse(pay.progressDialog.isShowing());
		// 5 and 6 bring the entry to six digits, and the check starts at once with its progress
		// dialog.
		press(pay, R.id.btn_digit_5, R.id.btn_digit_6);
		assertTrue(pay.progressDialog.isShowing());
		Screens.waitFor(() -> !pay.progressDialog.isShowing());
		// Whether or not the check finished the box, the close button must leave it finishing.
		if (!pay.isFinishing()) {
			pay.findViewById(R.id.iv_close_round).performClick();
		}
		assertTrue(pay.isFinishing());
	}
}
