/*
 * Drives the sign-in screen against the server that ServerTest starts for the class. signIn fills
 * the phone and password fields, taps the button and runs the main looper until the screen
 * finishes or a toast appears. The tests then read where the app went. A success is checked on the
 * next screen's texts and by one more entry in the server's login_log list. A later splash must
 * skip straight to the main screen, since the stored credentials are kept. Refusals are read from
 * the latest toast.
 */
package com.calnenex.snapecg.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.calnenex.snapecg.doctor.ui.LoginActivity;
import com.calnenex.snapecg.doctor.ui.MainActivity;
import com.calnenex.snapecg.doctor.ui.WelcomeActivity;
import com.calnenex.snapecg.doctor.util.JsonKeyLowerCaser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest extends ServerTest {

	/**
	 * Also used by WalletTest to sign in. It returns the sign-in screen whatever happened, so the
	 * caller decides whether to check isFinishing, the next started activity or the toast.
	 */
	static LoginActivity signIn(String phone, String password) {
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((EditText) login.findViewById(R.id.account_input)).setText(phone);
		((EditText) login.findViewById(R.id.password_input)).setText(password);
		login.findViewById(R.id.btn_login).performClick();
		// The request answers on another thread, so this polls for up to 10 seconds: finishing
		// means the app moved on, and a toast means it refused.
		Screens.waitFor(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
		return login;
	}

	@Test
	public void rightPasswordOpensTheMineTabAndARestartGoesStraightThere() throws Exception {
		// Counted first, so the check below holds whatever entries the sample data or earlier
		// tests of this class left in the list.
		int logins = server.state().list("login_log").length();
		LoginActivity login = signIn("13800000001", "abc123");
		Activity main = Screens.next(login);
		assertTrue(main instanceof MainActivity);
		assertTrue(Screens.texts(main).contains("Wang Fang"));
		assertTrue(Screens.texts(main).contains("City Heart Hospital"));
		assertEquals(logins + 1, server.state().list("login_log").length());

		// Credentials are not cleared in between. After its delay the splash finds the stored
		// account and opens the main screen rather than sign-in.
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		Screens.idle(3000);
		assertTrue(Screens.next(welcome) instanceof MainActivity);
	}

	@Test
	public void serverRefusalsShowTheirMessages() {
		// A wrong password for a known phone: the screen stays open, starts nothing, and toasts
		// doctor_inexistence with the service_ecg name filled in.
		LoginActivity login = signIn("13800000001", "wrong1");
		assertFalse(login.isFinishing());
		assertNull(Screens.next(login));
		String noDoctor = String.format(login.getString(R.string.doctor_inexistence), login.getString(R.string.service_ecg));
		assertEquals(noDoctor, ShadowToast.getTextOfLatestToast());

		// Reset, so the check below cannot pass on the first refusal's toast.
		ShadowToast.reset();
		LoginActivity unverified = signIn("13800000002", "abc123");
		assertFalse(unverified.isFinishing());
		assertEquals(login.getString(R.string.doctor_no_verify), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void emptyOrMalformedInputIsRefusedOnTheScreen() {
		// The toast is never reset in this test, so the second and third signIn calls stop waiting
		// at once. Their asserts hold only if these refusals toast during the click itself.
		LoginActivity login = signIn("", "abc123");
		assertEquals(login.getString(R.string.err_account_null), ShadowToast.getTextOfLatestToast());
		signIn("1380000", "abc123");
		assertEquals(login.getString(R.string.err_account_phone), ShadowToast.getTextOfLatestToast());
		signIn("13800000001", "");
		assertEquals(login.getString(R.string.err_pwd_input_null), ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
	}

	/**
	 * The ID key inside the array's object is lowercased as well as the top-level key, so the
	 * conversion descends into array elements.
	 */
	@Test
	public void answersKeepEveryValueWhenTheirKeysAreLowercased() throws Exception {
		// each server answer is read through this: an array's plain values stay beside its objects
		assertEquals("{\"data\":[1,\"a\",{\"id\":2}]}",
				JsonKeyLowerCaser.lowercaseJsonKeys("{\"Data\":[1,\"a\",{\"ID\":2}]}").toString());
	}
}
