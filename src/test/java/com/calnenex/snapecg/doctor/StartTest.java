/*
 * Checks the splash with no stored account. This class does not extend ServerTest, so it clears
 * the settings singleton itself, then reads the sign-in screen that the splash opens.
 */
package com.calnenex.snapecg.doctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import com.calnenex.snapecg.doctor.config.AppSettings;
import com.calnenex.snapecg.doctor.ui.LoginActivity;
import com.calnenex.snapecg.doctor.ui.WelcomeActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void signedOut() {
		AppSettings.getInstance().clearCredentials();
	}

	@Test
	public void withoutStoredAccountTheSplashLeadsToSignIn() {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		// At 2900 ms nothing has started yet. The next 100 ms reaches 3000 ms, when the splash
		// starts sign-in and finishes itself.
		Screens.idle(2900);
		assertEquals(null, Screens.next(welcome));
		Screens.idle(100);
		Activity login = Screens.next(welcome);
		assertTrue(welcome.isFinishing());
		assertTrue(login instanceof LoginActivity);
		assertEquals(login.getString(R.string.login_button), ((Button) login.findViewById(R.id.btn_login)).getText().toString());
		assertEquals(login.getString(R.string.login_account_hint), ((EditText) login.findViewById(R.id.account_input)).getHint().toString());
	}
}
