/*
 * Walks doctor registration from the sign-in screen through three steps and the success screen,
 * against the fake server whose live state (sms_codes, departments, doctors) the test reads and
 * edits. Screens are built one at a time with Robolectric from the intent the previous screen
 * started, and results are handed back by hand, so the test decides when screens pause and resume
 * around pickers. stepOne is the shared setup: it leaves a filled step-1 form holding the code the
 * server recorded for the number. The static login field ties each stepOne to its sign-in screen,
 * so the last test can close the chain back to it.
 */
package com.calnenex.snapecg.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.ui.LoginActivity;
import com.calnenex.snapecg.doctor.ui.RegisterActivity;
import com.calnenex.snapecg.doctor.ui.RegisterSecondActivity;
import com.calnenex.snapecg.doctor.ui.RegisterSuccessActivity;
import com.calnenex.snapecg.doctor.ui.RegisterThirdActivity;
import com.calnenex.snapecg.doctor.ui.SelectHospitalActivity;
import com.calnenex.snapecg.doctor.ui.SelectMessageDialogActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;
import java.util.Base64;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import replacement.server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest extends ServerTest {

	/** A 1x1 PNG, the photo the gallery hands back. */
	private static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==";

	/** The sign-in screen the last registration started from. */
	private static LoginActivity login;

	@Before
	public void noToastYet() {
		ShadowToast.reset();
	}

	/** The code the server "texted" to this number last, or null. */
	static String sentCode(String phone) throws Exception {
		// Uses the server inherited from ServerTest.
		return sentCode(server, phone);
	}

	static String sentCode(ApiServer server, String phone) throws Exception {
		JSONArray codes = server.state().list("sms_codes");
		// Scans from the end, so the newest code for the number wins. If codes A then B were sent,
		// B is returned.
		for (int i = codes.length() - 1; i >= 0; i--) {
			if (codes.getJSONObject(i).getString("phone").equals(phone)) {
				return codes.getJSONObject(i).getString("code");
			}
		}
		return null;
	}

	/** Waits (up to 10 s) for the server to text this number a code, and returns it. */
	static String awaitSentCode(ApiServer server, String phone) throws Exception {
		Screens.waitFor(() -> {
			// sentCode declares checked exceptions, so the condition rethrows them unchecked as
			// AssertionError.
			try {
				return sentCode(server, phone) != null;
			} catch (Exception e) {
				throw new AssertionError(e);
			}
		});
		return sentCode(server, phone);
	}

	static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Starts the screen the given one opened last. */
	static <T extends Activity> ActivityController<T> open(Activity from, Class<T> type) {
		// getNextStartedActivity consumes the intent, so each started screen can be opened only
		// once.
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no screen started", intent);
		assertEquals(type.getName(), intent.getComponent().getClassName());
		// setup() takes the new screen to resumed, as the host would before the user sees it.
		return Robolectric.buildActivity(type, intent).setup();
	}

	/** Hands the finished screen's result back to the screen that opened it, as the host does. */
	static void handBack(ActivityController<? extends Activity> from, Activity to) {
		handBack(from.get(), to);
	}

	static void handBack(Activity done, Activity to) {
		// Only a finished screen has a result to give.
		assertTrue(done.isFinishing());
		// The finished screen's own intent serves as the request intent, which Robolectric matches
		// against what the receiving screen started for a result.
		shadowOf(to).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
	}

	/**
	 * Depth-first search for the first TextView whose text matches exactly. It returns that view's
	 * performClick result, and false if no view matches.
	 */
	static boolean clickText(View view, String text) {
		if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			return view.performClick();
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				if (clickText(((ViewGroup) view).getChildAt(i), text)) {
					return true;
				}
			}
		}
		return false;
	}

	/** Step 1 up to the code check, from the sign-in screen's register link. */
	static RegisterActivity stepOne(String phone) throws Exception {
		// A fresh sign-in screen is kept in the static field, so the end of a registration can be
		// handed back to it.
		login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		login.findViewById(R.id.btn_register_dr).performClick();
		RegisterActivity register = open(login, RegisterActivity.class).get();
		type(register, R.id.phone_edit, phone);
		register.findViewById(R.id.send_code_button).performClick();
		// Waits until the server has recorded a code for the number, then types that code in.
		String code = awaitSentCode(server, phone);
		// A non-empty resend text means the countdown after sending has started.
		Screens.waitFor(() -> !((TextView) register.findViewById(R.id.resend_text)).getText().toString().isEmpty());
		type(register, R.id.code_edit, code);
		type(register, R.id.password_edit, "pass123");
		type(register, R.id.confirm_edit, "pass123");
		((android.widget.CheckBox) register.findViewById(R.id.agree_checkbox)).setChecked(true);
		return register;
	}

	@Test
	public void stepOneSendsACodeAndGoesOnWithTheNumberAndPassword() throws Exception {
		RegisterActivity register = stepOne("13800000011");
		assertEquals(View.VISIBLE, register.findViewById(R.id.resend_text).getVisibility());
		// After sending, the send button is gone and the resend countdown is shown in its place.
		assertEquals(View.GONE, register.findViewById(R.id.send_code_button).getVisibility());
		register.findViewById(R.id.next_button).performClick();
		// The next step checks the code with the server asynchronously, so the new screen appears
		// later.
		Screens.waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
		Intent next = shadowOf(register).peekNextStartedActivity();
		assertEquals(RegisterSecondActivity.class.getName(), next.getComponent().getClassName());
		// Step 2 gets the phone, password and code in an EcgReport passed as the serializable
		// "doctor" extra.
		EcgReport doctor = (EcgReport) next.getSerializableExtra("doctor");
		assertEquals("13800000011", doctor.getLoginName());
		assertEquals("pass123", doctor.getPassword());
		assertEquals(sentCode("13800000011"), doctor.getVerifyCode());
	}

	@Test
	public void stepOneRefusesBadInputAndARegisteredNumber() throws Exception {
		RegisterActivity register = stepOne("13800000012");
		View next = register.findViewById(R.id.next_button);
		// A five-digit code is refused at once, before any server call.
		type(register, R.id.code_edit, "12345");
		next.performClick();
		assertEquals(register.getString(R.string.invalid_phone_code), toast());
		// A six-digit code that surely differs from the one sent: 111111 if the server sent
		// 000000, otherwise 000000. The server refuses it asynchronously.
		type(register, R.id.code_edit, "000000".equals(sentCode("13800000012")) ? "111111" : "000000");
		next.performClick();
		Screens.waitFor(() -> register.getString(R.string.phone_code_invalid).equals(toast()));
		assertEquals(register.getString(R.string.phone_code_invalid), toast());
		type(register, R.id.code_edit, sentCode("13800000012"));
		type(register, R.id.confirm_edit, "pass124");
		next.performClick();
		assertEquals(register.getString(R.string.confirm_password_not_same), toast());
		// A password with a space is refused, and a three-character one is too short.
		type(register, R.id.password_edit, "pa 123");
		next.performClick();
		assertEquals(register.getString(R.string.password_hint), toast());
		type(register, R.id.password_edit, "p12");
		next.performClick();
		assertEquals(register.getString(R.string.password_up_to_eight_bytes), toast());
		// A seven-digit number is refused as invalid.
		type(register, R.id.phone_edit, "1380000");
		next.performClick();
		assertEquals(register.getString(R.string.phone_number_invalid), toast());
		type(register, R.id.phone_edit, "");
		register.findViewById(R.id.send_code_button).performClick();
		assertEquals(register.getString(R.string.phone_number_is_empty), toast());

		// the disclaimer unchecked: next does nothing
		ShadowToast.reset();
		type(register, R.id.phone_edit, "13800000012");
		((android.widget.CheckBox) register.findViewById(R.id.agree_checkbox)).setChecked(false);
		next.performClick();
		assertFalse(next.isEnabled());
		assertNull(toast());

		// a registered number gets no code
		type(register, R.id.phone_edit, "13800000001");
		// A number that already has an account gets a toast, no code on the server and no new
		// screen.
		register.findViewById(R.id.send_code_button).performClick();
		Screens.waitFor(() -> toast() != null);
		assertEquals(register.getString(R.string.phone_number_registered), toast());
		assertNull(sentCode("13800000001"));
		assertNull(shadowOf(register).peekNextStartedActivity());
	}

	/** Opens a wheel picker from the step 2 screen and confirms what it shows first. */
	static void pickFirst(ActivityController<RegisterSecondActivity> second, int row) {
		second.get().findViewById(row).performClick();
		// The picker starts asynchronously; the test waits for its intent.
		Screens.waitFor(() -> shadowOf(second.get()).peekNextStartedActivity() != null);
		// The step-2 screen is paused while the picker is on top and resumed after its result, as
		// the host would do.
		second.pause();
		ActivityController<SelectMessageDialogActivity> picker = open(second.get(), SelectMessageDialogActivity.class);
		picker.get().findViewById(R.id.tv_sure).performClick();
		handBack(picker, second.get());
		second.resume();
	}

	@Test
	public void stepTwoAndThreeSignUpAnUnverifiedDoctorWithTheUploadedPhotos() throws Exception {
		RegisterActivity register = stepOne("13800000013");
		register.findViewById(R.id.next_button).performClick();
		Screens.waitFor(() -> shadowOf(register).peekNextStartedActivity() != null);
		ActivityController<RegisterSecondActivity> second = open(register, RegisterSecondActivity.class);
		RegisterSecondActivity step2 = second.get();

		step2.findViewById(R.id.next_button).performClick();
		assertEquals(step2.getString(R.string.name_is_empty), toast());
		// A name with angle brackets is refused.
		type(step2, R.id.name_edit, "Zhao <Min>");
		step2.findViewById(R.id.next_button).performClick();
		assertEquals(step2.getString(R.string.name_include_invalid_char), toast());
		type(step2, R.id.name_edit, "Zhao Min");
		step2.findViewById(R.id.next_button).performClick();
		assertEquals(step2.getString(R.string.select_doctor_gender), toast());
		// After one pick on the title row, the next check moves on to the hospital.
		pickFirst(second, R.id.title_select_layout);
		step2.findViewById(R.id.next_button).performClick();
		assertEquals(step2.getString(R.string.select_hospital), toast());

		step2.findViewById(R.id.hospital_select_layout).performClick();
		second.pause();
		ActivityController<SelectHospitalActivity> hospitals = open(step2, SelectHospitalActivity.class);
		// Searching "heart" on the server lists the hospital whose first entry is picked below,
		// with id 11 checked at the end.
		type(hospitals.get(), R.id.search_input, "heart");
		hospitals.get().findViewById(R.id.search_button).performClick();
		ListView list = (ListView) hospitals.get().findViewById(R.id.hospital_list);
		Screens.waitFor(() -> list.getCount() > 0);
		list.performItemClick(null, 0, 0);
		handBack(hospitals, step2);
		second.resume();
		assertTrue(Screens.texts(step2).contains("City Heart Hospital"));

		step2.findViewById(R.id.next_button).performClick();
		assertEquals(step2.getString(R.string.select_department), toast());
		// no departments on the server: a toast, and the row can be tapped again
		JSONArray departments = server.state().list("departments");
		String kept = departments.toString();
		while (departments.length() > 0) {
			departments.remove(0);
		}
		step2.findViewById(R.id.department_select_layout).performClick();
		Screens.waitFor(() -> step2.getString(R.string.error_get_departments).equals(toast()));
		assertEquals(step2.getString(R.string.error_get_departments), toast());
		// Puts back the same departments, so the pickers below find entries again.
		JSONArray restored = new JSONArray(kept);
		for (int i = 0; i < restored.length(); i++) {
			departments.put(restored.get(i));
		}
		pickFirst(second, R.id.department_select_layout);
		pickFirst(second, R.id.level_select_layout);
		step2.findViewById(R.id.next_button).performClick();
		assertEquals(step2.getString(R.string.select_doctor_region), toast());
		pickFirst(second, R.id.region_select_layout);
		type(step2, R.id.remark_edit, "call me");
		step2.findViewById(R.id.next_button).performClick();
		// A remark such as "call me" is refused, while an empty remark passes, so the remark is
		// optional.
		assertEquals(step2.getString(R.string.remark_is_invalid), toast());
		type(step2, R.id.remark_edit, "");
		step2.findViewById(R.id.next_button).performClick();

		ActivityController<RegisterThirdActivity> third = open(step2, RegisterThirdActivity.class);
		RegisterThirdActivity step3 = third.get();
		// The office phone goes into the edt_name field. Next still fails, because no ID card
		// photo has been uploaded yet.
		type(step3, R.id.edt_name, "010-62345678");
		step3.findViewById(R.id.btn_nextStep).performClick();
		assertEquals(step3.getString(R.string.hint_input_id), toast());

		// the ID card from the gallery, uploaded at once
		File photo = new File(step3.getCacheDir(), "id.png");
		try (FileOutputStream out = new FileOutputStream(photo)) {
			out.write(Base64.getDecoder().decode(PNG));
		}
		step3.findViewById(R.id.rl_id_card).performClick();
		Dialog sheet = ShadowDialog.getLatestDialog();
		// The chooser sheet is searched by text for its gallery entry.
		assertTrue(clickText(sheet.getWindow().getDecorView(), step3.getString(R.string.choose_from_gallery)));
		Intent gallery = shadowOf(step3).getNextStartedActivity();
		assertEquals(Intent.ACTION_GET_CONTENT, gallery.getAction());
		// The gallery pick is answered with the photo's file Uri, and the upload starts from
		// there.
		shadowOf(step3).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
		ShadowToast.reset();
		// Next while the upload is running only shows the wait toast; the success toast follows
		// asynchronously.
		step3.findViewById(R.id.btn_nextStep).performClick();
		assertEquals(String.format(step3.getString(R.string.posting_file_wait), step3.getString(R.string.label_id_card)), toast());
		String uploaded = String.format(step3.getString(R.string.posting_file_success), step3.getString(R.string.label_id_card));
		Screens.waitFor(() -> uploaded.equals(toast()));
		assertEquals(uploaded, toast());

		// a certificate photo over 512 KB is compressed first, then uploaded
		File big = new File(step3.getCacheDir(), "certificate.png");
		try (FileOutputStream out = new FileOutputStream(big)) {
			out.write(Base64.getDecoder().decode(PNG));
			out.write(new byte[600 * 1024]);
		}
		step3.findViewById(R.id.rl_certificate).performClick();
		assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), step3.getString(R.string.choose_from_gallery)));
		shadowOf(step3).receiveResult(shadowOf(step3).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(big)));
		// Picking the large file shows the too-large toast first, then the compressed copy is
		// uploaded.
		assertEquals(String.format(step3.getString(R.string.image_too_large), step3.getString(R.string.label_certificate)), toast());
		String certificate = String.format(step3.getString(R.string.posting_file_success), step3.getString(R.string.label_certificate));
		Screens.waitFor(() -> certificate.equals(toast()));
		assertEquals(certificate, toast());

		// With both photos uploaded, next submits the registration and opens the success screen.
		step3.findViewById(R.id.btn_nextStep).performClick();
		Screens.waitFor(() -> shadowOf(step3).peekNextStartedActivity() != null);
		ActivityController<RegisterSuccessActivity> success = open(step3, RegisterSuccessActivity.class);

		// If several doctors share the login name, the last match is kept.
		JSONObject doctor = null;
		JSONArray doctors = server.state().list("doctors");
		for (int i = 0; i < doctors.length(); i++) {
			if ("13800000013".equals(doctors.getJSONObject(i).optString("doc_login_name"))) {
				doctor = doctors.getJSONObject(i);
			}
		}
		assertNotNull(doctor);
		assertEquals("Zhao Min", doctor.getString("doctor_name"));
		assertEquals("2", doctor.getString("doctor_sex"));
		assertEquals("11", doctor.getString("doctor_hospital_id"));
		assertEquals("City Heart Hospital", doctor.getString("doctor_hospital"));
		assertEquals("010-62345678", doctor.getString("doctor_office_phone"));
		// A newly registered doctor starts unverified.
		assertFalse(doctor.getBoolean("verified"));
		// The server serves the uploaded ID photo at its URL, byte for byte the small PNG's
		// length, since it was not compressed.
		byte[] served = new URL(doctor.getString("doctor_cardno_url")).openStream().readAllBytes();
		assertEquals(Base64.getDecoder().decode(PNG).length, served.length);
		served = new URL(doctor.getString("doctor_certification_url")).openStream().readAllBytes();
		// The served certificate is smaller than the file picked, which proves it was compressed
		// before upload.
		assertTrue(served.length > 0 && served.length < big.length());

		// the message offers a call to the hot line
		success.get().findViewById(R.id.success_message).performClick();
		// Confirming the dialog places a call to the hot line string.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_confirm).performClick();
		Intent call = shadowOf(success.get()).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:" + step3.getString(R.string.hot_line), call.getDataString());

		// done closes the chain back to the sign-in screen, which shows the new account
		success.get().findViewById(R.id.login_button).performClick();
		handBack(success, step3);
		assertTrue(step3.isFinishing());
		handBack(third, step2);
		assertTrue(step2.isFinishing());
		handBack(second, register);
		assertTrue(register.isFinishing());
		handBack(register, login);
		assertEquals("13800000013", ((EditText) login.findViewById(R.id.account_input)).getText().toString());

		// the new doctor can sign in, and is told the account is not verified yet
		ShadowToast.reset();
		// An unverified doctor signs in but gets the not-verified toast.
		SignInTest.signIn("13800000013", "pass123");
		assertEquals(login.getString(R.string.doctor_no_verify), toast());
		// Flipping verified on the server's live doctor object lets the next sign-in finish the
		// login screen.
		doctor.put("verified", true);
		ShadowToast.reset();
		assertTrue(SignInTest.signIn("13800000013", "pass123").isFinishing());
	}
}
