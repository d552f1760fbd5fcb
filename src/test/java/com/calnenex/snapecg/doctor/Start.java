package com.calnenex.snapecg.doctor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import com.calnenex.snapecg.doctor.ui.LoginActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import replacement.server.ApiServer;

/**
 * The start command (README): launches the manifest's launcher activity under Robolectric as the
 * host does, lets the splash run its course, prints each screen it passes through with its
 * visible texts, and saves the last screen as target/start.png. The replacement server starts
 * first with stubs/replacement/server/sample-data.json and the app is pointed at it (system
 * property snapecg.api). With -Dphone=... -Dpassword=... it types them into the sign-in screen
 * and taps Sign in. Not a test: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		ApiServer server = ApiServer.start(new File("stubs/replacement/server/sample-data.json"), 0);
		System.setProperty("snapecg.api", server.baseUrl());
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity screen = Screens.start(launch);
		print(screen);
		Screens.idle(3000);
		for (Activity next = Screens.next(screen); next != null; next = Screens.next(screen)) {
			screen = next;
			print(screen);
			if (screen instanceof LoginActivity && System.getProperty("phone") != null) {
				((EditText) screen.findViewById(R.id.account_input)).setText(System.getProperty("phone"));
				((EditText) screen.findViewById(R.id.password_input)).setText(System.getProperty("password"));
				screen.findViewById(R.id.btn_login).performClick();
				Activity login = screen;
				Screens.waitFor(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
				if (ShadowToast.getLatestToast() != null) {
					System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
				}
			}
		}
		Screens.shot(screen, "target/start.png");
		System.out.println("last screen saved as target/start.png");
		server.stop();
	}

	private static void print(Activity screen) {
		System.out.println("screen " + screen.getClass().getSimpleName() + ": " + Screens.texts(screen));
	}
}
