/*
 * Drives the password reset, password change, settings rows and update check through Robolectric
 * against the server state that ServerTest provides as `server`. Each test checks what the screens
 * show, such as toasts, dialog messages and started intents, and also what was stored: the
 * server's doctor record, AppSettings or files and preferences on the device. The tests that start
 * from the settings screen get there through settings(), which signs in and keeps the main screen
 * in the static field main so the logout test can check that it finished as well. Toasts are
 * cleared before every test, so toast() only reports what the current test raised.
 */
package com.calnenex.snapecg.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.calnenex.snapecg.doctor.config.AppSettings;
import com.calnenex.snapecg.doctor.ui.AboutUsActivity;
import com.calnenex.snapecg.doctor.ui.BrowserActivity;
import com.calnenex.snapecg.doctor.ui.DisclaimerActivity;
import com.calnenex.snapecg.doctor.ui.ForgetPwdSecondActivity;
import com.calnenex.snapecg.doctor.ui.ForgetPwdThirdActivity;
import com.calnenex.snapecg.doctor.ui.LoginActivity;
import com.calnenex.snapecg.doctor.ui.MainActivity;
import com.calnenex.snapecg.doctor.ui.ModifyPwdActivity;
import com.calnenex.snapecg.doctor.ui.SettingActivity;
import com.calnenex.snapecg.doctor.ui.SettingScreenSizeActivity;
import com.calnenex.snapecg.doctor.ui.UpdateActivity;
import com.calnenex.snapecg.doctor.ui.UpdatingActivity;
import com.calnenex.snapecg.doctor.ui.WelcomeActivity;
import com.calnenex.snapecg.doctor.util.Md5Util;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordSettingsTest extends ServerTest {

	@Before
	public void noToastYet() {
		// Clearing here makes toast() return null until this test raises a toast; the update test
		// waits on toast() != null, and that wait would end at once on a toast left over from an
		// earlier test.
		ShadowToast.reset();
	}

	static String toast() {
		// This is the text of the most recent toast since the last reset, or null if none was
		// shown, so comparing against it only checks the latest message.
		return ShadowToast.getTextOfLatestToast();
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** The main screen that settings() opened the settings from. */
	private static Activity main;

	/** Signs in as Wang Fang and opens the settings from the Mine tab. */
	static SettingActivity settings() {
		// Sign-in leaves the login screen having started the main screen, and Screens.next is used
		// to bring up that started screen.
		main = Screens.next(SignInTest.signIn("13800000001", "abc123"));
		assertTrue(main instanceof MainActivity);
		// The settings screen is not built directly; it is reached by clicking the row, so the
		// intent SettingActivity is started with is the one the main screen really sends.
		main.findViewById(R.id.setting_view).performClick();
		return (SettingActivity) Screens.next(main);
	}

	/** Clicks a button of the dialog shown last and returns its message. */
	static String answerDialog(int button) {
		// Only works for dialogs that use the layout with a dialog_message view; a dialog without
		// one makes the findViewById below return null.
		Dialog dialog = ShadowDialog.getLatestDialog();
		String message = ((TextView) dialog.findViewById(R.id.dialog_message)).getText().toString();
		// The message is read before the click because the button may dismiss the dialog and tear
		// down its views.
		dialog.findViewById(button).performClick();
		return message;
	}

	@Test
	public void aForgottenPasswordIsResetWithATextedCode() throws Exception {
		// The login screen is built directly and nobody is signed in, because the reset flow
		// starts from the forgotten-password link.
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.tv_login_find_pwd).performClick();
		ForgetPwdSecondActivity second = (ForgetPwdSecondActivity) Screens.next(login);
		View getCode = second.findViewById(R.id.tv_forgetpwd_2_get_verification_code);
		// With the field empty, the screen refuses locally, so the toast is asserted straight
		// after the click without waiting.
		getCode.performClick();
		assertEquals(second.getString(R.string.enter_phone_or_email), toast());
		// Seven digits fail the format check before any request is made.
		type(second, R.id.et_forgetpwd_2_phone, "1380000");
		getCode.performClick();
		assertEquals(second.getString(R.string.error_phone_email_format), toast());
		type(second, R.id.et_forgetpwd_2_phone, "13800000077");
		getCode.performClick();
		// A well-formed but unregistered number needs a server answer, so the toast arrives
		// asynchronously and has to be waited for.
		Screens.waitFor(() -> second.getString(R.string.error_not_registed_user).equals(toast()));
		assertEquals(second.getString(R.string.error_not_registed_user), toast());

		type(second, R.id.et_forgetpwd_2_phone, "13800000002");
		getCode.performClick();
		// The next button becoming enabled is the sign that the code request for the registered
		// account finished.
		Screens.waitFor(() -> second.findViewById(R.id.btn_forgetpwd_2).isEnabled());
		// The code the server generated is read back from its state, so the test does not depend
		// on a fixed code.
		String code = RegisterTest.sentCode(server, "13800000002");
		// Five digits are rejected locally as a malformed code.
		type(second, R.id.et_forgetpwd_2_verification_code, "12345");
		second.findViewById(R.id.btn_forgetpwd_2).performClick();
		assertEquals(second.getString(R.string.error_verification_code), toast());
		// This picks a six-digit code sure to differ from the real one: if the sent code is
		// "000000" it types "111111", otherwise "000000". The server refuses it and the screen
		// reports that as error_code_time_out.
		type(second, R.id.et_forgetpwd_2_verification_code, code.equals("000000") ? "111111" : "000000");
		second.findViewById(R.id.btn_forgetpwd_2).performClick();
		Screens.waitFor(() -> second.getString(R.string.error_code_time_out).equals(toast()));
		assertEquals(second.getString(R.string.error_code_time_out), toast());
		type(second, R.id.et_forgetpwd_2_verification_code, code);
		second.findViewById(R.id.btn_forgetpwd_2).performClick();
		// The third screen is built from the exact intent the second started, so any extras it
		// needs reach it.
		Screens.waitFor(() -> shadowOf(second).peekNextStartedActivity() != null);
		Intent thirdIntent = shadowOf(second).getNextStartedActivity();
		ForgetPwdThirdActivity third = Robolectric.buildActivity(ForgetPwdThirdActivity.class, thirdIntent).setup().get();

		View confirm = third.findViewById(R.id.btn_comm_setting);
		// Each step changes one field, so exactly one check fails each time. "new 123" fails on
		// the space, "" on being empty, "new12" with no confirmation on the missing confirmation,
		// "new12" twice on length, and "new123" against "new12" on the mismatch.
		type(third, R.id.et_forgetpwd_3_new_password, "new 123");
		confirm.performClick();
		assertEquals(third.getString(R.string.pwd_error), toast());
		type(third, R.id.et_forgetpwd_3_new_password, "");
		confirm.performClick();
		assertEquals(third.getString(R.string.error_new_password), toast());
		type(third, R.id.et_forgetpwd_3_new_password, "new12");
		confirm.performClick();
		assertEquals(third.getString(R.string.error_confirm_password), toast());
		type(third, R.id.et_forgetpwd_3_confirm_password, "new12");
		confirm.performClick();
		assertEquals(third.getString(R.string.error_password_length), toast());
		type(third, R.id.et_forgetpwd_3_new_password, "new123");
		confirm.performClick();
		assertEquals(third.getString(R.string.error_confirm_password_same), toast());
		type(third, R.id.et_forgetpwd_3_confirm_password, "new123");
		confirm.performClick();
		// The success dialog appears only after the server replies, so the test waits until a
		// dialog with a message view exists.
		Screens.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message) != null);
		assertEquals(third.getString(R.string.pwd_reset_success), answerDialog(R.id.dialog_button_confirm));
		assertTrue(third.isFinishing());
		// Robolectric does not pass results between screens on its own, so the third screen's
		// result code is handed to the second, which then finishes.
		shadowOf(second).receiveResult(thirdIntent, shadowOf(third).getResultCode(), null);
		assertTrue(second.isFinishing());

		// The server keeps the MD5 hex of the new password, not the text itself.
		assertEquals(Md5Util.toMd5Hex("new123"), server.state().find("doctors", "doctor_id", "1002").getString("doc_login_password"));
		// the old password no longer signs in; the new one does (the account waits for verification)
		ShadowToast.reset();
		SignInTest.signIn("13800000002", "abc123");
		// The old password is now reported through doctor_inexistence, formatted with the service
		// name. The new one gets as far as doctor_no_verify, because account 1002 is not verified.
		assertEquals(String.format(login.getString(R.string.doctor_inexistence), login.getString(R.string.service_ecg)), toast());
		ShadowToast.reset();
		SignInTest.signIn("13800000002", "new123");
		assertEquals(login.getString(R.string.doctor_no_verify), toast());
	}

	@Test
	public void theSignedInDoctorChangesThePassword() throws Exception {
		// The validation order matters. An empty form asks for the old password. A missing
		// confirmation is reported before a wrong old password, a wrong old password before a
		// mismatch, and a mismatch before a new password equal to the old one.
		SettingActivity settings = settings();
		settings.findViewById(R.id.setting_toggle_modify_password_row_fl).performClick();
		ModifyPwdActivity modify = (ModifyPwdActivity) Screens.next(settings);
		View submit = modify.findViewById(R.id.acc_submit);
		submit.performClick();
		assertEquals(modify.getString(R.string.input_old_pwd), answerDialog(R.id.dialog_button_confirm));
		type(modify, R.id.acc_old_pwd, "abc124");
		type(modify, R.id.acc_new_pwd, "xyz789");
		submit.performClick();
		assertEquals(modify.getString(R.string.enter_the_new_password_again), answerDialog(R.id.dialog_button_confirm));
		type(modify, R.id.acc_new_pwd_confirm, "xyz780");
		submit.performClick();
		assertEquals(modify.getString(R.string.old_pwd_not_correct), answerDialog(R.id.dialog_button_confirm));
		type(modify, R.id.acc_old_pwd, "abc123");
		submit.performClick();
		assertEquals(modify.getString(R.string.difference_between_the_two), answerDialog(R.id.dialog_button_confirm));
		type(modify, R.id.acc_new_pwd, "abc123");
		type(modify, R.id.acc_new_pwd_confirm, "abc123");
		submit.performClick();
		assertEquals(modify.getString(R.string.new_pwd_is_equals), answerDialog(R.id.dialog_button_confirm));
		// None of the refusals close the screen; only a successful change finishes it.
		assertFalse(modify.isFinishing());

		type(modify, R.id.acc_new_pwd, "xyz789");
		type(modify, R.id.acc_new_pwd_confirm, "xyz789");
		submit.performClick();
		// The change goes through the server, so the test waits for the screen to finish before
		// reading the toast and stored values.
		Screens.waitFor(modify::isFinishing);
		assertEquals(modify.getString(R.string.change_success), toast());
		JSONObject doctor = server.state().find("doctors", "doctor_id", "1001");
		assertEquals(Md5Util.toMd5Hex("xyz789"), doctor.getString("doc_login_password"));
		// AppSettings keeps the same MD5 hex as the server, which lets a later automatic sign-in
		// send the new password.
		assertEquals(Md5Util.toMd5Hex("xyz789"), AppSettings.getInstance().getPassword());
		ShadowToast.reset();
		// A finishing login screen means the sign-in with the new password succeeded.
		assertTrue(SignInTest.signIn("13800000001", "xyz789").isFinishing());
		// The record's hash is set back to that of abc123, the password the other tests sign in
		// with, in case the server state outlives this test.
		doctor.put("doc_login_password", Md5Util.toMd5Hex("abc123"));
	}

	@Test
	public void settingsRowsDoTheirWorkAndLogoutLeadsBackToSignIn() throws Exception {
		SettingActivity settings = settings();
		ToggleButton push = (ToggleButton) settings.findViewById(R.id.setting_toggle_switch);
		// Push starts enabled. The click goes to the row, not the toggle, and the row flips it.
		assertTrue(push.isChecked());
		settings.findViewById(R.id.setting_toggle_sound_row_fl).performClick();
		assertFalse(push.isChecked());
		// Both reads pass true as the default, so false proves that each store was actually
		// written.
		assertFalse(AppSettings.getInstance().getBoolean(AppSettings.pushSettingKey, true));
		assertFalse(settings.getSharedPreferences("igexin_push", 0).getBoolean("push_on", true));

		// screen size: drag the slider and save with the title button
		settings.findViewById(R.id.setting_toggle_screensize_row_fl).performClick();
		SettingScreenSizeActivity size = (SettingScreenSizeActivity) Screens.next(settings);
		View slider = size.findViewById(R.id.screen_slip);
		long now = SystemClock.uptimeMillis();
		// The move to x 3000 lies far past the slider's end, so the value goes to its upper limit,
		// which shows as 6.0.
		slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 100, 0));
		slider.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 3000, 100, 0));
		// One drawing pass onto a small bitmap runs before the label is read, since the assertion
		// on the shown size follows the draw.
		slider.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)));
		String shown = ((TextView) size.findViewById(R.id.tv_screen_size)).getText().toString();
		assertTrue(shown, shown.startsWith("6.0"));
		// Saving is done by the title bar's right button, which also closes the screen.
		size.findViewById(R.id.rightbtn_layout).performClick();
		assertTrue(size.isFinishing());
		assertEquals(6.0f, AppSettings.getInstance().getScreenSize(), 0.01f);

		// about us: the version, and the hot line called from the licence dialog
		settings.findViewById(R.id.setting_toggle_about_row_fl).performClick();
		AboutUsActivity about = (AboutUsActivity) Screens.next(settings);
		// The about screen shows the version name and code in one string.
		assertTrue(Screens.texts(about).contains("Version:1.0(1)"));
		about.findViewById(R.id.about_us_license).performClick();
		// Confirming the licence dialog is what starts the call, so the started intent is read
		// only after the click.
		answerDialog(R.id.dialog_button_confirm);
		Intent call = shadowOf(about).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		// The number dialled is the aboutus_phone string, placed after a tel: scheme.
		assertEquals("tel:" + about.getString(R.string.aboutus_phone), call.getDataString());

		settings.findViewById(R.id.setting_toggle_disclaimer_row_fl).performClick();
		Activity disclaimer = Screens.next(settings);
		assertTrue(disclaimer instanceof DisclaimerActivity);
		// The disclaimer page is a bundled page whose URL ends in doctor_cn.html. Help instead
		// loads whatever URL its intent carries in the "url" extra.
		assertTrue(shadowOf((WebView) disclaimer.findViewById(R.id.wv_popular_free_issue)).getLastLoadedUrl().endsWith("doctor_cn.html"));
		settings.findViewById(R.id.setting_toggle_help_row_fl).performClick();
		Activity help = Screens.next(settings);
		assertTrue(help instanceof BrowserActivity);
		assertEquals(help.getIntent().getStringExtra("url"), shadowOf((WebView) help.findViewById(R.id.wv_popular_free_issue)).getLastLoadedUrl());

		settings.findViewById(R.id.setting_toggle_feedback_row_fl).performClick();
		// Feedback uses an AlertDialog whose own view is the text field, so
		// shadowOf(feedback).getView() is cast to EditText.
		AlertDialog feedback = (AlertDialog) ShadowDialog.getLatestDialog();
		((EditText) shadowOf(feedback).getView()).setText("Please add dark mode");
		feedback.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Idling lets the posted save run before the file is read.
		Screens.idle(0);
		// The feedback text is written to umeng_feedback.txt in the app's files directory and read
		// back as UTF-8.
		String saved = new String(Files.readAllBytes(new File(settings.getFilesDir(), "umeng_feedback.txt").toPath()), StandardCharsets.UTF_8);
		assertTrue(saved.contains("Please add dark mode"));

		// logout: only after the red item of the sheet
		settings.findViewById(R.id.setting_toggle_logout_row_fl).performClick();
		// Logout shows a sheet first; only clicking the confirm_logout entry signs out, and
		// clickText reports whether that text was found and clicked.
		Dialog sheet = ShadowDialog.getLatestDialog();
		assertTrue(RegisterTest.clickText(sheet.getWindow().getDecorView(), settings.getString(R.string.confirm_logout)));
		assertEquals(settings.getString(R.string.logout_success), toast());
		// Logging out opens the login screen and finishes both the settings screen and the main
		// screen below it.
		assertTrue(Screens.next(settings) instanceof LoginActivity);
		assertTrue(settings.isFinishing());
		assertTrue(main.isFinishing());
		// The stored password is cleared to an empty string.
		assertEquals("", AppSettings.getInstance().getPassword());
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// The welcome screen moves on after a delay. Idling 3000 ms lets it run, and with no
		// stored password it leads to sign-in.
		Screens.idle(3000);
		assertTrue(Screens.next(welcome) instanceof LoginActivity);
	}

	@Test
	public void aNewerVersionIsOfferedDownloadedAndHandedToTheInstaller() throws Exception {
		SettingActivity settings = settings();
		View check = settings.findViewById(R.id.setting_toggle_check_update_row_fl);
		// While the server lists no newer version, the check ends in the latest_version toast.
		check.performClick();
		Screens.waitFor(() -> toast() != null);
		assertEquals(settings.getString(R.string.latest_version), toast());

		// force "1" makes the update compulsory, which is why the cancel button reads exit instead
		// of offering to skip.
		JSONObject newer = new JSONObject().put("version", "2.0").put("code", "2").put("content", "Faster charts.")
				.put("force", "1").put("apk", "Stand-in APK, version 2.0.");
		// The record is appended to the live list in the server state, so the next check sees it.
		server.state().list("app_versions").put(newer);
		check.performClick();
		Screens.waitFor(() -> shadowOf(settings).peekNextStartedActivity() != null);
		UpdateActivity update = (UpdateActivity) Screens.next(settings);
		assertTrue(Screens.texts(update).contains("2.0"));
		assertTrue(Screens.texts(update).contains("Faster charts."));
		assertEquals(update.getString(R.string.exit), ((TextView) update.findViewById(R.id.btn_cancel)).getText().toString());
		update.findViewById(R.id.btn_update).performClick();
		// Starting the update closes the offer screen and opens the download screen.
		assertTrue(update.isFinishing());

		UpdatingActivity updating = (UpdatingActivity) Screens.next(update);
		// The download runs in the background; the install intent appears only once it completes.
		Screens.waitFor(() -> shadowOf(updating).peekNextStartedActivity() != null);
		Intent install = shadowOf(updating).getNextStartedActivity();
		assertNotNull(install);
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		File apk = new File(install.getData().getPath());
		// The downloaded file holds exactly the record's apk text, so the installer gets what the
		// server served. The progress label ends at 100%.
		assertEquals("Stand-in APK, version 2.0.", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));
		assertEquals("100%", ((TextView) updating.findViewById(R.id.tv_updating_progress)).getText().toString());
	}
}
