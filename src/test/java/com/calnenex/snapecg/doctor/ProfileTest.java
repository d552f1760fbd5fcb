/*
 * Drives the doctor's own profile screens through Robolectric and checks that each change reaches
 * three places: the doctor record in the server state, the in-memory config from
 * EcgApplication.getConfig() and the profile that ConfigStore.load() reads back. The helpers chain
 * together for pickers: a click starts a screen for result, startedForResult builds it, and answer
 * hands its result code and data back to the caller, because Robolectric does not deliver results
 * between screens on its own. doctor() returns the live record, so tests both read it and change
 * it to set up cases. The hospital and organisation tests also edit the server's lists in place to
 * steer what the server answers.
 */
package com.calnenex.snapecg.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.calnenex.snapecg.doctor.config.EcgApplication;
import com.calnenex.snapecg.doctor.model.EcgReport;
import com.calnenex.snapecg.doctor.ui.AddHospitalActivity;
import com.calnenex.snapecg.doctor.ui.AddOrgActivity;
import com.calnenex.snapecg.doctor.ui.AvatarActivity;
import com.calnenex.snapecg.doctor.ui.DoctorInfoActivity;
import com.calnenex.snapecg.doctor.ui.EditInfoActivity;
import com.calnenex.snapecg.doctor.ui.EditSexActivity;
import com.calnenex.snapecg.doctor.ui.FeeScaleActivity;
import com.calnenex.snapecg.doctor.ui.MainActivity;
import com.calnenex.snapecg.doctor.ui.OrgInfoActivity;
import com.calnenex.snapecg.doctor.ui.SelectHospitalActivity;
import com.calnenex.snapecg.doctor.ui.SelectMessageDialogActivity;
import com.calnenex.snapecg.doctor.ui.widget.wheel.WheelView;
import com.calnenex.snapecg.doctor.util.ConfigStore;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The own profile, avatar, hospital and organisation, reached from the Mine tab. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends ServerTest {

	/** Signs Wang Fang in and returns the main screen on its Mine tab. */
	static Activity mineTab() {
		// Sign-in starts the main screen and Screens.next brings it up; it opens on the Mine tab.
		return Screens.next(SignInTest.signIn("13800000001", "abc123"));
	}

	static JSONObject doctor(String id) throws Exception {
		// The returned object is the one held in the server state, so put calls on it change what
		// the server serves from then on.
		return server.state().find("doctors", "doctor_id", id);
	}

	/** Clicks a view of the screen and starts what it opens. */
	static Activity open(Activity from, int viewId) {
		from.findViewById(viewId).performClick();
		return Screens.next(from);
	}

	static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	/** Hands the result of the activity a screen started for result back to it. */
	static void answer(Activity caller, Activity started) {
		// The caller gets the started screen's own intent as the request, along with whatever
		// result code and data that screen set before finishing.
		ShadowActivity shadow = shadowOf(started);
		shadowOf(caller).receiveResult(started.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
	}

	static Activity startedForResult(Activity from) {
		// Only screens started for result are picked up here; a plain startActivity is not seen by
		// this helper.
		return Screens.start(shadowOf(from).getNextStartedActivityForResult().intent);
	}

	static void saveWith(Activity edit, String text) {
		((EditText) edit.findViewById(R.id.et_address)).setText(text);
		// The reset lets the wait below tell a new toast from an old one.
		ShadowToast.reset();
		edit.findViewById(R.id.rightbtn_layout).performClick();
		// The wait ends either on success, when the screen finishes, or on refusal, when a toast
		// appears, so callers check which one happened.
		Screens.waitFor(() -> edit.isFinishing() || ShadowToast.getLatestToast() != null);
	}

	@Test
	public void eachProfileFieldSavesToTheServerAndTheStoredProfile() throws Exception {
		// Setting doctor_sex to "2" before sign-in makes the gender picker open on index 0. The
		// hospital id is kept so the test can check it later.
		String hospitalId = doctor("1001").put("doctor_sex", "2").getString("doctor_hospital_id");
		Activity main = mineTab();
		main.findViewById(R.id.doctor_info_view).performClick();
		// A controller is kept so the screen can be paused and resumed later, which makes it
		// reload the profile.
		ActivityController<DoctorInfoActivity> screen = Robolectric.buildActivity(DoctorInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup();
		Activity info = screen.get();
		assertTrue(Screens.texts(info).contains(doctor("1001").getString("doctor_hospital")));
		assertTrue(Screens.texts(info).contains("wang.fang@example.com"));

		Activity edit = open(info, R.id.relat_mobile_phone);
		assertTrue(edit instanceof EditInfoActivity);
		// The phone row edits the email field, as the assertion on doc_email below shows.
		saveWith(edit, "fang.wang@example.org");
		assertTrue(edit.isFinishing());
		edit = open(info, R.id.relat_profession);
		saveWith(edit, "Heart failure");
		edit = open(info, R.id.relat_introduction);
		saveWith(edit, "Thirty years in cardiology.");
		assertEquals("fang.wang@example.org", doctor("1001").getString("doc_email"));
		assertEquals("Heart failure", doctor("1001").getString("doctor_skill"));
		assertEquals("Thirty years in cardiology.", doctor("1001").getString("doctor_synopsis"));
		assertEquals(hospitalId, doctor("1001").getString("doctor_hospital_id"));
		// Pausing and resuming refreshes the info screen from the stored profile before the
		// pickers are used.
		screen.pause().resume();

		// gender: the picker opens on the stored gender (male, index 0) and female is picked
		info.findViewById(R.id.relat_level).performClick();
		Activity picker = startedForResult(info);
		// The picker receives the current index as the string extra number_message.
		assertEquals("0", picker.getIntent().getStringExtra("number_message"));
		((WheelView) picker.findViewById(R.id.gender)).setCurrentItem(1);
		picker.findViewById(R.id.tv_sure).performClick();
		answer(info, picker);
		// The config exposes the sex through getHeartRate, and its change is what the test waits
		// on.
		Screens.waitFor(() -> "1".equals(EcgApplication.getConfig().getHeartRate()));
		assertEquals("1", doctor("1001").getString("doctor_sex"));

		// title: the list comes from the server, then the picker
		info.findViewById(R.id.relat_department).performClick();
		// The title list is fetched first, so the picker is only started after the server replies;
		// the wait polls until the pending for-result intent names the message picker.
		Screens.waitFor(() -> shadowOf(info).peekNextStartedActivityForResult().intent.getComponent().getClassName()
				.equals(SelectMessageDialogActivity.class.getName()));
		picker = startedForResult(info);
		assertTrue(picker.getClass().getName(), picker instanceof SelectMessageDialogActivity);
		((WheelView) picker.findViewById(R.id.wv_doctor_level)).setCurrentItem(3);
		picker.findViewById(R.id.tv_sure).performClick();
		answer(info, picker);
		Screens.waitFor(() -> "Resident".equals(EcgApplication.getConfig().getDevice()));
		assertEquals("4", doctor("1001").getString("doctor_level_id"));
		assertEquals("Resident", doctor("1001").getString("doctor_level"));

		// The later saves did not overwrite the earlier email and skill on the server.
		assertEquals("fang.wang@example.org", doctor("1001").getString("doc_email"));
		assertEquals("Heart failure", doctor("1001").getString("doctor_skill"));
		EcgReport stored = ConfigStore.load();
		assertEquals("fang.wang@example.org", stored.getEmail());
		assertEquals("Heart failure", stored.getSkill());
		assertEquals("Thirty years in cardiology.", stored.getSynopsis());
		assertEquals("1", stored.getDoctorSex());
		assertEquals("4", stored.getLevelId());
		// The reopened screen shows all the saved values together with the level_gold string.
		Activity again = open(main, R.id.doctor_info_view);
		assertTrue(Screens.texts(again).containsAll(Arrays.asList("fang.wang@example.org", "Heart failure",
				"Thirty years in cardiology.", "Resident", again.getString(R.string.level_gold))));
	}

	@Test
	public void anEditRefusesEmptyTextAndAMalformedEmail() throws Exception {
		Activity info = open(mineTab(), R.id.doctor_info_view);
		Activity edit = open(info, R.id.relat_mobile_phone);
		saveWith(edit, "");
		// Empty text is refused locally with input_empty, before any format check.
		assertEquals(edit.getString(R.string.input_empty), toast());
		saveWith(edit, "not-an-address");
		assertEquals(edit.getString(R.string.email_invalid), toast());
		// After both refusals the screen is still open and the server record is unchanged.
		assertFalse(edit.isFinishing());
		assertFalse(doctor("1001").getString("doc_email").equals("not-an-address"));

		// a save the server refuses (no hospital is known to it for a moment) leaves the profile as it was
		String skill = EcgApplication.getConfig().getSkill();
		JSONArray hospitals = server.state().list("hospitals");
		// A deep copy is made through a JSON round trip, because the live array is about to be
		// emptied.
		JSONArray known = new JSONArray(hospitals.toString());
		while (hospitals.length() > 0) {
			hospitals.remove(0);
		}
		edit = open(info, R.id.relat_profession);
		// saveWith waits for the refusal toast, so the list is restored only after the failed save
		// finished.
		saveWith(edit, "Heart failure");
		for (int i = 0; i < known.length(); i++) {
			hospitals.put(known.get(i));
		}
		assertEquals(edit.getString(R.string.modify_failure), toast());
		// A failed save leaves the in-memory config unchanged.
		assertEquals(skill, EcgApplication.getConfig().getSkill());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aPickedPictureIsCompressedUploadedAndShown() throws Exception {
		Activity info = open(mineTab(), R.id.doctor_info_view);
		Activity avatar = open(info, R.id.relat_avatar);
		assertTrue(avatar instanceof AvatarActivity);
		avatar.findViewById(R.id.avatar).performClick();
		// Clicking the avatar with none set only shows a toast.
		assertEquals(avatar.getString(R.string.profile_avatar_have_none), toast());

		// A red PNG is written to a file, and its URI is returned as the gallery's answer.
		File picture = Screens.picture(avatar, "gallery.png", Color.RED);
		avatar.findViewById(R.id.avatar_pick_image).performClick();
		Intent pick = shadowOf(avatar).getNextStartedActivityForResult().intent;
		// The pick button asks for content of any provider through ACTION_GET_CONTENT, started for
		// result.
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		shadowOf(avatar).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
		Screens.waitFor(() -> avatar.getString(R.string.profile_upload_avatar_ok).equals(toast()));

		String url = doctor("1001").getString("doc_image");
		// The server stores the upload under its /files/ path. The same URL is kept in the config
		// and in the stored profile, and fetching it returns bytes.
		assertTrue(url.startsWith(server.baseUrl() + "/files/"));
		assertEquals(url, EcgApplication.getConfig().getAvatar());
		assertEquals(url, ConfigStore.load().getAvatar());
		try (InputStream in = new URL(url).openStream()) {
			assertTrue(in.readAllBytes().length > 0);
		}

		// a photo: the camera intent leaves with the file to write, and what the camera wrote there is uploaded
		avatar.findViewById(R.id.avatar_capture_image).performClick();
		Intent capture = shadowOf(avatar).getNextStartedActivityForResult().intent;
		Screens.photo(capture, Screens.picture(avatar, "photo.png", Color.GREEN));
		// The reset is needed because the second upload shows the same success text; without it,
		// the wait would end on the first toast.
		ShadowToast.reset();
		// No data comes back from the camera; the screen reads the file whose target it put into
		// the capture intent.
		shadowOf(avatar).receiveResult(capture, Activity.RESULT_OK, null);
		Screens.waitFor(() -> avatar.getString(R.string.profile_upload_avatar_ok).equals(toast()));
		// The new upload gets a different URL.
		assertFalse(url.equals(doctor("1001").getString("doc_image")));
	}

	@Test
	public void anUnverifiedDoctorChoosesAHospital() throws Exception {
		// Hospital id "0" with an empty name makes the doctor count as having no hospital, so the
		// audit status reads not submitted.
		doctor("1001").put("doctor_hospital_id", "0").put("doctor_hospital", "");
		Intent started = shadowOf(SignInTest.signIn("13800000001", "abc123")).getNextStartedActivity();
		// The main screen is built through a controller so it can be resumed after the hospital is
		// chosen.
		ActivityController<MainActivity> tab = Robolectric.buildActivity(MainActivity.class, started).setup();
		Activity main = tab.get();
		assertTrue(Screens.texts(main).contains(main.getString(R.string.audit_status_not_submit)));
		Activity add = open(main, R.id.add_hospital_view);
		assertTrue(add instanceof AddHospitalActivity);
		add.findViewById(R.id.add_hospital_submit).performClick();
		// Submitting before a hospital is picked is refused locally.
		assertEquals(add.getString(R.string.account_select_hospital_first), toast());

		add.findViewById(R.id.add_hospital_name).performClick();
		Activity select = startedForResult(add);
		assertTrue(select instanceof SelectHospitalActivity);
		((EditText) select.findViewById(R.id.search_input)).setText("chaoyang");
		select.findViewById(R.id.search_button).performClick();
		ListView list = select.findViewById(R.id.hospital_list);
		// The lowercase query still matches one hospital, and the list fills asynchronously, so
		// the test waits for exactly one row.
		Screens.waitFor(() -> list.getAdapter().getCount() == 1);
		list.performItemClick(list.getChildAt(0), 0, 0);
		answer(add, select);
		// Answering the search screen puts the chosen hospital's name onto the add screen.
		assertTrue(Screens.texts(add).contains("People's Hospital of Chaoyang"));

		add.findViewById(R.id.add_hospital_submit).performClick();
		Screens.waitFor(add::isFinishing);
		assertEquals(add.getString(R.string.account_edit_hospital_ok), toast());
		assertEquals("12", doctor("1001").getString("doctor_hospital_id"));
		// The stored profile reports the hospital id through getReviewer.
		assertEquals("12", ConfigStore.load().getReviewer());
		// Resuming the main screen refreshes it to show the new hospital.
		tab.pause().resume();
		assertTrue(Screens.texts(main).contains("People's Hospital of Chaoyang"));
	}

	@Test
	public void anOrganisationIsFoundByNameBoundAndUnbound() throws Exception {
		// only a doctor without patients may leave an organisation
		JSONArray friendships = server.state().list("friendships");
		// The live friendships list is emptied in place, so the server sees no patients.
		while (friendships.length() > 0) {
			friendships.remove(0);
		}
		Activity main = mineTab();
		Activity add = open(main, R.id.org_layout);
		assertTrue(add instanceof AddOrgActivity);
		EditText name = add.findViewById(R.id.add_org_name);
		add.findViewById(R.id.add_org_submit).performClick();
		// An empty name is refused locally.
		assertEquals(add.getString(R.string.org_name_not_empty), toast());
		ShadowToast.reset();
		name.setText("Moonset Clinic");
		add.findViewById(R.id.add_org_submit).performClick();
		Screens.waitFor(() -> ShadowToast.getLatestToast() != null);
		// An unknown name needs a server answer, so the test waits for the toast.
		assertEquals(add.getString(R.string.doctor_org_not_exist), toast());

		// The lowercase name finds "Sunrise Clinic Group", so the lookup ignores case.
		name.setText("sunrise clinic group");
		add.findViewById(R.id.add_org_submit).performClick();
		Screens.waitFor(add::isFinishing);
		// The add screen closes and starts the organisation screen for result.
		Activity org = startedForResult(add);
		assertTrue(org instanceof OrgInfoActivity);
		assertTrue(Screens.texts(org).containsAll(Arrays.asList("Sunrise Clinic Group", "Zhao Min", "010-65000001",
				"8 Park Road, Chaoyang, Beijing", "Community clinics in Chaoyang.")));
		org.findViewById(R.id.text_bind).performClick();
		// Binding needs the confirm dialog's confirm button.
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_confirm).performClick();
		Screens.waitFor(org::isFinishing);
		assertEquals(org.getString(R.string.bind_success), toast());
		assertEquals("501", doctor("1001").getString("org_id"));
		// The stored profile keeps the organisation's name, read through getNote.
		assertEquals("Sunrise Clinic Group", ConfigStore.load().getNote());

		// Once the doctor is bound, the same row opens the organisation screen instead of the add
		// screen.
		Activity bound = open(main, R.id.org_layout);
		assertTrue(bound instanceof OrgInfoActivity);
		// Its details load from the server after a short delay, so the test idles and then waits
		// for the contact name.
		Screens.idle(300);
		Screens.waitFor(() -> Screens.texts(bound).contains("Zhao Min"));
		bound.findViewById(R.id.text_unbind).performClick();
		((ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.ll_item)).getChildAt(0).performClick();
		Screens.waitFor(bound::isFinishing);
		assertEquals("", doctor("1001").getString("org_id"));
		assertEquals("", ConfigStore.load().getNote());
		// With the binding cleared in both stores, the row leads back to the add screen.
		assertTrue(open(main, R.id.org_layout) instanceof AddOrgActivity);
	}

	/** EditSexActivity and FeeScaleActivity have no caller in the code; they are started as they stand. */
	@Test
	public void theGenderAndFeeScreensSaveAndTheFeeMustBeANumber() throws Exception {
		// Signing in fills the stored profile that the edit screens start from.
		mineTab();
		// doctor_sex "2" means male and "1" female, the same mapping the gender picker uses.
		boolean male = "2".equals(doctor("1001").getString("doctor_sex"));
		Activity sex = Robolectric.buildActivity(EditSexActivity.class).setup().get();
		assertTrue(((android.widget.RadioButton) sex.findViewById(male ? R.id.rb_male : R.id.rb_female)).isChecked());
		// Choosing the other button saves at once and closes the screen, with no separate save
		// step.
		sex.findViewById(male ? R.id.rb_female : R.id.rb_male).performClick();
		Screens.waitFor(sex::isFinishing);
		assertEquals(male ? "1" : "2", doctor("1001").getString("doctor_sex"));
		assertEquals(male ? "1" : "2", ConfigStore.load().getDoctorSex());

		Activity fee = Robolectric.buildActivity(FeeScaleActivity.class).setup().get();
		EditText amount = fee.findViewById(R.id.et_fee);
		// The fee field opens on the stored price, shown as a decimal.
		assertEquals("30.0", amount.getText().toString());
		amount.setText("forty");
		fee.findViewById(R.id.rightbtn_layout).performClick();
		// Text that is not a number is refused locally with invalid_fee.
		assertEquals(fee.getString(R.string.invalid_fee), toast());
		amount.setText("45");
		fee.findViewById(R.id.rightbtn_layout).performClick();
		Screens.waitFor(fee::isFinishing);
		// The server keeps the price as a string, so it is parsed before comparing.
		assertEquals(45.0, Double.parseDouble(doctor("1001").getString("doctor_price")), 0);
		assertEquals(45.0, ConfigStore.load().getPrice(), 0);
	}
}
